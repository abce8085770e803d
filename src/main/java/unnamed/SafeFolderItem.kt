package unnamed

import jcifs.context.SingletonContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.UnknownHostException
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * The SMB servers that answer on the local network. Collected, it asks every other address of each
 * IPv4 network of at most 256 addresses for its NetBIOS names, each on the context that it is
 * collected in, and sends a server that has the file server name (type 0x20) as it answers. state
 * holds the servers found so far while a search runs, then its outcome.
 */
class SafeFolderItem : FlowSource() {
    @JvmField val state = MutableObservableValue(null)

    // The running search, which a cancel interrupts.
    @JvmField @Volatile var future: Future<*>? = null

    // A search starts from the servers of the last one, which it keeps only if they answer again.
    fun start() {
        val last = (state.value as Outcome?)?.value() as List<*>?
        future = executor.submit(ActionTask(last, this, 17.toByte()))
    }

    fun update(snapshot: LoadingState) = state.postValue(snapshot)

    fun postResult(result: Outcome) = state.postValue(result)

    override suspend fun collect(collector: FlowCollector<Any?>) = channelFlow {
        for (address in addresses()) {
            launch {
                runInterruptible { findServer(address) }?.let { send(it) }
            }
        }
    }.collect(collector)

    companion object {
        private val executor = Executors.newSingleThreadExecutor()

        private fun addresses(): List<InetAddress> {
            val addresses = ArrayList<InetAddress>()
            for (network in NetworkInterface.getNetworkInterfaces()) {
                if (!network.isUp || network.isLoopback) {
                    continue
                }
                for (address in network.interfaceAddresses) {
                    if (address.address !is Inet4Address || address.networkPrefixLength < 24) {
                        continue
                    }
                    val own = address.address.address
                    val hostBits = 32 - address.networkPrefixLength
                    val base = (own[0].toInt() and 0xFF shl 24 or (own[1].toInt() and 0xFF shl 16)
                            or (own[2].toInt() and 0xFF shl 8) or (own[3].toInt() and 0xFF)) ushr hostBits shl hostBits
                    for (host in 1 until (1 shl hostBits) - 1) {
                        val value = base or host
                        val candidate = InetAddress.getByAddress(byteArrayOf((value ushr 24).toByte(),
                                (value ushr 16).toByte(), (value ushr 8).toByte(), value.toByte()))
                        if (candidate != address.address) {
                            addresses.add(candidate)
                        }
                    }
                }
            }
            return addresses
        }

        private fun findServer(address: InetAddress): ServerState? {
            try {
                for (name in SingletonContext.getInstance().nameServiceClient.getNbtAllByAddress(address.hostAddress)) {
                    if (name.nameType == 0x20) {
                        return ServerState(address.hostAddress, name.hostName)
                    }
                }
            } catch (e: UnknownHostException) {
                // Nothing answered there.
            }
            return null
        }
    }
}
