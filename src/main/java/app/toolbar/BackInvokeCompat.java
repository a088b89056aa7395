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
        // Fails with NullPointerException at creation time rather than when back is invoked.
        Objects.requireNonNull(action);
        return new BackCallbackWrapper(0, action);
    }

    /**
     * The callback runs ahead of default-priority callbacks. The arguments must be a dispatcher
     * and a callback, or the casts throw.
     */
    public static void registerCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, (OnBackInvokedCallback) callback);
    }

    public static void unregisterCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
