/*
 * Launches MainActivity under Robolectric from the package's launch intent before each test, then
 * checks the window, the web settings and the AppSystemBars setColors call. The setColors helper
 * posts a message through the bridge's JavaScript interface as the page would, and reads the reply
 * from the last script the WebView evaluated. assertBars checks both bar colours but only the two
 * light-icon bits, so other system UI flags never affect it.
 */
package com.ixrevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Both light-icon bits together; masking with them ignores every other system UI flag.
     */
    private static final int LIGHT_BARS =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
    /**
     * An unrelated flag the tests set by hand, to show that recolouring and resuming change only
     * the light-icon bits.
     */
    private static final int OTHER_FLAG = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Window window;
    private View decorView;
    private ShadowWebView page;
    /**
     * JUnit builds a new instance for each test, so ids restart at 1 and each answer can be
     * matched to the call that caused it.
     */
    private int lastCallbackId;

    @Before
    public void launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ixrevo.app");
        // setup() runs create through resume, so the bridge and its WebView exist before any test
        // starts.
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        activity = controller.get();
        window = activity.getWindow();
        decorView = window.getDecorView();
        page = shadowOf(activity.getBridge().getWebView());
    }

    /** Sends setColors as the page does, and returns the answer the page gets. */
    private JSONObject setColors(String options) throws Exception {
        String callbackId = String.valueOf(++lastCallbackId);
        Object bridge = page.getJavascriptInterface("androidBridge");
        String message = "{\"pluginId\":\"AppSystemBars\",\"methodName\":\"setColors\","
                + "\"callbackId\":\"" + callbackId + "\",\"options\":" + options + "}";
        bridge.getClass().getMethod("postMessage", String.class).invoke(bridge, message);
        // Answers go through runOnUiThread, which runs at once on the main thread that Robolectric
        // tests use, so the script is already recorded here.
        String script = page.getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("window.androidBridgeAnswer("));
        // Keeps what lies between the first parenthesis and the last character:
        // window.androidBridgeAnswer({"callbackId":"1","success":true}) leaves the bare JSON
        // object.
        JSONObject answer = new JSONObject(script.substring(script.indexOf('(') + 1, script.length() - 1));
        // A different id would mean the script is a stale answer to an earlier call.
        assertEquals(callbackId, answer.getString("callbackId"));
        return answer;
    }

    private void assertBars(int color, boolean darkIcons) {
        assertEquals(color, window.getStatusBarColor());
        assertEquals(color, window.getNavigationBarColor());
        // darkIcons true needs both bits set and false needs neither, so a single bit fails either
        // way.
        assertEquals(darkIcons ? LIGHT_BARS : 0, decorView.getSystemUiVisibility() & LIGHT_BARS);
    }

    @Test
    public void startShowsWhiteBarsWithDarkIconsAndLoadsImages() {
        assertEquals(activity.getString(R.string.title_activity_main), activity.getTitle().toString());
        WebSettings settings = activity.getBridge().getWebView().getSettings();
        assertTrue(settings.getLoadsImagesAutomatically());
        assertFalse(settings.getBlockNetworkImage());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, settings.getMixedContentMode());
        // The cast fails if the window background is not a plain colour drawable.
        assertEquals(Color.WHITE, ((ColorDrawable) shadowOf(window).getBackgroundDrawable()).getColor());
        assertBars(Color.WHITE, true);
    }

    @Test
    public void resumeRevertsColorsSetFromThePage() throws Exception {
        setColors("{\"color\":\"#102030\",\"darkIcons\":false}");
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | OTHER_FLAG);

        // Resuming alone must restore white bars with dark icons while keeping the flag set above.
        controller.pause().resume();

        assertBars(Color.WHITE, true);
        assertEquals(OTHER_FLAG, decorView.getSystemUiVisibility() & OTHER_FLAG);
    }

    @Test
    public void setColorsRecoloursBarsBeforeResolving() throws Exception {
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | OTHER_FLAG);

        JSONObject answer = setColors("{\"color\":\"#102030\",\"darkIcons\":false}");

        assertTrue(answer.getBoolean("success"));
        assertBars(Color.parseColor("#102030"), false);
        assertEquals(OTHER_FLAG, decorView.getSystemUiVisibility() & OTHER_FLAG);
    }

    @Test
    public void setColorsWithoutArgumentsGivesWhiteBarsWithDarkIcons() throws Exception {
        setColors("{\"color\":\"#102030\",\"darkIcons\":false}");

        // Empty options carry neither key, so both defaults apply over the dark state set just
        // before.
        assertTrue(setColors("{}").getBoolean("success"));
        assertBars(Color.WHITE, true);
    }

    @Test
    public void setColorsRejectsAnUnparseableColourAndKeepsTheBars() throws Exception {
        setColors("{\"color\":\"#102030\",\"darkIcons\":false}");

        JSONObject answer = setColors("{\"color\":\"not-a-colour\"}");

        assertFalse(answer.getBoolean("success"));
        assertEquals("Invalid color format", answer.getString("message"));
        assertBars(Color.parseColor("#102030"), false);
    }
}
