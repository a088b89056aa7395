/*
 * Adapts a Runnable to the platform's OnBackInvokedCallback, which exists from API 33, running the
 * action each time the dispatcher invokes back.
 */
package app.toolbar;

import android.window.OnBackInvokedCallback;

/**
 * A back callback that runs its action.
 */
public final class BackCallbackWrapper implements OnBackInvokedCallback {
    public final int mode;
    public final Runnable action;

    public BackCallbackWrapper(int mode, Runnable action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public void onBackInvoked() {
        action.run();
    }
}
