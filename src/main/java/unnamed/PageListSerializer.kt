/*
 * Reads and writes a PageList as an object with one optional pages array of strings. deserialize
 * loops over element indexes until the decoder reports it is done, assigning pages whenever index
 * 0 comes up. serialize writes pages only when the list differs from the empty default, so an
 * empty list and a missing key turn into each other in both directions.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Serializer for PageList with one optional element, pages, at index 0. Written on the public API,
 * since the plugin-generated descriptor the Java serializers use is internal to Kotlin code.
 */
object PageListSerializer : KSerializer<PageList> {
    /**
     * Built once and shared by the descriptor, deserialize and serialize, so all three agree on
     * the element type.
     */
    private val pagesSerializer = ListSerializer(String.serializer())

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("unnamed.PageList") {
        element("pages", pagesSerializer.descriptor, isOptional = true)
    }

    override fun deserialize(decoder: Decoder): PageList = decoder.decodeStructure(descriptor) {
        // A left-out pages keeps the default empty list.
        var pages = emptyList<String>()
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                // A JSON null or a bare string here makes the list serializer throw a
                // SerializationException, as the tests expect.
                0 -> pages = decodeSerializableElement(descriptor, 0, pagesSerializer)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw SerializationException("Unknown element index $index")
            }
        }
        PageList(pages)
    }

    override fun serialize(encoder: Encoder, value: PageList) = encoder.encodeStructure(descriptor) {
        // An empty list is the default, so it is left out unless the format asks for defaults.
        if (shouldEncodeElementDefault(descriptor, 0) || value.pages.isNotEmpty()) {
            encodeSerializableElement(descriptor, 0, pagesSerializer, value.pages)
        }
    }
}
