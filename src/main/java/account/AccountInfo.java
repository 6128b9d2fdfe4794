package account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One user's account as the account server reports it: open connections against the allowed
 * limit, and the expiry as a date and as days left.
 */
public final class AccountInfo {
    public final String username;
    public final int connections;
    public final int connectionLimit;
    public final String expirationDate;
    public final int expirationDays;

    public AccountInfo(String username, int connections, int connectionLimit, String expirationDate, int expirationDays) {
        this.username = username;
        this.connections = connections;
        this.connectionLimit = connectionLimit;
        this.expirationDate = expirationDate;
        this.expirationDays = expirationDays;
    }

    /**
     * The JSON broadcast with the check result, under the keys the screen's receiver reads back.
     */
    public String toPayload() {
        try {
            // The keys must match what the receiver reads. JSONObject.put with a null value
            // removes the key, so a null username or expirationDate is left out of the payload.
            return new JSONObject()
                    .put("username", username)
                    .put("count_connections", connections)
                    .put("limit_connections", connectionLimit)
                    .put("expiration_date", expirationDate)
                    .put("expiration_days", expirationDays)
                    .toString();
        } catch (JSONException e) {
            // put throws only for a null name or a non-finite number, and neither can occur here.
            // This turns the checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Fills the notification text: each {key} of the payload in the template is replaced by its
     * value.
     */
    public String formatMessage(String template) {
        // Placeholders use the payload key names. A null username or expirationDate makes replace
        // throw NullPointerException. Example: "{count_connections}/{limit_connections}" with 2
        // and 5 gives "2/5".
        return template.replace("{username}", username)
                .replace("{count_connections}", String.valueOf(connections))
                .replace("{limit_connections}", String.valueOf(connectionLimit))
                .replace("{expiration_date}", expirationDate)
                .replace("{expiration_days}", String.valueOf(expirationDays));
    }
}
