/*
 * Runs the Capacitor bridge screen and keeps its look fixed. It registers the system-bar plugin,
 * then on create and on every resume turns on image loading in the bridge WebView and paints the
 * window background, status bar and navigation bar white with dark icons. Because this reruns on
 * resume, colors set earlier through the plugin are reset each time the screen returns.
 */
package com.ixrevo.app;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The plugin is registered before super.onCreate, which builds the bridge that loads
        // registered plugins.
        registerPlugin(SystemBarsPlugin.class);
        super.onCreate(savedInstanceState);
        configureWebViewForImages();
        applyDefaultSystemBars();
    }

    @Override
    public void onResume() {
        super.onResume();
        configureWebViewForImages();
        applyDefaultSystemBars();
    }

    private void configureWebViewForImages() {
        // Before the bridge or its WebView exists, this returns and changes nothing.
        if (getBridge() == null || getBridge().getWebView() == null) {
            return;
        }
        WebSettings settings = getBridge().getWebView().getSettings();
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        // Compatibility mode lets the WebView load some mixed content, such as images over http on
        // an https page.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    private void applyDefaultSystemBars() {
        Window window = getWindow();
        int color = Color.parseColor("#ffffff");
        window.setBackgroundDrawable(new ColorDrawable(color));
        window.setStatusBarColor(color);
        window.setNavigationBarColor(color);

        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // OR-ing keeps the other visibility flags already set.
        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        decorView.setSystemUiVisibility(flags);
    }
}
