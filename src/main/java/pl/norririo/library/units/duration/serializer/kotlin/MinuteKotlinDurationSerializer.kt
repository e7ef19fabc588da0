/*
 * Encodes a kotlin.time.Duration as a Double number of minutes and decodes it with Double.minutes.
 * Fractions survive, so 90 seconds is written as 1.5, though the round trip is only as exact as a
 * Double allows. Decoding NaN makes the minutes conversion throw IllegalArgumentException.
 */
package pl.norririo.library.units.duration.serializer.kotlin

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.DurationUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MinuteKotlinDurationSerializer : KSerializer<Duration> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MinuteKotlinDuration", PrimitiveKind.DOUBLE)

    override fun deserialize(decoder: Decoder): Duration = decoder.decodeDouble().minutes

    override fun serialize(encoder: Encoder, value: Duration) = encoder.encodeDouble(value.toDouble(DurationUnit.MINUTES))
}
