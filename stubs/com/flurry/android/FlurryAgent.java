// Stand-in for the Flurry analytics SDK: the versions that Maven Central serves (12.1.0 to 13.1.0)
// have no onStartSession(Context, String) or onPageView(), which the screens call. It sends nothing
// and only logs each call, so the screens' analytics calls run.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    private FlurryAgent() {
    }

    /**
     * Ignores apiKey, which Flurry uses to identify the app.
     */
    public static void onStartSession(Context context, String apiKey) {
        Log.i(TAG, "onStartSession " + context.getClass().getSimpleName());
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "onEndSession " + context.getClass().getSimpleName());
    }

    public static void onPageView() {
        Log.i(TAG, "onPageView");
    }

    public static void logEvent(String eventId) {
        Log.i(TAG, "logEvent " + eventId);
    }
}
