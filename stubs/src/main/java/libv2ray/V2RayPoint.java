// Stand-in for the native tunnel core (libv2ray): start/stop with a config; measureDelay() times a real TCP connection to the config's server address.
package libv2ray;

import android.util.Base64;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

import org.json.JSONObject;

public class V2RayPoint {
    private String config;

    public void start(String config) {
        this.config = config;
    }

    public void stop() {
        config = null;
    }

    /** Milliseconds (rounded up) to open a TCP connection to the server, or -1 when that fails or nothing runs. */
    public long measureDelay() {
        long started = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(serverAddress(config.trim()), 5000);
            return (System.nanoTime() - started + 999_999) / 1_000_000;
        } catch (Exception e) {
            return -1;
        }
    }

    // A JSON config names its server in the first outbound; vmess links carry Base64 JSON; other
    // share links carry host:port.
    private static InetSocketAddress serverAddress(String config) throws Exception {
        if (config.startsWith("vmess://")) {
            JSONObject server = new JSONObject(new String(Base64.decode(config.substring(8), Base64.DEFAULT), "UTF-8"));
            return new InetSocketAddress(server.getString("add"), server.getInt("port"));
        }
        if (config.startsWith("{")) {
            JSONObject settings = new JSONObject(config).getJSONArray("outbounds").getJSONObject(0).getJSONObject("settings");
            JSONObject server = settings.getJSONArray(settings.has("vnext") ? "vnext" : "servers").getJSONObject(0);
            return new InetSocketAddress(server.getString("address"), server.getInt("port"));
        }
        URI uri = new URI(config);
        return new InetSocketAddress(uri.getHost(), uri.getPort());
    }
}
