/*
 * Runs FLAC extraction as a state machine kept in g. States 0 to 3 read the leading metadata, 42
 * peeked bytes, the stream marker and the metadata blocks, and state 4 checks the first frame's
 * sync code and publishes a seek map. State 5 then copies frame bytes through the 32768-byte
 * buffer b to the track f. Each h call performs one step and returns 0, or -1 once input and
 * buffer are both used up. k must run before h, and e either rewinds g or passes the seek to l.
 */
package unnamed;

import androidx.media3.common.ParserException;

import java.util.Arrays;

// Extracts data from FLAC container format.
public final class kf1 implements m51 {
    /**
     * Two sync bytes of the first frame, saved in state 4 and passed to bu1.i for every candidate
     * offset so later frames are matched against them.
     */
    public int k;
    /**
     * Sample number of the frame being gathered; -1 means it must be read from the next frame
     * header before any frame is committed.
     */
    public long n;
    /**
     * Bytes already written to f for the current frame; cleared each time a frame is committed.
     */
    public int m;
    /**
     * Bytes to pass after a frame start before looking for the next one: i.c, but never below 6.
     */
    public int j;
    public final boolean c;
    public o51 e;
    public qm2 h;
    public final i03 b;
    public final x81 d;
    public mf1 i;
    public cm4 f;
    public jf1 l;
    public final byte[] a;
    /**
     * Parse state from 0 to 5; any other value reaches uy0.c().
     */
    public byte g;

    public kf1() {
        // a receives the 42 bytes read in state 1, which are later passed to i.c together with h.
        this.a = new byte[42];
        this.b = new i03(new byte[32768], 0);
        this.c = false;
        this.d = new x81((byte) 2);
        this.g = 0;
    }

    @Override
    public void k(o51 extractorOutput) {
        this.e = extractorOutput;
        // f is set only here, so states 3 and 5 depend on this call having run first.
        this.f = extractorOutput.i(0, 1);
        extractorOutput.b();
    }

    @Override
    public boolean b(n51 input) {
        yv1.h0(input, false);
        i03 marker = new i03(4);
        byte[] markerData = marker.a;
        ((ok0) input).l(markerData, 0, 4, false);
        // Sniffing succeeds only when the four bytes read after yv1.h0 equal the constant that
        // state 2 also requires.
        return marker.v() == 1716281667L;
    }

    @Override
    public m51 c() {
        return this;
    }

    @Override
    public void e(long position, long timeUs) {
        // Seeking to position 0 restarts at state 0 so every header is parsed again; any other
        // position goes to the seeker l, if state 4 built one.
        if (position == 0) {
            this.g = 0;
        } else {
            jf1 seeker = this.l;
            if (seeker != null) {
                seeker.d(timeUs);
            }
        }
        // A non-zero target time marks the sample number unknown (-1) so state 5 reads it again
        // from the next frame header; m and the buffer window are cleared so no bytes from before
        // the seek are emitted.
        this.n = timeUs != 0 ? -1L : 0L;
        this.m = 0;
        this.b.C(0);
    }

    @Override
    public int h(n51 input, x81 holder) throws ParserException {
        switch (this.g) {
            case 0: {
                // peekMetadata is always true because c is fixed at false.
                boolean peekMetadata = !this.c;
                input.f();
                long peekStart = input.n();
                qm2 metadata = yv1.h0(input, peekMetadata);
                // The change in input.n() across yv1.h0 is passed to input.h; the returned qm2 is
                // kept in h for the call to i.c in state 3.
                input.h((int) (input.n() - peekStart));
                this.h = metadata;
                this.g = 1;
                return 0;
            }
            case 1: {
                byte[] header = this.a;
                input.p(header, 0, header.length);
                input.f();
                this.g = 2;
                return 0;
            }
            case 2: {
                i03 marker = new i03(4);
                input.readFully(marker.a, 0, 4);
                // A mismatch here throws, whereas b() only returns false.
                if (marker.v() != 1716281667L) {
                    throw ParserException.a(null, "Failed to read FLAC stream marker.");
                }
                this.g = 3;
                return 0;
            }
            case 3: {
                mf1 streamInfo = this.i;
                boolean lastBlock = false;
                // Each pass handles one metadata block, and i is rebuilt as an mf1 after every
                // block until a header's flag ends the loop.
                while (!lastBlock) {
                    input.f();
                    byte[] blockHeader = new byte[4];
                    nz headerBits = new nz(blockHeader, 4);
                    input.p(blockHeader, 0, 4);
                    lastBlock = headerBits.h();
                    int blockType = headerBits.i(7);
                    // The +4 counts the header bytes, so each read of blockLength covers header
                    // and body; for that reason types 4 and 6 step 4 bytes in with G(4), and type
                    // 0 builds from offset 4 of its 38-byte read.
                    int blockLength = headerBits.i(24) + 4;
                    if (blockType == 0) {
                        byte[] infoBlock = new byte[38];
                        input.readFully(infoBlock, 0, 38);
                        streamInfo = new mf1(infoBlock, 4);
                    } else {
                        // Any non-zero block type met before a type-0 block calls w23.a() and
                        // returns 0 with g still at 3.
                        if (streamInfo == null) {
                            w23.a();
                            return 0;
                        }
                        qm2 existing = streamInfo.l;
                        if (blockType == 3) {
                            i03 blockData = new i03(blockLength);
                            input.readFully(blockData.a, 0, blockLength);
                            // Type 3 replaces only the ninth constructor argument with the result
                            // of yv1.n0; every other field is copied from the current streamInfo.
                            streamInfo = new mf1(streamInfo.a, streamInfo.b, streamInfo.c, streamInfo.d, streamInfo.e, streamInfo.g, streamInfo.h, streamInfo.j, yv1.n0(blockData), streamInfo.l);
                        } else if (blockType == 4) {
                            i03 blockData = new i03(blockLength);
                            input.readFully(blockData.a, 0, blockLength);
                            blockData.G(4);
                            qm2 blockMetadata = zq4.d(Arrays.asList(zq4.e(blockData, false, false).c));
                            // Metadata from type 4, and likewise from type 6, is merged into the
                            // existing l through b, so entries from earlier blocks are kept.
                            if (existing != null) {
                                blockMetadata = existing.b(blockMetadata);
                            }
                            streamInfo = new mf1(streamInfo.a, streamInfo.b, streamInfo.c, streamInfo.d, streamInfo.e, streamInfo.g, streamInfo.h, streamInfo.j, streamInfo.k, blockMetadata);
                        } else if (blockType == 6) {
                            i03 blockData = new i03(blockLength);
                            input.readFully(blockData.a, 0, blockLength);
                            blockData.G(4);
                            ze3 entry = fy1.o(h23.a(blockData));
                            qm2 blockMetadata = new qm2(entry);
                            if (existing != null) {
                                blockMetadata = existing.b(blockMetadata);
                            }
                            streamInfo = new mf1(streamInfo.a, streamInfo.b, streamInfo.c, streamInfo.d, streamInfo.e, streamInfo.g, streamInfo.h, streamInfo.j, streamInfo.k, blockMetadata);
                        } else {
                            input.h(blockLength);
                        }
                    }
                    int unused = lr4.a;
                    // i is updated after every block, so if a later block fails, the result built
                    // so far remains in i.
                    this.i = streamInfo;
                }
                this.i.getClass();
                // Example: i.c of 4 gives j = 6, while i.c of 10000 gives 10000.
                this.j = Math.max(this.i.c, 6);
                cm4 output = this.f;
                int unused = lr4.a;
                output.c(this.i.c(this.a, this.h));
                this.g = 4;
                return 0;
            }
            case 4: {
                input.f();
                i03 syncBytes = new i03(2);
                input.p(syncBytes.a, 0, 2);
                int frameStart = syncBytes.z();
                // The top 14 bits of the two bytes must equal the sync code; the two low bits are
                // stored along with them in k.
                if ((frameStart >> 2) != 16382) {
                    input.f();
                    throw ParserException.a(null, "First frame does not start with sync code.");
                }
                input.f();
                this.k = frameStart;
                o51 output = this.e;
                int unused = lr4.a;
                long position = input.getPosition();
                long length = input.getLength();
                this.i.getClass();
                mf1 streamInfo = this.i;
                wy3 seekMap;
                // Three seek maps are possible: a pl built from i when i.k is set, a duration-only
                // pl when the input length is unknown or i.j is not positive, and otherwise a jf1
                // kept in l so that e() and state 5 can reach it.
                if (streamInfo.k != null) {
                    seekMap = new pl((byte) 1, position, streamInfo);
                } else if (length == -1 || streamInfo.j <= 0) {
                    long duration = streamInfo.b();
                    seekMap = new pl(duration);
                } else {
                    int frameStartCode = this.k;
                    int maxFrameSize = streamInfo.c;
                    k8 seekFunction = new k8(streamInfo, (byte) 13);
                    lj1 frameSeeker = new lj1(streamInfo, frameStartCode);
                    long duration = streamInfo.b();
                    long total = streamInfo.j;
                    int minFrameSize = streamInfo.d;
                    long approxFrameSize;
                    if (minFrameSize > 0) {
                        // Example: i.d of 100 and i.c of 300 give 400 / 2 + 1 = 201.
                        approxFrameSize = ((long) minFrameSize + maxFrameSize) / 2L + 1L;
                    } else {
                        int blockSize = streamInfo.a;
                        // Example: a and b both 4096, g 2 and h 16 give 64 + 4096 * 2 * 16 / 8 =
                        // 16448; when a differs from b or is not positive, 4096 is used in its
                        // place.
                        approxFrameSize = 64L + (blockSize == streamInfo.b && blockSize > 0 ? blockSize : 4096L) * streamInfo.g * streamInfo.h / 8L;
                    }
                    // Uses the same floor of 6 as j.
                    int minSize = Math.max(6, maxFrameSize);
                    jf1 seeker = new jf1(seekFunction, frameSeeker, duration, total, position, length, approxFrameSize, minSize);
                    this.l = seeker;
                    seekMap = seeker.a;
                }
                output.m(seekMap);
                this.g = 5;
                return 0;
            }
            case 5: {
                this.f.getClass();
                this.i.getClass();
                jf1 seeker = this.l;
                // While the jf1 has a non-null c, every call goes to it and its result is returned
                // unchanged.
                if (seeker != null && seeker.c != null) {
                    return seeker.a(input, holder);
                }
                // n is -1 after a seek to a non-zero time; this call only reads the sample number
                // from the next frame header, and frame data waits for the next call.
                if (this.n == -1L) {
                    mf1 streamInfo = this.i;
                    input.f();
                    input.q(1);
                    byte[] flags = new byte[1];
                    input.p(flags, 0, 1);
                    // Bit 0 of the second header byte selects the 7-byte number length; otherwise
                    // 6 bytes are read.
                    boolean variableBlockSize = (flags[0] & 1) == 1;
                    input.q(2);
                    int numberLength = variableBlockSize ? 7 : 6;
                    i03 numberData = new i03(numberLength);
                    byte[] numberBytes = numberData.a;
                    int peeked = 0;
                    // The loop stops early at end of input, and numberData is then limited to the
                    // bytes actually read, so A() sees only those.
                    while (peeked < numberLength) {
                        int count = input.d(numberBytes, peeked, numberLength - peeked);
                        if (count == -1) {
                            break;
                        }
                        peeked += count;
                    }
                    numberData.E(peeked);
                    input.f();
                    boolean parsed = false;
                    long firstSampleNumber = 0;
                    try {
                        long number = numberData.A();
                        if (!variableBlockSize) {
                            // Example: a number of 10 with i.b of 4096 gives 40960 when the
                            // variable-size bit is clear.
                            number *= streamInfo.b;
                        }
                        parsed = true;
                        firstSampleNumber = number;
                    } catch (NumberFormatException e) {
                        // Reported as a parser error below.
                    }
                    // A NumberFormatException from A() becomes a ParserException without a
                    // message.
                    if (!parsed) {
                        throw ParserException.a(null, null);
                    }
                    this.n = firstSampleNumber;
                    return 0;
                }
                i03 buffer = this.b;
                int limit = buffer.c;
                boolean endOfInput = false;
                // Reads fill only the free tail of the 32768-byte array; when input has ended and
                // buffer.a() is 0, the last frame is committed with its m bytes and -1 ends
                // extraction.
                if (limit < 32768) {
                    int read = input.read(buffer.a, limit, 32768 - limit);
                    if (read == -1) {
                        endOfInput = true;
                    }
                    if (!endOfInput) {
                        buffer.E(limit + read);
                    } else if (buffer.a() == 0) {
                        long scaled = this.n * 1000000L;
                        mf1 streamInfo = this.i;
                        int unused = lr4.a;
                        // Example: n of 88200 with i.e of 44100 gives 88,200,000,000 / 44100 =
                        // 2,000,000 us.
                        long timeUs = scaled / streamInfo.e;
                        this.f.a(timeUs, 1, this.m, 0, null);
                        return -1;
                    }
                }
                int frameStart = buffer.b;
                int written = this.m;
                int minSize = this.j;
                // Passing at least j bytes from the frame start keeps the current frame's own
                // header from matching; m is counted against j, so a frame split across calls does
                // not pass those bytes twice.
                if (written < minSize) {
                    buffer.G(Math.min(minSize - written, buffer.a()));
                }
                this.i.getClass();
                int offset = buffer.b;
                long nextSampleNumber;
                // Look for the start of the next frame.
                scan:
                while (true) {
                    // Normal scanning only tries offsets up to c - 16.
                    int scanLimit = buffer.c - 16;
                    x81 frameHolder = this.d;
                    if (offset > scanLimit) {
                        // At end of input the scan goes on up to c - j, treating an
                        // IndexOutOfBoundsException or a position beyond c as no match; if nothing
                        // matches, the whole rest becomes frame data.
                        if (endOfInput) {
                            while (true) {
                                int bufferLimit = buffer.c;
                                if (offset > bufferLimit - this.j) {
                                    buffer.F(bufferLimit);
                                    break;
                                }
                                buffer.F(offset);
                                boolean found = false;
                                try {
                                    found = bu1.i(buffer, this.i, this.k, frameHolder);
                                } catch (IndexOutOfBoundsException e) {
                                    // A truncated header counts as no match.
                                }
                                if (buffer.b > buffer.c) {
                                    found = false;
                                }
                                if (found) {
                                    buffer.F(offset);
                                    nextSampleNumber = frameHolder.d;
                                    break scan;
                                }
                                offset++;
                            }
                        } else {
                            // Before end of input, the bytes before offset are emitted and the
                            // rest waits for more data; -1 means no next frame has been found yet.
                            buffer.F(offset);
                        }
                        nextSampleNumber = -1L;
                        break;
                    }
                    buffer.F(offset);
                    if (bu1.i(buffer, this.i, this.k, frameHolder)) {
                        buffer.F(offset);
                        nextSampleNumber = frameHolder.d;
                        break;
                    }
                    offset++;
                }
                // Everything from frameStart to the scan position is written to f.d and added to
                // m, whether or not the frame is complete.
                int size = buffer.b - frameStart;
                buffer.F(frameStart);
                this.f.d(size, buffer);
                int total = this.m += size;
                // The current frame is committed as one sample at n's time with m bytes only once
                // the next header is found; n then takes the next frame's number from d.
                if (nextSampleNumber != -1L) {
                    long scaled = this.n * 1000000L;
                    mf1 streamInfo = this.i;
                    int unused = lr4.a;
                    long timeUs = scaled / streamInfo.e;
                    this.f.a(timeUs, 1, total, 0, null);
                    this.m = 0;
                    this.n = nextSampleNumber;
                }
                // With fewer than 16 unread bytes, the tail moves to the start of the array so the
                // next read has room; for example, 10 unread bytes at the end become bytes 0 to 9.
                if (buffer.a() < 16) {
                    int remaining = buffer.a();
                    byte[] data = buffer.a;
                    System.arraycopy(data, buffer.b, data, 0, remaining);
                    buffer.F(0);
                    buffer.E(remaining);
                }
                return 0;
            }
            default:
                uy0.c();
                return 0;
        }
    }

    @Override
    public void a() {
    }
}
