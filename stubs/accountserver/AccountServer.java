package accountserver;

/*
 * Stand-in for the account server the account check asks (POST http://<server host>/checkUser
 * with {"user", "deviceId"}): a small HTTP server on this machine's loopback that answers from its
 * user table. Each device that checks a user counts as one of that user's connections; an unknown
 * user gets 404 with {"error": ...}. Point the app at it with the system property
 * account.address=127.0.0.1:<port>.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountServer implements AutoCloseable {

    private static final class User {
        final int limit;
        final LocalDate expires;
        final Set<String> devices = ConcurrentHashMap.newKeySet();

        User(int limit, LocalDate expires) {
            this.limit = limit;
            this.expires = expires;
        }
    }

    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final HttpServer server;

    public AccountServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/checkUser", this::checkUser);
        server.start();
    }

    /** Adds a user allowed limit connections until expires (yyyy-MM-dd), with devices already connected. */
    public void addUser(String name, int limit, String expires, String... devices) {
        User user = new User(limit, LocalDate.parse(expires));
        user.devices.addAll(Arrays.asList(devices));
        users.put(name, user);
    }

    /** host:port to set as account.address. */
    public String address() {
        return server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void checkUser(HttpExchange exchange) throws IOException {
        int code;
        String answer;
        try (InputStream in = exchange.getRequestBody()) {
            JSONObject request = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            String name = request.getString("user");
            User user = users.get(name);
            if (user == null) {
                code = 404;
                answer = new JSONObject().put("error", "User " + name + " not found").toString();
            } else {
                user.devices.add(request.getString("deviceId"));
                code = 200;
                answer = new JSONObject().put("username", name)
                        .put("count_connections", user.devices.size())
                        .put("limit_connections", user.limit)
                        .put("expiration_date", user.expires.toString())
                        .put("expiration_days", ChronoUnit.DAYS.between(LocalDate.now(), user.expires)).toString();
            }
        } catch (JSONException e) {
            code = 400;
            answer = "{\"error\":" + JSONObject.quote("Bad request: " + e.getMessage()) + "}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
