package testing

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.prefs.AppPrefs
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.api.ApiStubServer
import java.time.Duration

/** Machine state for tests: the network, the stub API server, and the main looper. */
object TestEnv {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Runs what the main looper has due within [millis] from now, moving the clock that far. */
    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The active network on Wi-Fi (online), or with no transport at all (offline). */
    fun network(online: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * Starts the stub API server with its default data, changed by [edit], and points the app at it. The app keeps
     * the first base URL it reads, so a server restarted with other data must take the same [port] (0: any free).
     */
    fun server(port: Int = 0, edit: (JsonObject) -> Unit = {}): ApiStubServer {
        val data = JsonParser.parseString(ApiStubServer.defaultData()).asJsonObject
        edit(data)
        val server = ApiStubServer(data.toString()).start(port)
        AppPrefs.setBaseUrl(server.baseUrl())
        return server
    }

    /** Runs what the main looper has (answers from other threads included) until [done], without moving the clock. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "not reached in 15 s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
