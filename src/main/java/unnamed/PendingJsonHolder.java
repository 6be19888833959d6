package unnamed;

import org.json.JSONObject;

/**
 * Keeps deep-link parameters until the step that uses them takes them.
 */
public final class PendingJsonHolder {

    private static final PendingJsonHolder INSTANCE = new PendingJsonHolder();
    private JSONObject pendingJson;

    public static PendingJsonHolder getInstance() {
        return INSTANCE;
    }

    /**
     * A second set before a take replaces the first.
     */
    public synchronized void setPendingJson(JSONObject json) {
        pendingJson = json;
    }

    /**
     * Returns the held parameters and clears them.
     */
    public synchronized JSONObject takePendingJson() {
        // Clearing the parameters on take means each set of parameters is used at most once.
        JSONObject json = pendingJson;
        pendingJson = null;
        return json;
    }
}
