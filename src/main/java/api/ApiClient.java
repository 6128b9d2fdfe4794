package api;

import account.AccountInfo;

import call.PendingCall;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import request.RequestState;

/**
 * Client of the account server (kind 7): POST /checkUser on the server's host with the user and
 * this device's id, answered by the account as JSON or by an {"error": ...} message. The system
 * property "account.address" (host:port), when set, is where every host is reached.
 */
public final class ApiClient {
    public final int kind;
    public final RequestState state;

    public ApiClient(int kind, RequestState state) {
        this.kind = kind;
        this.state = state;
    }

    public final AccountInfo checkUser(String user, String host, String deviceId) throws IOException, JSONException {
        String address = System.getProperty("account.address");
        // When the property is set, the host argument is ignored for every call.
        URL url = new URL("http://" + (address != null ? address : host) + "/checkUser");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Ten seconds each for connecting and reading; a timeout surfaces as an IOException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        // The flag is reset before the call is published, so a cancel left over from an earlier
        // call does not drop this one.
        state.cancelled = false;
        state.activeCall = new PendingCall(connection);
        try {
            byte[] body = new JSONObject().put("user", user).put("deviceId", deviceId).toString().getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            // Status 400 and above reads the error stream, which may be null; the loop then reads
            // nothing and the body stays empty.
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                byte[] buffer = new byte[4096];
                for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                    text.write(buffer, 0, n);
                }
            }
            // A cancel that came while the response was on its way drops it.
            if (state.cancelled) {
                throw new IOException("Canceled");
            }
            // The body is parsed before the status check, so an error body that is not JSON throws
            // JSONException, not the HTTP error.
            JSONObject json = new JSONObject(text.toString("UTF-8"));
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException(json.optString("error", "HTTP " + code));
            }
            return new AccountInfo(json.getString("username"), json.getInt("count_connections"), json.getInt("limit_connections"), json.getString("expiration_date"), json.getInt("expiration_days"));
        } finally {
            // Cleared on every exit, success or failure, so activeCall never outlives this call.
            state.activeCall = null;
        }
    }
}
