/*
 * Encodes a kotlin.time.Duration as a Double number of seconds under the descriptor name
 * SecondKotlinDuration. A value of 1500 ms is written as 1.5 and read back through Double.seconds,
 * keeping fractions within Double precision. A decoded NaN makes that conversion throw
 * IllegalArgumentException.
 */
package pl.norririo.library.units.duration.serializer.kotlin

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SecondKotlinDurationSerializer : KSerializer<Duration> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("SecondKotlinDuration", PrimitiveKind.DOUBLE)

    override fun deserialize(decoder: Decoder): Duration = decoder.decodeDouble().seconds

    override fun serialize(encoder: Encoder, value: Duration) = encoder.encodeDouble(value.toDouble(DurationUnit.SECONDS))
}
