/*
 * Launches MainActivity under Robolectric through the package's launch intent and prints the app
 * name, the launched class, the title, the URL the WebView last loaded and both bar colours. It
 * makes no assertions, so it fails only if startup throws.
 */
package com.ixrevo.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does, under Robolectric (its host here), and prints what it shows.
 * Not a test: run it with {@code mvn test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ixrevo.app");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        Window window = activity.getWindow();
        int lightBars = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        System.out.printf("%s started: %s, titled \"%s\"%n", activity.getString(R.string.app_name),
                launcher.getComponent().getClassName(), activity.getTitle());
        System.out.println("Web layer: " + shadowOf(activity.getBridge().getWebView()).getLastLoadedUrl());
        // Masking with 0xffffff drops the alpha byte, so opaque white prints as #ffffff.
        System.out.printf("Status bar #%06x, navigation bar #%06x, dark icons %b%n",
                window.getStatusBarColor() & 0xffffff, window.getNavigationBarColor() & 0xffffff,
                (window.getDecorView().getSystemUiVisibility() & lightBars) == lightBars);
    }
}
