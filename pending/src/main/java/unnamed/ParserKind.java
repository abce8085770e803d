/*
 * Picks, by a one-byte kind fixed at construction, which XML child element a single parser
 * instance handles. Each shared constant pairs a kind with an element name, and getName reports
 * that name. For most kinds, parse hands off to the matching element parser through
 * XmlElementParser.parseElement; for kind 6 it reads a text child inline. Kind 7 and any byte
 * outside 0 to 6 take the default branch of both switches, so a new kind must be added to parse
 * and getName together.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ParserKind extends XmlElementParser
{
    public static final ParserKind VALUE_PARSER;
    public static final ParserKind TYPE_PARSER;
    public static final ParserKind MARKER_PARSER;
    public static final ParserKind REFERENCE_PARSER;
    public static final ParserKind COUNT_PARSER;
    public static final ParserKind DESCRIPTOR_PARSER;
    public static final ParserKind TEXT_PARSER;
    public static final ParserKind EXTENSION_PARSER;
    /**
     * Read by both parse and getName. Values 0 to 6 have their own cases; every other value,
     * including 7, takes the default branch.
     */
    public final byte kind;
    
    static {
        // One shared instance per kind, numbered 0 to 7 in the order the constants are declared.
        VALUE_PARSER = new ParserKind((byte)0);
        TYPE_PARSER = new ParserKind((byte)1);
        MARKER_PARSER = new ParserKind((byte)2);
        REFERENCE_PARSER = new ParserKind((byte)3);
        COUNT_PARSER = new ParserKind((byte)4);
        DESCRIPTOR_PARSER = new ParserKind((byte)5);
        TEXT_PARSER = new ParserKind((byte)6);
        EXTENSION_PARSER = new ParserKind((byte)7);
    }
    
    public ParserKind(final byte kind) {
        super();
        this.kind = kind;
    }
    
    @Override
    public final XmlElement parse(final XmlPullParser parser) throws IOException, XmlPullParserException {
        final byte kind = this.kind;
        switch (kind) {
            default: {
                // Serves EXTENSION_PARSER and any kind byte that has no case of its own.
                return (ExtensionElement)XmlElementParser.parseElement(parser, ExtensionElementParser.INSTANCE);
            }
            case 6: {
                final QName name = XmlNamespace.TEXT_NAME;
                // Throws NullPointerException at once if the text name constant is null.
                name.getClass();
                // Depth of the element being parsed. The loop ends only when an END_TAG (3) or
                // END_DOCUMENT (1) event is seen at this same depth.
                final int depth = parser.getDepth();
                int eventType = parser.getEventType();
                String nextText = null;
                // Walk to the end tag of the current element, keeping the first matching child's text
                while ((eventType != 3 && eventType != 1) || parser.getDepth() != depth) {
                    // Only a START_TAG (2) one level deeper with a matching qualified name is
                    // read, and only while no text is kept yet, so if two children match, the
                    // first one's text wins. nextText leaves the parser on that child's end tag,
                    // and the next() below moves past it.
                    if (eventType == 2 && parser.getDepth() == depth + 1 && QNameUtil.of(parser).equals(name) && nextText == null) {
                        nextText = parser.nextText();
                    }
                    eventType = parser.next();
                }
                // If no matching child appears, nextText stays null and the element is built with
                // null text.
                return new TextElement(nextText);
            }
            case 5: {
                return (DescriptorElement)XmlElementParser.parseElement(parser, DescriptorElementParser.INSTANCE);
            }
            case 4: {
                return (CountElement)XmlElementParser.parseElement(parser, CountElementParser.INSTANCE);
            }
            case 3: {
                return (ReferenceElement)XmlElementParser.parseElement(parser, ReferenceElementParser.INSTANCE);
            }
            case 2: {
                return (MarkerElement)XmlElementParser.parseElement(parser, MarkerElementParser.INSTANCE);
            }
            case 1: {
                return (TypeElement)XmlElementParser.parseElement(parser, TypeElementParser.INSTANCE);
            }
            case 0: {
                return (ValueElement)XmlElementParser.parseElement(parser, ValueElementParser.INSTANCE);
            }
        }
    }
    
    @Override
    public final QName getName() {
        final byte kind = this.kind;
        switch (kind) {
            default: {
                return ExtensionElement.NAME;
            }
            case 6: {
                return TextElement.NAME;
            }
            case 5: {
                return DescriptorElement.NAME;
            }
            case 4: {
                return CountElement.NAME;
            }
            case 3: {
                return ReferenceElement.NAME;
            }
            case 2: {
                return MarkerElement.NAME;
            }
            case 1: {
                return TypeElement.NAME;
            }
            case 0: {
                return ValueElement.NAME;
            }
        }
    }
}
