/*
 * Encodes a kotlin.time.Duration as a single Long count of milliseconds and decodes it back.
 * Serializing uses inWholeMilliseconds, so any sub-millisecond part is dropped: 1.7 ms is written
 * as 1 and reads back as exactly 1 ms.
 */
package pl.norririo.library.units.duration.serializer.kotlin

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MillisKotlinDurationSerializer : KSerializer<Duration> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MillisKotlinDuration", PrimitiveKind.LONG)

    override fun deserialize(decoder: Decoder): Duration = decoder.decodeLong().milliseconds

    override fun serialize(encoder: Encoder, value: Duration) = encoder.encodeLong(value.inWholeMilliseconds)
}
