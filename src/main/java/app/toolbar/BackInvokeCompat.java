/*
 * Static helpers around the platform back-invocation API: find a view's dispatcher, wrap a
 * Runnable as a callback, and register or unregister that callback. A callback registered through
 * registerCallback is removed by passing the same dispatcher and callback to unregisterCallback.
 */
package app.toolbar;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackInvokeCompat {
    public static OnBackInvokedDispatcher getDispatcher(View view) {
        return view.findOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback createCallback(Runnable action) {
        // A null action fails here, at creation, rather than later when back is invoked.
        Objects.requireNonNull(action);
        return new BackCallbackWrapper(0, action);
    }

    /**
     * The callback runs ahead of default-priority callbacks.
     */
    public static void registerCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    public static void unregisterCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.unregisterOnBackInvokedCallback(callback);
    }
}
