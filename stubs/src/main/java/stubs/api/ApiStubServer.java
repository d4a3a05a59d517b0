// Stand-in for the app's API server: answers ApiService's calls on this machine from a data file.
package stubs.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Each top-level key of the data is a call's path ("/advertise-info" answers data["advertise-info"]
 * as JSON). The smart-profile list goes out as the Base64 of its JSON text, as the app expects.
 */
public final class ApiStubServer {
  private static final String SMART_PROFILES = "smart-profiles";

  private final JsonObject data;
  private HttpServer server;

  public ApiStubServer(String dataJson) {
    data = JsonParser.parseString(dataJson).getAsJsonObject();
  }

  /** Port 0 takes any free port. */
  public ApiStubServer start(int port) {
    try {
      server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    server.createContext("/", this::answer);
    server.start();
    return this;
  }

  public String baseUrl() {
    InetSocketAddress address = server.getAddress();
    return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
  }

  public void stop() {
    server.stop(0);
  }

  private void answer(HttpExchange exchange) throws IOException {
    String key = exchange.getRequestURI().getPath().substring(1);
    JsonElement value = data.get(key);
    if (value == null) {
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
      return;
    }
    byte[] body = value.toString().getBytes(StandardCharsets.UTF_8);
    if (key.equals(SMART_PROFILES)) {
      body = Base64.getEncoder().encode(body);
      exchange.getResponseHeaders().set("Content-Type", "text/plain");
    } else {
      exchange.getResponseHeaders().set("Content-Type", "application/json");
    }
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  /** The text of api-data.json shipped beside this class. */
  public static String defaultData() {
    try (InputStream in = ApiStubServer.class.getResourceAsStream("/api-data.json")) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** Args: [port] (default: any free port). Prints the base URL and serves until killed. */
  public static void main(String[] args) {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
    System.out.println(new ApiStubServer(defaultData()).start(port).baseUrl());
  }
}
