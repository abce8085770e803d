package unnamed

import java.net.InetAddress

// A server found on the network: its name, and its address.
data class HostEntry(val name: String, val address: InetAddress)
