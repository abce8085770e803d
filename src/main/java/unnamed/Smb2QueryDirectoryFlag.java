/*
 * Flags for SMB2 directory queries, each keeping its bit value in a byte and returning it as a
 * long through EnumWithValue.
 */
package unnamed;

import com.hierynomus.protocol.commons.EnumWithValue;

/*
Flags indicating how to process the operation.
*/
public enum Smb2QueryDirectoryFlag implements EnumWithValue<Smb2QueryDirectoryFlag> {
    SMB2_RESTART_SCANS   ( 0x1 ),
    SMB2_RETURN_SINGLE_ENTRY( 0x2 ),
    SMB2_INDEX_SPECIFIED ( 0x4 ),
    SMB2_REOPEN(0x10)
    ;

    public final byte value;

    Smb2QueryDirectoryFlag(long value) {
        // Every declared value is below 0x80, so the narrowing cast keeps it unchanged.
        this.value = (byte) value;
    }

    @Override
    public final long getValue() {
        return this.value;
    }
}
