@file:Suppress("DEPRECATION_ERROR")

package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker

@Serializable
class HtmlPage(val html: String = "", private val currentPage: Int = 1, private val totalPages: Int = 1) {
    // Called by ChapterListDtoSerializer: an element whose seenFields bit is clear was not in the
    // input, so it takes the default above instead of the serializer's placeholder.
    constructor(seenFields: Int, html: String?, currentPage: Int, totalPages: Int, marker: SerializationConstructorMarker?) : this(
        if (seenFields and 0x1 != 0) html!! else "",
        if (seenFields and 0x2 != 0) currentPage else 1,
        if (seenFields and 0x4 != 0) totalPages else 1,
    )

    companion object {
        // Writes the elements in index order; one that holds its default is left out unless the
        // format asks for defaults.
        @JvmStatic
        fun write(self: HtmlPage, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.html != "") output.encodeStringElement(serialDesc, 0, self.html)
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.currentPage != 1) output.encodeIntElement(serialDesc, 1, self.currentPage)
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.totalPages != 1) output.encodeIntElement(serialDesc, 2, self.totalPages)
        }
    }

    /**
     * False once currentPage reaches totalPages, so the defaults 1 and 1 report no next page.
     */
    fun hasNextPage(): Boolean = currentPage < totalPages
}
