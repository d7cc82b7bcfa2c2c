/*
 * Converts a ChallengeDto to and from any kotlinx.serialization format as a boolean flag and two
 * nullable strings, stored under the keys success, challenge_id and challenge_js. One shared
 * INSTANCE owns a static descriptor that is built once when the class loads. Both decode and
 * encode drive the format through that descriptor, and deserialize and serialize are the untyped
 * entry points that cast and forward to them. Decoding gathers the values in locals together with
 * a presence mask and passes them all to the ChallengeDto constructor, while encoding leaves the
 * per-field writing to ChallengeDto.write.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ChallengeDtoSerializer implements GeneratedSerializer {
    public static final ChallengeDtoSerializer INSTANCE = new ChallengeDtoSerializer();
    private static final SerialDescriptor descriptor;

    private ChallengeDtoSerializer() {
    }

    static {
        // Element indices 0, 1 and 2 follow the order of the addElement calls below, and decode,
        // childSerializers and the write method all depend on that same order.
        final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.es.yupmanga.ChallengeDto", INSTANCE, 3);
        // The true flag marks each key as optional, so input that lacks it still decodes and keeps
        // the local default of false or null.
        serialDescriptor.addElement("success", true);
        serialDescriptor.addElement("challenge_id", true);
        serialDescriptor.addElement("challenge_js", true);
        descriptor = serialDescriptor;
    }

    public final ChallengeDto decode(final Decoder decoder) {
        final SerialDescriptor descriptor = this.getDescriptor();
        final CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        boolean success = false;
        String challengeId = null;
        String challengeJs = null;
        // bit mask of the fields that were read
        int seenFields = 0;
        // When the format guarantees that every element comes in declaration order, all three are
        // read directly without looking up indices, and the mask becomes 0x7 to mark all three
        // bits as present.
        if (beginStructure.decodeSequentially()) {
            success = beginStructure.decodeBooleanElement(descriptor, 0);
            challengeId = beginStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, null);
            challengeJs = beginStructure.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, null);
            seenFields = 0x7;
        } else {
            boolean reading = true;
            while (reading) {
                // Otherwise keys may arrive in any order or be missing, and each index sets its
                // own bit. For example, input holding only challenge_id ends with seenFields equal
                // to 0x2.
                final int index = beginStructure.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                }
                else if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            // An index outside 0 to 2 has no matching element, so decoding stops
                            // with an exception instead of skipping it.
                            throw new UnknownFieldException(index);
                        }
                        // The value read so far is passed as the previous value, so a repeated key
                        // is decoded against it rather than against null.
                        challengeJs = beginStructure.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, challengeJs);
                        seenFields |= 0x4;
                    }
                    else {
                        challengeId = beginStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, challengeId);
                        seenFields |= 0x2;
                    }
                }
                else {
                    success = beginStructure.decodeBooleanElement(descriptor, 0);
                    seenFields |= 0x1;
                }
            }
        }
        // endStructure must run after the last element so that the decoder can close the object
        // before the result is built.
        beginStructure.endStructure(descriptor);
        return new ChallengeDto(seenFields, success, challengeId, challengeJs, null);
    }

    public Object deserialize(final Decoder decoder) {
        return this.decode(decoder);
    }

    public final void encode(final Encoder encoder, final ChallengeDto challengeDto) {
        final SerialDescriptor descriptor = this.getDescriptor();
        final CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        ChallengeDto.write(challengeDto, beginStructure, descriptor);
        beginStructure.endStructure(descriptor);
    }

    public void serialize(final Encoder encoder, final Object value) {
        this.encode(encoder, (ChallengeDto) value);
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    /**
     * Serializers are listed in element-index order, and both strings are wrapped as nullable to
     * match the nullable decoding of indices 1 and 2.
     */
    public final KSerializer[] childSerializers() {
        return new KSerializer[] { BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE) };
    }
}
