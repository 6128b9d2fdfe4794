/*
 * Runs one background job chosen by an integer kind and returns its result untyped. Kind 0 reports
 * network connectivity, 1 stops the SSH VPN service, and 2 and 3 drain pdnsd or tun2socks process
 * output. Kinds 4 to 7 create a registry object or executors. Any other kind yields
 * EmptyTasks.EMPTY, because the empty list always maps to null.
 */
package app.vpn.task

import android.net.ConnectivityManager
import android.util.Log
import app.process.OutputLineHandler
import app.registry.Registry
import app.tasks.EmptyTasks
import app.tasks.TaskOwner
import app.tasks.model.Task
import app.util.Encodings
import com.bumptech.glide.PdnsdHelper
import com.bumptech.glide.Tun2SocksHelper
import com.taldalio.service.SshVpnService
import com.taldalio.service.SshVpnServiceManager
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.InterruptedIOException
import java.util.concurrent.Executors

// Each kind selects one background job; the result type depends on the kind.
class VpnBackgroundTask(val kind: Int) : () -> Any? {

    /**
     * This constructor selects kind 8, which takes the else branch.
     */
    constructor(owner: TaskOwner) : this(8)

    override fun invoke(): Any? = when(kind){
        // Yields false when no service reference is held, the reference was cleared, or there is
        // no active network; otherwise it yields that network's connected flag.
        0 -> {
                (SshVpnServiceManager.serviceRef?.get() as SshVpnService?)?.let { s -> (s.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo?.isConnected } ?: false
            }
        1 -> {
            SshVpnServiceManager.stop()
            Unit
        }
        2 ->{
            try {
                val p = PdnsdHelper.process
                if (p == null) {
                } else {
                    val input = p.inputStream
                    if (input == null) {
                    } else {
                        // The use block closes the reader and the process stream under it whether
                        // readLines returns or throws.
                        BufferedReader(InputStreamReader(input, Encodings.UTF8), 8_192).use { Tun2SocksHelper.readLines(it, OutputLineHandler(14)) }
                    }
                }
            } catch (e: InterruptedIOException) {
                // An interrupted read is logged at info level as an ordinary stop, while any other
                // failure is logged as an error; both paths return Unit.
                Log.i("Pdnsd", "Pdnsd thread interrupted")
            } catch (e: Exception) {
                Log.e("Pdnsd", "Failed to read process output", e)
            }
            Unit
        }
        3 ->{
            try {
                val p = Tun2SocksHelper.process
                if (p == null) {
                } else {
                    val input = p.inputStream
                    if (input == null) {
                    } else {
                        BufferedReader(InputStreamReader(input, Encodings.UTF8), 8_192).use { Tun2SocksHelper.readLines(it, OutputLineHandler(15)) }
                    }
                }
            } catch (e: InterruptedIOException) {
                Log.i("Tun2Socks", "tun2socks thread interrupted")
            } catch (e: Exception) {
                Log.e("Tun2Socks", "Failed to read process output", e)
            }
            Unit
        }
    4 -> Registry.instance.create()
        // Kinds 5 and 7 each build a new single-thread executor on every call, and the caller owns
        // it.
        5 -> Executors.newSingleThreadExecutor()
        6 -> Executors.newScheduledThreadPool(1)
        7 ->  Executors.newSingleThreadExecutor()
        else ->  ArrayList<Task>(0).let { if (it.isEmpty()) null else it }?.toTypedArray() ?: EmptyTasks.EMPTY
    }
}
