// Stand-in for the Capacitor runtime, which can't run on this project's host (see README.md).
package com.getcapacitor;

import android.app.Activity;

/** Base of the plugins that the bridge registers. */
public class Plugin {
    Bridge bridge;

    public Activity getActivity() {
        return bridge.getActivity();
    }
}
