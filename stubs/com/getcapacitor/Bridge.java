// Stand-in for the Capacitor runtime, which can't run on this project's host (see README.md).
package com.getcapacitor;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.getcapacitor.annotation.CapacitorPlugin;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Joins the web layer and the plugins. The page calls {@code androidBridge.postMessage(json)} with
 * {@code {"pluginId", "methodName", "options", "callbackId"}}; each answer reaches it as
 * {@code window.androidBridgeAnswer({"callbackId", "success", "message"})}.
 */
public class Bridge {
    /**
     * This stub loads the page from a file URL, whereas Capacitor serves the app's assets from its
     * own local server on localhost.
     */
    private static final String START_PAGE = "file:///android_asset/public/index.html";
    private static final String TAG = "Bridge";

    private final Activity activity;
    private final WebView webView;
    private final Map<String, Plugin> plugins = new HashMap<>();

    Bridge(Activity activity, List<Class<? extends Plugin>> pluginClasses) {
        this.activity = activity;
        for (Class<? extends Plugin> pluginClass : pluginClasses) {
            try {
                Plugin plugin = pluginClass.getDeclaredConstructor().newInstance();
                plugin.bridge = this;
                plugins.put(pluginClass.getAnnotation(CapacitorPlugin.class).name(), plugin);
            } catch (ReflectiveOperationException error) {
                throw new IllegalStateException("Cannot create plugin " + pluginClass.getName(), error);
            }
        }
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "androidBridge");
        webView.loadUrl(START_PAGE);
    }

    public WebView getWebView() {
        return webView;
    }

    Activity getActivity() {
        return activity;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        try {
            JSONObject json = new JSONObject(message);
            String pluginId = json.getString("pluginId");
            String methodName = json.getString("methodName");
            JSONObject options = json.optJSONObject("options");
            PluginCall call = new PluginCall(this, json.getString("callbackId"),
                    options != null ? options : new JSONObject());
            Plugin plugin = plugins.get(pluginId);
            if (plugin == null) {
                call.reject("Plugin " + pluginId + " is not registered", null);
                return;
            }
            // The plugin method runs on the thread that delivered the message, whereas Capacitor
            // queues plugin calls on its own background handler thread.
            invoke(plugin, methodName, call);
        } catch (JSONException error) {
            Log.e(TAG, "Unreadable message from the web layer: " + message, error);
        }
    }

    private void invoke(Plugin plugin, String methodName, PluginCall call) {
        try {
            Method method = plugin.getClass().getMethod(methodName, PluginCall.class);
            if (!method.isAnnotationPresent(PluginMethod.class)) {
                throw new NoSuchMethodException(methodName + " is not marked @PluginMethod");
            }
            method.invoke(plugin, call);
        } catch (NoSuchMethodException error) {
            call.reject("Method " + methodName + " is not a plugin method", error);
        } catch (IllegalAccessException | InvocationTargetException error) {
            call.reject("Plugin method " + methodName + " failed", error);
        }
    }

    void answer(String callbackId, boolean success, String message) {
        String answer;
        try {
            answer = new JSONObject().put("callbackId", callbackId).put("success", success)
                    .putOpt("message", message).toString();
        } catch (JSONException error) {
            throw new IllegalStateException(error);
        }
        // Capacitor delivers answers through window.Capacitor.fromNative instead of this function.
        String script = "window.androidBridgeAnswer(" + answer + ")";
        activity.runOnUiThread(() -> webView.evaluateJavascript(script, null));
    }
}
