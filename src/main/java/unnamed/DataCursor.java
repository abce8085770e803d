/*
 * Every method casts m_buffer and m_auxiliary to the type that one constructor installs, and reads
 * m_pos and m_limit in that mode's sense, so a cursor must only be used through the methods of the
 * mode it was built for. The String constructor trims the input and pairs it with a NumberParser
 * for the text readers. The no-argument constructor sets up a ring of parallel key and value
 * arrays. The stream constructor makes an ASN.1 reader whose readObject creates child cursors for
 * nested constructed values. Path recording appends verb bytes and float coordinates that replay
 * later feeds to another PathConsumer in the same order.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Locale;

/**
 * Shared state for several uses: path recording and replaying, a queue of values ordered by key,
 * text parsing, binary record writing and ASN.1 stream parsing. What the fields hold depends on
 * the constructor used.
 */
public class DataCursor implements PathConsumer, WritableRecord {
    /**
     * Holds the input string, the ring keys (long[]), the ASN.1 stream, the path coordinates
     * (float[]) or the int values written by writeTo, depending on mode.
     */
    private Object m_buffer;
    /**
     * Holds the NumberParser, the ring values (Object[]), the ASN.1 temporary buffer passed to
     * children, the verb bytes, or the 16 bytes that writeTo copies.
     */
    private Object m_auxiliary;
	/**
	 * Holds the parse position, the ring head index, the ASN.1 nesting depth still allowed, the
	 * number of recorded verbs, or the uint32 that writeTo writes first.
	 */
	private int m_pos;
	/**
	 * Holds the text length, the number of ring entries, the ASN.1 size limit, the number of
	 * recorded coordinates, or the uint16 that writeTo writes at offset 20.
	 */
	private int m_limit;

    /**
     * Because of the trim, the text readers never see leading or trailing whitespace; m_limit is
     * the trimmed length, so reaching it means end of input.
     */
    public DataCursor(String input) {
        this.m_pos = 0;
        this.m_limit = 0;
        Object buffer = new NumberParser();
        this.m_auxiliary = buffer;
        input = input.trim();
        this.m_buffer = input;
        this.m_limit = input.length();
    }

	/**
	 * Appends at the tail, one slot past the last entry modulo capacity. A key not greater than
	 * the last one first empties the queue, so stored keys stay strictly ascending, which ringSeek
	 * relies on.
	 */
	public synchronized void ringPush(long key, Object value) {
		if (m_limit > 0) {
			int lastIndex = (m_pos + m_limit - 1) % ((Object[]) m_auxiliary).length; // last index in the ring
			long lastKey = ((long[]) m_buffer)[lastIndex]; // last key in the ring
			// keys must increase; an out-of-order key discards the queue
			if (key <= lastKey) {
				clear();
			}
		}
		// Growth must come before insertIndex is computed, because the index is taken modulo the
		// possibly doubled capacity and growRing moves the head to 0. Example: capacity 10, head 7
		// and 5 entries give insert index (7 + 5) % 10 = 2.
		growRing();

		int insertIndex = (m_pos + m_limit) % ((Object[]) m_auxiliary).length;
		((long[]) m_buffer)[insertIndex] = key;
		((Object[]) m_auxiliary)[insertIndex] = value;
		m_limit++;
	}

	/**
	 * Only the values are nulled, which releases their references; keys are left in place and are
	 * never read while the count is 0.
	 */
	public synchronized void clear() {
		m_pos = 0;
		m_limit = 0;
		Arrays.fill((Object[]) m_auxiliary, null);
	}

	/**
	 * Removes the head entry and fails through checkState when the ring is empty. Nulling the slot
	 * drops the reference, and the head wraps modulo capacity, e.g. head 9 of 10 moves to 0.
	 */
	public Object ringPop() {
		ParcelUtils.checkState(m_limit > 0);
		Object value = ((Object[]) m_auxiliary)[m_pos]; // value to return
		((Object[]) m_auxiliary)[m_pos] = null;
		m_pos = (m_pos + 1) % ((Object[]) m_auxiliary).length;
		m_limit--;
		return value;
	}

	/**
	 * Does nothing until the ring is full; then it doubles both arrays and copies the entries in
	 * queue order so the head lands at index 0. Example: capacity 4 and head 3 move slot 3 to 0
	 * and slots 0 to 2 to 1 to 3.
	 */
	public void growRing() {
		int oldCapacity = ((Object[]) m_auxiliary).length;
		if (m_limit < oldCapacity) {
			return;
		}
		final int newCapacity = oldCapacity * 2;
		long[] newKeys = new long[newCapacity];
		Object[] newValues = new Object[newCapacity];
		// elements from the head to the end of the array
		int length1 = oldCapacity - m_pos;
		System.arraycopy((long[]) m_buffer, m_pos, newKeys, 0, length1);
		System.arraycopy((Object[]) m_auxiliary, m_pos, newValues, 0, length1);
		// wrapped elements
		if (m_pos > 0) {
			System.arraycopy((long[]) m_buffer, 0, newKeys, length1, m_pos);
			System.arraycopy((Object[]) m_auxiliary, 0, newValues, length1, m_pos);
		}
		m_buffer = newKeys;
		m_auxiliary = newValues;
		m_pos = 0;
	}

    /**
     * Strict lookup under the lock: pops every entry whose key is at most the given key and
     * returns the last one popped.
     */
    public synchronized Object ringGet(long key) {
        return ringSeek(key, true);
    }

	/**
	 * Pops the entries with keys up to the given key and returns the last popped value.
	 * Unless {@code strict}, a later entry is also popped if it is closer to the key than the last earlier one.
	 * Assumes keys were added in ascending order.
	 * @param key key to query.
	 * @return The last popped value, or null if nothing was popped.
	 */
    public Object ringSeek(long key, boolean strict) {
        Object result = null;
        // closest is the distance of the last popped entry; starting at Long.MAX_VALUE lets a
        // non-strict seek take the first later entry when nothing earlier exists. Example with
        // keys 10, 20, 30, non-strict: key 24 pops 10 and 20 and stops at 30 because 6 >= 4; key
        // 26 also pops 30 because 4 < 6.
        long closest = Long.MAX_VALUE;
        while (m_limit > 0) {
            long value = key - ((long[]) m_buffer)[m_pos];
            // After a later entry is popped, closest is negative, so any further later entry fails
            // this test and the loop stops.
            if (value < 0L && (strict || -value >= closest)) {
                break;
            }
            result = ringPop();
            closest = value;
        }
        return result;
    }

    // region Low level readers

    public Integer readCharOrNull() {
        // Returns the current char and steps past it, or returns null at the end without moving.
        if (m_pos == m_limit) {
            return null;
        }
        return (int) ((String) m_buffer).charAt(m_pos++);
    }

    /**
     * Steps one char forward and returns the char now under the cursor, or -1 if that step reaches
     * the end. Already at the end, it returns -1 without moving, so m_pos never passes m_limit.
     */
    public int nextChar() {
        if (m_pos == m_limit) {
            return -1;
        }
        m_pos++;
        if (m_pos < m_limit) {
            return ((String) m_buffer).charAt(m_pos);
        }
        return -1;
    }

    public boolean consumeChar(char ch) {
        boolean result = m_pos < m_limit && ((String) m_buffer).charAt(m_pos) == ch;
        if (result) {
            m_pos++;
        }
        return result;
    }

    /**
     * The length check guards the substring call; on a mismatch the position is unchanged.
     */
    public boolean consumeString(String str) {
        boolean result = m_pos <= m_limit - str.length()
                && ((String) m_buffer).substring(m_pos, m_pos + str.length()).equals(str);
        if (result) {
            m_pos += str.length();
        }
        return result;
    }

    /**
     * Expects the cursor on a single or double quote and returns the text up to the next identical
     * quote, leaving the cursor after it. Example: on 'ab' the scan stops at index 3, the cursor
     * moves to 4 and ab is returned. Without a closing quote the cursor is restored and null is
     * returned.
     */
    public String readQuotedString() {
        String input = (String) m_buffer;
        if (isEnd()) {
            return null;
        }
        int start = m_pos;
        char quote = input.charAt(start);
        if (quote != '\'' && quote != '"') {
            return null;
        }
        int next = nextChar();
        while (next != -1 && next != quote) {
            next = nextChar();
        }
        if (next == -1) {
            m_pos = start;
            return null;
        }
        int end = m_pos++;
        return input.substring(start + 1, end);
    }

    /**
     * Whitespace is consumed even when no comma follows, and after a comma the following
     * whitespace is consumed too, so values may be separated by a comma, by whitespace, or by
     * both.
     */
    public boolean skipComma() {
        skipWhitespace();
        if (m_pos == m_limit) {
            return false;
        }
        boolean result = ((String) m_buffer).charAt(m_pos) == ',';
        if (result) {
            m_pos++;
            skipWhitespace();
        }
        return result;
    }

    public boolean isEnd() {
        return m_pos == m_limit;
    }

    // endregion

    // region High level parsers

    public Boolean readBoolean(Object defaultValue) {
        // Reads nothing and returns null when defaultValue is null. Otherwise a single 0 or 1
        // after an optional separator gives false or true; any other char gives null, with the
        // separator still consumed.
        Boolean result = null;
        if (defaultValue != null) {
            skipComma();
            if (m_pos != m_limit) {
                char ch = ((String) m_buffer).charAt(m_pos);
                if (ch == '0' || ch == '1') {
                    m_pos++;
                    result = ch == '1';
                }
            }
        }
        return result;
    }

    /**
     * Works like readFloatValue after a separator is skipped. The position moves past the number
     * only when parsing succeeds, so a NaN result means nothing after the separator was consumed.
     */
    public float readFloat() {
        skipComma();
        NumberParser ts = (NumberParser) m_auxiliary;
        String input = (String) m_buffer;
        var result = ts.parse(m_pos, m_limit, input);
        if (!Float.isNaN(result)) {
            m_pos = ts.position;
        }
        return result;
    }

    /**
     * A NaN default returns NaN without reading or skipping anything.
     */
    public float readOptionalFloat(float defaultValue)
    {
        boolean isFloat = Float.isNaN(defaultValue);
        if (isFloat) {
            return Float.NaN;
        }
        skipComma();
        return readFloatValue();
    }

    public float readFloatValue()
    {
        NumberParser ts = (NumberParser) m_auxiliary;
        String input = (String) m_buffer;
        var result = ts.parse(m_pos, m_limit, input);
        if (!Float.isNaN(result)) {
            m_pos = ts.position;
        }
        return result;
    }

    /**
     * Reads a number followed by an optional unit; when readHexByte finds no unit and returns 0,
     * the unit 1 is used. Returns null, with the position unchanged, when no number parses.
     */
    public ShapeAttr readLength() {
        float value = readFloatValue();
        if (Float.isNaN(value)) {
            return null;
        }
        int unit = readHexByte();
        return unit == 0
                ? new ShapeAttr(value, 1)
                : new ShapeAttr(value, unit);
    }

    /**
     * Returns 9 after consuming a percent sign. Otherwise it returns the StringFormat.parseUnit
     * result for the next two chars in lowercase, consuming them only when parseUnit does not
     * throw IllegalArgumentException. It returns 0 when neither case applies.
     */
    public int readHexByte() {
        String input = (String) m_buffer;
        int value = 0;
        if (isEnd()) {
            return value;
        }
        char ch = input.charAt(m_pos);
        if (ch == '%') {
            m_pos++;
            value = 9;
        } else if (m_pos <= m_limit - 2) {
            String str = input.substring(m_pos, m_pos + 2).toLowerCase(Locale.US);
            try {
                int number = StringFormat.parseUnit(str);
                m_pos += 2;
                value = number;
            } catch (IllegalArgumentException ignore) {
            }
        }
        return value;
    }

    public void skipWhitespace() {
        while (m_pos < m_limit && isWhitespace(((String) m_buffer).charAt(m_pos))) {
            m_pos++;
        }
    }
    // endregion

    public static boolean isWhitespace(int ch) {
        // Only space, newline, carriage return and tab count; other control chars such as form
        // feed do not.
        return ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t';
    }

    public String readWord() {
        // Stops at a space or at any other whitespace char.
        return readUntil(' ', false);
    }

    public DataCursor(LengthLimitedStream bin, int depthLimit, int sizeLimit, byte[] wrapCrLf) {
        // In this mode m_pos and m_limit carry the nesting depth still allowed and the size limit,
        // and the same byte array is handed to every child cursor and primitive decoder.
        m_buffer = bin;
        m_pos = depthLimit;
        m_limit = sizeLimit;
        m_auxiliary = wrapCrLf;
    }

    /**
     * Reads a literal up to the delimiter or, unless whitespace is accepted, up to whitespace.
     * The delimiter is not consumed.
     *
     * @param delimiter Character to stop on.
     * @return The literal, or null if none starts at the current position.
     */
    public String readUntil(char delimiter, boolean acceptWhitespace) {
        String result = null;
        String input = (String) m_buffer;
        if (!isEnd()) {
            char delimiter0 = input.charAt(m_pos);
            // Returns null without moving when the first char is the delimiter or disallowed
            // whitespace. Example: on "ab cd" readWord returns ab and leaves the cursor on the
            // space.
            if ((acceptWhitespace || !isWhitespace(delimiter0)) && delimiter0 != delimiter) {
                int literalStart = m_pos;
                int next = nextChar();
                while (next != -1 && next != delimiter && (acceptWhitespace || !isWhitespace(next))) {
                    next = nextChar();
                }
                result = input.substring(literalStart, m_pos);
            }
        }
        return result;
    }

    // region ASN.1 stream parsing

    public ElementVector readVector() throws IOException {
        // Reads elements until the stream reports end, passing each first byte to readObject as
        // its tag; lazy elements are fully loaded and others converted with toPrimitive before
        // being added.
        InputStream in = (LengthLimitedStream) m_buffer;
        int read = in.read();
        if (read < 0) {
            return new ElementVector(0);
        }
        ElementVector vector = new ElementVector((byte) 0);
        do {
            Asn1Element element = readObject(read);
            vector.add(element instanceof LazyElement ? ((LazyElement) element).load() : element.toPrimitive());
            read = in.read();
        } while (read >= 0);
        return vector;
    }

    public Asn1Element readObject(int tag) throws IOException {
        // tag is the identifier octet the caller has already read; the tag number and the length
        // octets are read here.
        int depthLimit = m_pos;
        byte[] tmpBuffer = (byte[]) m_auxiliary;
        int sizeLimit = m_limit;
        InputStream in = (LengthLimitedStream) m_buffer;
        // When the parent stream has indefinite length, its end-of-contents check runs with
        // eofOnTerminator cleared before the next tag is read.
        if (in instanceof IndefiniteStream) {
            IndefiniteStream indefinite = (IndefiniteStream) in;
            indefinite.eofOnTerminator = false;
            indefinite.checkForEnd();
        }
        int tagNo = Asn1Decoding.readTagNumber(in, tag);
        int read = in.read();
        long length;
        // Short form: with the high bit clear the octet is the length, e.g. 0x05 gives 5. A -1
        // from end of stream shifts to a nonzero value and is not 128, so it reaches the EOF check
        // below.
        if (read >>> 7 == 0) {
            length = read;
        } else if (128 == read) {
            // indefinite length
            length = -1L;
        } else {
            if (read < 0) {
                throw new EOFException("EOF found when length expected");
            }
            if (255 == read) {
                ParseErrors.fail("invalid long form definite-length 0xFF");
                return null;
            }
            // Long form: the low 7 bits give the number of length octets, read big-endian, e.g.
            // 0x82 0x01 0x00 gives 256.
            int octets = read & 0x7f;
            int count = 0;
            length = 0L;
            do {
                int next = in.read();
                if (next < 0) {
                    throw new EOFException("EOF found reading length");
                }
                // Checking before the shift keeps the length within 63 bits, so it cannot wrap
                // negative and be taken for indefinite length.
                if (length >>> 55 != 0L) {
                    ParseErrors.fail("long form definite-length more than 63 bits");
                    return null;
                }
                length = (length << 8) + next;
            } while (++count < octets);
        }
        if (length < 0L) {
            // Indefinite length is accepted only when the constructed bit 0x20 is set; the child
            // cursor gets one less nesting level and the parent's size limit.
            if ((tag & 0x20) != 0) {
                IndefiniteStream indefinite = new IndefiniteStream(in, sizeLimit);
                if (depthLimit <= 0) {
                    throw new ASN1Exception("maximum nested construction level reached");
                }
                DataCursor parser = new DataCursor(indefinite, depthLimit - 1, sizeLimit, tmpBuffer);
                // Any non-universal class in bits 0xc0 becomes a tagged reader, whatever the tag
                // number.
                int tagClass = tag & 0xc0;
                if (tagClass != 0) {
                    return new BerTaggedReader(tagClass, tagNo, parser);
                }
                if (tagNo == 3) {
                    return new BitStringReader(parser);
                }
                if (tagNo == 4) {
                    return new OctetStringReader(parser);
                }
                if (tagNo == 8) {
                    return new ConstructedReader(parser);
                }
                if (tagNo == 16) {
                    ConstructedReader reader = new ConstructedReader((byte) 0);
                    reader.parser = parser;
                    return reader;
                }
                if (tagNo == 17) {
                    ConstructedReader reader = new ConstructedReader((byte) 1);
                    reader.parser = parser;
                    return reader;
                }
                Failures.failWith("unknown BER object encountered: 0x", Integer.toHexString(tagNo));
                return null;
            }
            ParseErrors.fail("indefinite-length primitive encoding encountered");
            return null;
        }
        // The child limit is the smaller of the size limit and the declared length, so a large
        // declared length cannot raise it; the cast keeps the value because the minimum never
        // exceeds the int sizeLimit.
        int limit = (int) Math.min(sizeLimit, length);
        DefiniteStream definite = new DefiniteStream(in, length, limit);
        // Zero in bits 0xe0 means universal class and primitive form. Such contents are decoded
        // directly with the shared buffer, and an IllegalArgumentException from decoding is
        // rethrown as ASN1Exception.
        if ((tag & 0xe0) == 0) {
            if (tagNo == 3) {
                return new PrimitiveBitStringReader(definite);
            }
            if (tagNo == 4) {
                OctetStringReader reader = new OctetStringReader();
                reader.source = definite;
                return reader;
            }
            if (tagNo == 8) {
                throw new ASN1Exception("externals must use constructed encoding (see X.690 8.18)");
            }
            if (tagNo == 16) {
                throw new ASN1Exception("sets must use constructed encoding (see X.690 8.11.1/8.12.1)");
            }
            if (tagNo == 17) {
                throw new ASN1Exception("sequences must use constructed encoding (see X.690 8.9.1/8.10.1)");
            }
            LengthChecks.verify(definite.length, definite.limit);
            try {
                return Asn1Decoding.createPrimitive(tagNo, definite, tmpBuffer);
            } catch (IllegalArgumentException e) {
                throw new ASN1Exception("corrupted stream detected", e);
            }
        }
        // Depth example: a cursor built with depth 2 gives its children 1 and its grandchildren 0,
        // and a constructed value met at depth 0 throws.
        if (depthLimit <= 0) {
            throw new ASN1Exception("maximum nested construction level reached");
        }
        DataCursor parser = new DataCursor(definite, depthLimit - 1, limit, tmpBuffer);
        int tagClass = tag & 0xc0;
        if (tagClass != 0) {
            // The tagged reader is told whether the constructed bit is set, because a
            // definite-length tagged value may also be primitive.
            return new DlTaggedReader(tagClass, tagNo, (tag & 0x20) != 0, parser);
        }
        if (tagNo == 3) {
            return new BitStringReader(parser);
        }
        if (tagNo == 4) {
            return new OctetStringReader(parser);
        }
        if (tagNo == 8) {
            return new ConstructedReader(parser);
        }
        if (tagNo == 16) {
            ConstructedReader reader = new ConstructedReader((byte) 3);
            reader.parser = parser;
            return reader;
        }
        if (tagNo == 17) {
            ConstructedReader reader = new ConstructedReader((byte) 4);
            reader.parser = parser;
            return reader;
        }
        Failures.failWith("unknown DL object encountered: 0x", Integer.toHexString(tagNo));
        return null;
    }

    public TaggedElement readTaggedObject(int tagClass, int tagNo) throws IOException {
        // Consumes the rest of this cursor's stream. Exactly one element becomes TaggedElement
        // kind 3 wrapping it; otherwise the result is kind 4 wrapping a sequence, which is the
        // shared empty sequence when no elements were read.
        ElementVector vector = readVector();
        int count = vector.count;
        if (count == 1) {
            Asn1Element element = vector.get(0);
            return new TaggedElement(3, tagClass, tagNo, element);
        }
        ElementSequence empty = ElementSequences.empty;
        ElementSequence sequence = count < 1 ? ElementSequences.empty : new ElementSequence(vector);
        return new TaggedElement(4, tagClass, tagNo, sequence);
    }

    // endregion

    public DataCursor() {
        // Ring mode with capacity 10; the key and value arrays stay parallel, index for index.
        super();
        m_buffer = new long[10];
        m_auxiliary = new Object[10];
    }

    public DataCursor(int input) {
        // Sets no field: both buffers stay null and both counters stay 0, whatever the argument.
        super();
    }

    @Override
    public int size() {
        // Must match writeTo: a 24-byte header plus 2 bytes for each int in m_buffer, e.g. 3
        // values give 30 bytes.
        return 24 + ((int[]) m_buffer).length * 2;
    }


    @Override
    public int writeTo(byte[] buffer, int writeOffset) {
        // Layout at writeOffset: m_pos as a little-endian uint32 at 0, the first 16 bytes of
        // m_auxiliary at 4, m_limit as a uint16 at 20, the value count as a uint16 at 22, then
        // each value as a uint16 from 24. The return value is the number of bytes written, equal
        // to size().
        HFilesUtil.writeUint32LE(m_pos, writeOffset, buffer);
        System.arraycopy((byte[]) m_auxiliary, 0, buffer, writeOffset + 4, 16);
        HFilesUtil.writeUint16LE(m_limit, writeOffset + 20, buffer);
        int[] buffer0 = (int[]) m_buffer;
        HFilesUtil.writeUint16LE(buffer0.length, writeOffset + 22, buffer);
        int position = writeOffset + 24;
        for (int value : buffer0) {
            HFilesUtil.writeUint16LE(value, position, buffer);
            position += 2;
        }
        return position - writeOffset;
    }

    //region Recording
    @Override
    public void moveTo(float x, float y)
    {
        // Each recording call appends one verb, counted by m_pos, and then its coordinates,
        // counted by m_limit; replay relies on this pairing to know how many floats each verb
        // takes.
        addVerb(PathVerb.MOVE);
        ensureCapacity(2);
        float[] buffer = (float[]) m_buffer;
        buffer[m_limit++] = x;
        buffer[m_limit++] = y;
    }

    @Override
    public void lineTo(float x, float y)
    {
        addVerb(PathVerb.LINE);
        ensureCapacity(2);
        float[] buffer = (float[]) m_buffer;
        buffer[m_limit++] = x;
        buffer[m_limit++] = y;
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2)
    {
        addVerb(PathVerb.QUADRATIC);
        ensureCapacity(4);
        float[] buffer = (float[]) m_buffer;
        buffer[m_limit++] = x1;
        buffer[m_limit++] = y1;
        buffer[m_limit++] = x2;
        buffer[m_limit++] = y2;
    }

    @Override
    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3)
    {
        addVerb(PathVerb.CUBIC);
        ensureCapacity(6);
        float[] buffer = (float[]) m_buffer;
        buffer[m_limit++] = x1;
        buffer[m_limit++] = y1;
        buffer[m_limit++] = x2;
        buffer[m_limit++] = y2;
        buffer[m_limit++] = x3;
        buffer[m_limit++] = y3;
    }

    @Override
    public void arcTo(float rx, float ry, float startAngle, boolean large, boolean sweep, float x, float y)
    {
        // The arc flags go in the low two bits of the verb: large is bit 1 and sweep is bit 0,
        // e.g. large without sweep stores 4 | 2 = 6.
        int r1 = large ? 1 : 0; // large arc
        int r2 = sweep ? 1 : 0; // positive sweep
        int r3 = r1 << 1 | r2; // arc flags
        addVerb((byte) (PathVerb.ARC | r3));
        // Stores rx, ry, startAngle, x and y in the order that replay reads them back.
        ensureCapacity(5);
        float[] buffer = (float[]) m_buffer;
        buffer[m_limit++] = rx;
        buffer[m_limit++] = ry;
        buffer[m_limit++] = startAngle;
        buffer[m_limit++] = x;
        buffer[m_limit++] = y;
    }

    @Override
    public void close()
    {
        // A close adds a verb but no coordinates.
        addVerb(PathVerb.CLOSE);
    }
    //endregion

    //region Replaying
    public void replay(PathConsumer consumer)
    {
        // recPos walks the coordinates while the loop walks the verbs; Java evaluates arguments
        // left to right, so each recPos++ yields the coordinates in recorded order.
        int recPos = 0; // Recording position
        for (int verbPos = 0; verbPos < m_pos; verbPos++) {
            byte verb0 = ((byte[]) m_auxiliary)[verbPos];
            switch (verb0) {
                case PathVerb.MOVE:
                    consumer.moveTo(((float[]) m_buffer)[recPos++], ((float[]) m_buffer)[recPos++]);
                    break;
                case PathVerb.LINE:
                    consumer.lineTo(((float[]) m_buffer)[recPos++], ((float[]) m_buffer)[recPos++]);
                    break;
                case PathVerb.QUADRATIC:
                    consumer.quadTo(((float[]) m_buffer)[recPos++], ((float[]) m_buffer)[recPos++], ((float[]) m_buffer)[recPos++], ((float[]) m_buffer)[recPos++]);
                    break;
                case PathVerb.CUBIC:
                    consumer.cubicTo(((float[]) m_buffer)[recPos++], ((float[]) m_buffer)[recPos++], ((float[]) m_buffer)[recPos++], ((float[]) m_buffer)[recPos++], ((float[]) m_buffer)[recPos++], ((float[]) m_buffer)[recPos++]);
                    break;
                case PathVerb.CLOSE:
                    consumer.close();
                    break;
                // Any verb not listed is treated as an arc, i.e. 4 to 7 from arcTo, and its flags
                // are read back from bits 1 and 0.
                default:
                    boolean large = (verb0 & 1 << 1) != 0;
                    boolean sweep = (verb0 & 1 << 0) != 0;
                    consumer.arcTo(((float[]) m_buffer)[recPos++], ((float[]) m_buffer)[recPos++], ((float[]) m_buffer)[recPos++], large, sweep, ((float[]) m_buffer)[recPos++], ((float[]) m_buffer)[recPos++]);
                    break;
            }
        }
    }
    //endregion

    //region Helpers
    public void addVerb(byte verb)
    {
        // Doubles the verb array when it is full, then appends.
        if (m_pos == ((byte[]) m_auxiliary).length) {
            byte[] newVerbs = new byte[((byte[]) m_auxiliary).length * 2];
            System.arraycopy((byte[]) m_auxiliary, 0, newVerbs, 0, ((byte[]) m_auxiliary).length);
            m_auxiliary = newVerbs;
        }
        byte[] verbs = (byte[]) m_auxiliary;
        verbs[m_pos++] = verb;
    }

    public void ensureCapacity(int capacity)
    {
        // Doubles the coordinate array once when the next capacity floats do not fit after
        // m_limit.
        if (((float[]) m_buffer).length < m_limit + capacity) {
            float[] newCoords = new float[((float[]) m_buffer).length * 2];
            System.arraycopy((float[]) m_buffer, 0, newCoords, 0, ((float[]) m_buffer).length);
            m_buffer = newCoords;
        }
    }

    public DataCursor(int limit, float[] coordinates, float[] verbs, int verbCount)
    {
        super();
        this.m_pos = limit;
        // Requires 1.5 coordinates per verb slot, e.g. 6 coordinates for 4 verbs; limit becomes
        // m_pos and verbCount becomes m_limit.
        ParcelUtils.checkArgument(coordinates.length * 2L == verbs.length * 3L);
        m_buffer = coordinates;
        m_auxiliary = verbs;
        m_limit = verbCount;
    }

    /**
     * ARC takes the values 4 to 7 with its flag bits, so CLOSE at 8 stays clear of them.
     */
    private static final class PathVerb
    {
        private static final byte
                /** The move verb. Has two coordinates (x, y). */
                MOVE = 0,
                /** The line verb. Has two coordinates (x, y). */
                LINE = 1,
                /** The cubic curve verb. Has six coordinates (startControl.x, startControl.y, endControl.x, endControl.y, end.x, end.y). */
                CUBIC = 2,
                /** The quadratic curve verb. Has four coordinates (startControl.x, startControl.y, end.x, end.y). */
                QUADRATIC = 3,
                /**
                 * The arc verb. Has five coordinates (rX, rY, rotation, endX, endY).
                 * <p>
                 * These are flags for that verb; the first flag is large arc, the second is sweep positive.
                 */
                ARC = 4,
                /** The end path verb. Has no other points. */
                CLOSE = 8;
    }
    //endregion
}
