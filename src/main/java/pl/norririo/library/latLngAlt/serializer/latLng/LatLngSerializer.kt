/*
 * Writes a LatLng as a two-element double array, latitude first, and reads it back by position.
 * The altitude is not written, so a point is read back with altitude 0.
 */
package pl.norririo.library.latLngAlt.serializer.latLng

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.DoubleArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import pl.norririo.library.latLngAlt.LatLng

/**
 * A LatLng as the pair [latitude, longitude].
 */
object LatLngSerializer : KSerializer<LatLng> {

    private val delegate = DoubleArraySerializer()

    override val descriptor: SerialDescriptor = SerialDescriptor("LatLng", delegate.descriptor)

    override fun serialize(encoder: Encoder, value: LatLng) =
        encoder.encodeSerializableValue(delegate, doubleArrayOf(value.latitude, value.longitude))

    /**
     * An array shorter than two throws on indexing; elements past the second are ignored.
     */
    override fun deserialize(decoder: Decoder): LatLng =
        decoder.decodeSerializableValue(delegate).let { LatLng(it[0], it[1]) }
}
