// Stand-in for the Capacitor runtime, which can't run on this project's host (see README.md).
package com.getcapacitor;

import android.util.Log;

import org.json.JSONObject;

/** One call from the web layer: its options, and the answer that goes back for its callback id. */
public class PluginCall {
    private final Bridge bridge;
    private final String callbackId;
    private final JSONObject options;

    PluginCall(Bridge bridge, String callbackId, JSONObject options) {
        this.bridge = bridge;
        this.callbackId = callbackId;
        this.options = options;
    }

    public String getString(String name, String defaultValue) {
        Object value = options.opt(name);
        return value instanceof String ? (String) value : defaultValue;
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        Object value = options.opt(name);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public void resolve() {
        bridge.answer(callbackId, true, null);
    }

    public void reject(String message, Exception error) {
        Log.w("PluginCall", message, error);
        bridge.answer(callbackId, false, message);
    }
}
