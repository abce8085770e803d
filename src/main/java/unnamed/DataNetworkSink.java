package unnamed;

/** Takes the network type that a telephony or connectivity callback reports. */
public interface DataNetworkSink {
    void setNetworkType(int networkType);
}
