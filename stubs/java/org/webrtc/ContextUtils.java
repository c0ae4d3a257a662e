/*
 * Keeps the context but, unlike WebRTC, offers no getter.
 */
package org.webrtc;

import android.content.Context;

/**
 * Stand-in for WebRTC's ContextUtils, which is not served here: it only keeps the application
 * context that MaApplication hands it, the one member the app calls.
 */
public class ContextUtils {
    private static Context s_applicationContext;

    public static void initialize(Context applicationContext) {
        s_applicationContext = applicationContext;
    }
}
