/*
 * Converts an HtmlPage to and from a kotlinx.serialization format as three keys: an html string
 * and two ints, currentPage and totalPages. The static descriptor is registered once under the
 * ChapterListDto serial name, and decode, encode and childSerializers all share its index order.
 * The decode path fills locals and a bit mask, then builds the HtmlPage from them. The encode path
 * opens a structure and lets HtmlPage.write emit the fields before closing it.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ChapterListDtoSerializer implements GeneratedSerializer {
    public static final ChapterListDtoSerializer INSTANCE = new ChapterListDtoSerializer();
    private static final SerialDescriptor descriptor;

    private ChapterListDtoSerializer() {
    }

    static {
        final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.es.yupmanga.ChapterListDto", INSTANCE, 3);
        // All three keys are registered as optional, so a missing key leaves html null or a page
        // count at 0 in the locals below.
        serialDescriptor.addElement("html", true);
        serialDescriptor.addElement("currentPage", true);
        serialDescriptor.addElement("totalPages", true);
        descriptor = serialDescriptor;
    }

    public final HtmlPage decode(final Decoder decoder) {
        final SerialDescriptor descriptor = this.getDescriptor();
        final CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        String html = null;
        // bit mask of the fields that were read
        int seenFields = 0;
        int totalPages = 0;
        int currentPage = 0;
        // For formats that promise in-order, complete input, the elements are read as indices 0, 1
        // and 2 in turn, and all three bits are set at once as 0x7.
        if (beginStructure.decodeSequentially()) {
            html = beginStructure.decodeStringElement(descriptor, 0);
            currentPage = beginStructure.decodeIntElement(descriptor, 1);
            totalPages = beginStructure.decodeIntElement(descriptor, 2);
            seenFields = 0x7;
        }
        else {
            boolean reading = true;
            while (reading) {
                // Keys can come in any order here, and each one ORs in its bit. For example, input
                // with only html and totalPages yields 0x1 | 0x4 = 0x5.
                final int index = beginStructure.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    reading = false;
                }
                else if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            // Any index other than 0, 1 or 2 is rejected because the descriptor
                            // declares only three elements.
                            throw new UnknownFieldException(index);
                        }
                        totalPages = beginStructure.decodeIntElement(descriptor, 2);
                        seenFields |= 0x4;
                    }
                    else {
                        currentPage = beginStructure.decodeIntElement(descriptor, 1);
                        seenFields |= 0x2;
                    }
                }
                else {
                    // html is decoded with the non-nullable string reader, unlike the nullable
                    // strings in the other DTOs.
                    html = beginStructure.decodeStringElement(descriptor, 0);
                    seenFields |= 0x1;
                }
            }
        }
        // The structure is closed only after the loop reaches DECODE_DONE, so that the decoder has
        // consumed the whole object.
        beginStructure.endStructure(descriptor);
        return new HtmlPage(seenFields, html, currentPage, totalPages, null);
    }

    public Object deserialize(final Decoder decoder) {
        return this.decode(decoder);
    }

    public final void encode(final Encoder encoder, final HtmlPage htmlPage) {
        final SerialDescriptor descriptor = this.getDescriptor();
        final CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        HtmlPage.write(htmlPage, beginStructure, descriptor);
        beginStructure.endStructure(descriptor);
    }

    public void serialize(final Encoder encoder, final Object value) {
        this.encode(encoder, (HtmlPage) value);
    }

    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    public final KSerializer[] childSerializers() {
        // Element serializers are listed in descriptor order: a plain string followed by two ints,
        // none of them nullable.
        return new KSerializer[] { StringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE };
    }
}
