package unnamed;

import com.hierynomus.mssmb2.SMB2PacketHeader;

/**
 * smbj's SMB2 packet header.
 */
public class Smb2Header extends SMB2PacketHeader {
}
