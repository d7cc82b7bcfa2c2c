/*
 * Models a challenge reply with a success flag, an id and a script, each with a default for when
 * its key is absent. Decoding builds it through the seenFields constructor and encoding goes
 * through write, so a key left out on input is left out again on output.
 */
@file:Suppress("DEPRECATION_ERROR")

package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.SerializationConstructorMarker

/**
 * For {"success":true,"challenge_js":"x()"} the mask is 0x1 or 0x4, which is 5, so challengeId
 * stays null.
 */
@Serializable
class ChallengeDto(val success: Boolean = false, val challengeId: String? = null, val challengeJs: String? = null) {
    // Called by ChallengeDtoSerializer: an element whose seenFields bit is clear was not in the
    // input, so it takes the default above.
    constructor(seenFields: Int, success: Boolean, challengeId: String?, challengeJs: String?, marker: SerializationConstructorMarker?) : this(
        if (seenFields and 0x1 != 0) success else false,
        if (seenFields and 0x2 != 0) challengeId else null,
        if (seenFields and 0x4 != 0) challengeJs else null,
    )

    companion object {
        // Writes the elements in index order; one that holds its default is left out unless the
        // format asks for defaults.
        @JvmStatic
        fun write(self: ChallengeDto, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // success counts as its default only when false, so a false flag is dropped.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.success) output.encodeBooleanElement(serialDesc, 0, self.success)
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.challengeId != null) output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.challengeId)
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.challengeJs != null) output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self.challengeJs)
        }
    }
}
