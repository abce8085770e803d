package unnamed;

/**
 * A packet that a PacketFactory has read.
 */
public interface PacketData {
}
