/*
 * Converts a TokenDto to and from a kotlinx.serialization format as a boolean success flag plus
 * nullable token and chapter_id strings. The shared INSTANCE holds a descriptor built once in the
 * static block, and every method reads that descriptor through getDescriptor. decode walks the
 * input either sequentially or by key, records which keys were seen in a mask, and hands the mask
 * with the values to the TokenDto constructor. encode wraps TokenDto.write between beginStructure
 * and endStructure.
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

public final class TokenDtoSerializer implements GeneratedSerializer {
    public static final TokenDtoSerializer INSTANCE = new TokenDtoSerializer();
    private static final SerialDescriptor descriptor;

    private TokenDtoSerializer() {
    }

    static {
        // The three addElement calls fix the indices 0 = success, 1 = token and 2 = chapter_id,
        // and the decode branches and childSerializers use them.
        final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.es.yupmanga.TokenDto", INSTANCE, 3);
        // Passing true makes each key optional, so absent keys leave the starting values of false
        // and null.
        serialDescriptor.addElement("success", true);
        serialDescriptor.addElement("token", true);
        serialDescriptor.addElement("chapter_id", true);
        descriptor = serialDescriptor;
    }

    public final TokenDto decode(final Decoder decoder) {
        final SerialDescriptor descriptor = this.getDescriptor();
        final CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        // bit mask of the fields that were read
        int seenFields = 0;
        boolean success = false;
        String token = null;
        String chapterId = null;
        // In sequential mode the format supplies every element in order, so no index lookup is
        // needed and the mask is set to 0x7.
        if (beginStructure.decodeSequentially()) {
            success = beginStructure.decodeBooleanElement(descriptor, 0);
            token = beginStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, null);
            chapterId = beginStructure.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, null);
            seenFields = 0x7;
        }
        else {
            boolean reading = true;
            while (reading) {
                // In keyed mode, each index read sets one bit. For example, a body with success
                // and token but no chapter_id gives 0x1 | 0x2 = 0x3.
                final int index = beginStructure.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                }
                else if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            // An unexpected index aborts decoding instead of being ignored.
                            throw new UnknownFieldException(index);
                        }
                        chapterId = beginStructure.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, chapterId);
                        seenFields |= 0x4;
                    }
                    else {
                        // The current token value is passed as the previous value, so if the key
                        // repeats, the later read is applied against the earlier one.
                        token = beginStructure.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, token);
                        seenFields |= 0x2;
                    }
                }
                else {
                    success = beginStructure.decodeBooleanElement(descriptor, 0);
                    seenFields |= 0x1;
                }
            }
        }
        // The decoder must be told that the object has ended before the TokenDto is constructed.
        beginStructure.endStructure(descriptor);
        return new TokenDto(seenFields, success, token, chapterId, null);
    }

    public Object deserialize(final Decoder decoder) {
        return this.decode(decoder);
    }

    public final void encode(final Encoder encoder, final TokenDto tokenDto) {
        final SerialDescriptor descriptor = this.getDescriptor();
        final CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        // Field emission, including any decision to skip optional values, is left to
        // TokenDto.write.
        TokenDto.write(tokenDto, beginStructure, descriptor);
        beginStructure.endStructure(descriptor);
    }

    public void serialize(final Encoder encoder, final Object value) {
        this.encode(encoder, (TokenDto) value);
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public KSerializer[] typeParametersSerializers() {
        // Uses the library default, which returns no serializers because this type takes no type
        // parameters.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    public final KSerializer[] childSerializers() {
        // Serializers are given in index order, with nullable wrappers for token and chapter_id to
        // match how decode reads them.
        return new KSerializer[] { BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE) };
    }
}
