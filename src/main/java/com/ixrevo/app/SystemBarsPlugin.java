/*
 * Lets web code change the status and navigation bar color and icon shade through the plugin named
 * AppSystemBars. setColors parses its arguments on the calling thread and rejects a bad color
 * before touching the window. Valid values are applied on the UI thread, and the call resolves
 * only after that.
 */
package com.ixrevo.app;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "AppSystemBars")
public class SystemBarsPlugin extends Plugin {
    @PluginMethod
    public void setColors(PluginCall call) {
        // A missing color falls back to white and a missing darkIcons falls back to true, the same
        // look MainActivity applies.
        String colorValue = call.getString("color", "#ffffff");
        boolean darkIcons = call.getBoolean("darkIcons", true);

        int color;
        try {
            color = Color.parseColor(colorValue);
        } catch (IllegalArgumentException error) {
            call.reject("Invalid color format", error);
            // Returning here keeps a rejected call from also being resolved.
            return;
        }

        getActivity().runOnUiThread(() -> {
            applySystemBars(color, darkIcons);
            // Resolving inside the posted task means the promise settles only after the bars have
            // changed.
            call.resolve();
        });
    }

    private void applySystemBars(int color, boolean darkIcons) {
        Window window = getActivity().getWindow();
        window.setStatusBarColor(color);
        window.setNavigationBarColor(color);
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();

        // Each light flag is set or cleared, so a call can switch icons either way while other
        // flags stay unchanged.
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }

        decorView.setSystemUiVisibility(flags);
    }
}
