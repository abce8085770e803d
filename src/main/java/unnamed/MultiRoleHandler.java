/*
 * One class serves many unrelated callback and codec interfaces, and the type byte fixed at
 * construction selects which branch each method takes. getInstance lazily creates and caches a
 * single instance with type 2. Exception wrapping, header checks, padding, packet reading and the
 * string form depend on type. Other methods ignore it and either do nothing or return a fixed
 * result.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.dravenex.hfiles.R;
import com.hierynomus.mssmb.SMB1NotSupportedException;
import com.hierynomus.protocol.commons.buffer.Buffer;

import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;

import jcifs.internal.SMBProtocolDecodingException;

import net.schmizz.sshj.common.SSHException;
import net.schmizz.sshj.transport.TransportException;
import net.schmizz.sshj.userauth.UserAuthException;

import org.bouncycastle.crypto.InvalidCipherTextException;

public final class MultiRoleHandler implements ExceptionWrapper,             SummaryProvider,             SessionCallbackHandler, BlockPadding, PacketFactory, StatusChecker,             ProfileDiagnostics,             StreamWrapper,             ResumeKeyDecoder,             LifecycleCallbacks,             CreationKey {

    public static MultiRoleHandler instance;
    public final byte type;
    public MultiRoleHandler(byte type) { this.type = type; }

    /**
     * Maps the text after the last dot to a format, lowercased with the root locale so the result
     * doesn't vary with device language: photo.PNG gives PNG, and any unlisted extension, such as
     * gif, falls through to JPEG.
     */
    public static ImageFormat detectImageFormat(FileItem2 file) {

        switch (StringUtils2.substringAfterLast(
                file.getFileName()
                    .toString(),
                '.',
                "")
                .toLowerCase(
                    Locale.ROOT)) {

            case "webp":
                return ImageFormat.WEBP;
            case "png":
                return ImageFormat.PNG;
            case "bmp":
                return ImageFormat.BMP;
        }

        return ImageFormat.JPEG;
    }

    /**
     * The first call creates the type 2 instance; later calls reuse the cached one.
     */
    public static MultiRoleHandler getInstance() {
        return instance != null
            ? instance :
            (instance = new MultiRoleHandler(
                (byte) 2));
    }

    private final void ignoreRandom(SecureRandom random) {}

    private final void discardRandom(SecureRandom random) {}

    @Override
    public void disconnect() {}

    @Override
    public boolean isWeakValue(long val) {
        // Type 15 treats one extra value besides zero as weak; every other type treats only zero
        // as weak.
        switch (type) {
            case 15:
                return val == 0
                    || val == 0x8000002DL;
        }

        return val == 0;
    }

    @Override
    public Throwable wrapException(Throwable err) {
        // Type 13 yields SSHException, 23 yields TransportException, and anything else yields
        // UserAuthException; an argument already of the target type is returned unchanged instead
        // of being wrapped again.
        switch (type) {
            case 13:
                return err instanceof SSHException
                    ? (SSHException) err
                    : new SSHException(err);
            case 23:
                return err instanceof TransportException
                    ? (TransportException) err
                    : new TransportException(err);
        }
        
        return err instanceof UserAuthException
            ? (UserAuthException) err
            : new UserAuthException(err);
    }

    // checks the four-byte protocol signature at the start of a packet
    @Override
    public boolean isSmbHeader(byte[] data) {
        // Type 11 expects 0xFF as the first byte and other types expect 0xFD; data must have at
        // least four bytes or indexing fails.
        switch (type) {
            case 11:
                return data[0] == (byte)0xFF
                    && data[1] == (byte)'S'
                    && data[2] == (byte)'M'
                    && data[3] == (byte)'B';
        }

        return data[0] == (byte)0xFD
            && data[1] == (byte)'S'
            && data[2] == (byte)'M'
            && data[3] == (byte)'B';
    }
    
    // both variants scan the whole block without early exit
    @Override
    public int removePadding(byte[] in) throws InvalidCipherTextException {
        switch (type) {
            // Finds the last non-zero byte, which must be 0x80: count stays -1 only while every
            // byte after i is zero, and match is -1 only at 0x80, so len becomes that index. With
            // data ending 0x80 0x00 0x00 at index 13 of a 16-byte block, len is 13 and 3 pad bytes
            // are reported; if there is no such marker, len stays -1 and the method throws.
            case 0:
                int len = -1;
                int count = len;

                for (int i = in.length; --i >= 0; ) {
                    int b = in[i] & 0xFF;
                    int match = ((b ^ 0x80) - 1) >> 31;

                    len ^= ((count & match) & (i ^ len));
                    count &= ((b - 1) >> 31);
                }

                if (len >= 0) return in.length - len;
                else {
                    Diagnostics.throwInvalidCipherText("pad block corrupted");
                    return 0;
                }
        }

        // Counts trailing bytes equal to the last one: match2 turns 0 at the first mismatch and
        // stays 0, so ...0x41 0x07 0x07 0x07 returns 3. An empty array fails on the first read.
        int i = in.length - 1;

        int r = in[i] & 0xFF;
        int len = 1;

        int match2 = -1;
        
        --i;
        while (i >= 0) {

            match2 &=
                ((((in[i] & 0xFF) ^ r) - 1) >> 31);
            len -= match2;
            --i;
        }

        return len;
    }
    
    @Override
    public WrappedStream wrapStream(final SourceStream stream) {
        // Wraps every stream with tag 1, whatever the type.
        return new WrappedStream(stream, (byte) 1);
    }

    @Override
    public void stop() {}

    @Override
    public void onPropertyChanged(String name, String reason) {}

    @Override
    public CompletedFuture onAddMediaItems(SessionHandle mediaSession,
                                            List mediaItems) {
        // Returns an already-completed future carrying result code -6, whatever the items.
        return new CompletedFuture(new SessionResultHolder(-6));
    }

    @Override
    public void logDiagnostic() {
        Log.d("ProfileInstaller",
            "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public CharSequence getSummary(Preference preference) {
        // Shows the selected entry's label; a missing selection, null entries or an empty label
        // fall back to the not_set string.
        ListPreference instance = (ListPreference) preference;
        int index = instance.findIndexOfValue(
            instance.getValue());
        CharSequence summary = null;

        if (index >= 0 && instance.getEntries() != null) {
            summary = instance.getEntries()[index];
        }

        if (TextUtils.isEmpty(summary)) {
            return instance.getContext()
                .getString(
                    R.string.not_set);
        }

        index = instance.findIndexOfValue(
            instance.getValue());

        if (index >= 0) {
            CharSequence[] entries = instance.getEntries();
            if (entries != null) {
                return entries[index];
            }
        }
        
        return null;
    }

    @Override
    public void prepare() {}

    @Override
    public PacketData read(byte[] data) throws SMB1NotSupportedException, Buffer.BufferException {
        // Type 11 refuses the packet with SMB1NotSupportedException; other types parse it as SMB2
        // data under a new header.
        switch (type) {
            case 11:
                throw new SMB1NotSupportedException();
        }

        return new Smb2PacketData(new Smb2Header(), data);
    }

    @Override
    public void remove(String contentPath) {}

    @Override
    public void logResult(int resultCode, Object exception) {
        String result;

        // Translates the result code into its constant name for the log; unknown codes log an
        // empty message.
        switch (resultCode) {
            case 8:
                result =
                    "RESULT_PARSE_EXCEPTION";
                break;
            case 6:
                result =
                    "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 10:
                result =
                    "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 1:
                result =
                    "RESULT_INSTALL_SUCCESS";
                break;
            case 11:
                result =
                    "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            case 2:
                result =
                    "RESULT_ALREADY_INSTALLED";
                break;
            case 5:
                result =
                    "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 4:
                result =
                    "RESULT_NOT_WRITABLE";
                break;
            case 3:
                result =
                    "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 7:
                result =
                    "RESULT_IO_EXCEPTION";
                break;
            default:
                result = "";
                break;
        }
        
        // Codes 6, 7 and 8 are failures logged at error level with the exception, which must then
        // be a Throwable or null for the cast to succeed; all other codes go to debug.
        if (resultCode == 6
            || resultCode == 7
            || resultCode == 8) {

            Log.e("ProfileInstaller",
                result,
                (Throwable) exception);

        } else {
            Log.d("ProfileInstaller", result);
        }
    }

    @Override
    public int padBlock(byte[] block, int offset) {

        // The pad length is taken before offset advances, so both branches return the number of
        // bytes filled.
        int length = block.length - offset;

        switch (type) {
            // Writes 0x80 and then zeros; offset must be below block.length because the marker
            // byte is always written. Offset 13 in a 16-byte block returns 3.
            case 0:
                block[offset] = (byte) 0x80;
                
                ++offset;
                while (offset < block.length) {
                    block[offset] = 0;
                    ++offset;
                }
                return length;
        }

        // fill with the inverse of the last data bit
        byte code = (byte) ((offset > 0
            ? (block[offset - 1] & 1) == 0
            : (block[block.length - 1] & 1) == 0) ? 0xFF : 0);

        // The fill byte comes from the last data byte, or from the block's last byte when offset
        // is 0; after 0x42, whose low bit is 0, every remaining byte becomes 0xFF.
        for (; offset < block.length; offset++) {
            block[offset] = code;
        }

        return length;
    }

    @Override
    public String toString() {

        // Types 14 and 25 print a key label with the hash in signed hexadecimal (255 gives ff, -1
        // gives -1) followed by the class name of Bundle or String; other types use Object's form.
        switch (this.type) {
            case 14: {
                int hashCode = hashCode();
                RadixChecks.checkRadix(16);
                final String hex = Integer
                    .toString(
                        hashCode,
                            16);

                return "CreationExtras.Key@" + hex
                    + "<" + KotlinClasses.forClass(Bundle.class).getName() + ">";
            }

            case 25: {
                int hashCode = hashCode();
                RadixChecks.checkRadix(16);
                final String hex = Integer
                    .toString(
                        hashCode,
                            16);

                return "CreationExtras.Key@" + hex
                    + "<" + KotlinClasses.forClass(String.class).getName() + ">";
            }
        }

        return super.toString();
    }

    @Override
    public CompletedFuture onConnect(SessionHandle session, ControllerHandle controller,
                                      Bundle connectionHints) {
        // Like onAddMediaItems, this answers at once with code -6.
        return new CompletedFuture(
            new SessionResultHolder(
                -6));
    }

    @Override
    public void setRandom(SecureRandom random) {
        byte type = this.type;
    }

    @Override
    public int parseResumeKey(byte[] data, int startOffset, int length) throws SMBProtocolDecodingException {
        
        // At least 24 bytes are required; the 24-byte key is copied and a four-byte little-endian
        // value after it is read, so 28 bytes are reported as consumed.
        if (length < 24) {
            throw new SMBProtocolDecodingException("Invalid resume key");
        }

        byte[] keyBytes = new byte[24];
        System.arraycopy(data, startOffset,
            keyBytes, 0,
            24);

        HFilesUtil.readInt32LE(data,
            startOffset + 24);

        return 24 + 4;
    }
}
