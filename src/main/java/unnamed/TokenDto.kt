/*
 * Models a token reply with a success flag, a token and a chapter id, each taking a default when
 * its key is absent. Decoding fills it through the seenFields constructor. Encoding goes through
 * write, which skips values still at their defaults, so a missing key stays missing after a round
 * trip.
 */
@file:Suppress("DEPRECATION_ERROR")

package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker

/**
 * For {"token":"abc","chapter_id":"7"} the mask is 0x2 or 0x4, which is 6, so success falls back
 * to false.
 */
@Serializable
class TokenDto(val success: Boolean = false, val token: String? = null, val chapterId: String? = null) {
    // Called by TokenDtoSerializer: an element whose seenFields bit is clear was not in the
    // input, so it takes the default above.
    constructor(seenFields: Int, success: Boolean, token: String?, chapterId: String?, marker: SerializationConstructorMarker?) : this(
        if (seenFields and 0x1 != 0) success else false,
        if (seenFields and 0x2 != 0) token else null,
        if (seenFields and 0x4 != 0) chapterId else null,
    )

    companion object {
        // Writes the elements in index order; one that holds its default is left out unless the
        // format asks for defaults.
        @JvmStatic
        fun write(self: TokenDto, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Under the default Json only a true flag is written, since false is the default.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.success) output.encodeBooleanElement(serialDesc, 0, self.success)
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.token != null) output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.token)
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.chapterId != null) output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self.chapterId)
        }
    }
}
