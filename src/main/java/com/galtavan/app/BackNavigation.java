/*
 * Offers one static entry point that sends a back press through the activity's
 * OnBackPressedDispatcher; it keeps no state and needs no instance.
 */
package com.galtavan.app;

import androidx.activity.ComponentActivity;

/**
 * The screen's ordinary back, used when the WebView has no history to go back in.
 */
public final class BackNavigation {

    public static void handleBackPressed(ComponentActivity activity) {
        // With no back callback registered, the dispatcher falls back to the activity's own back,
        // which leaves the screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
