package app.web;

import android.net.Uri;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import tv.stardial.app.SafeWebViewActivity;

public final class FullscreenChromeClient extends WebChromeClient {
    public final SafeWebViewActivity activity;

    public FullscreenChromeClient(SafeWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning false means no chooser is shown, and the callback is never invoked.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // File upload not supported
        return false;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Deny all site permissions
        request.deny();
    }

    /**
     * The view is stored on the activity so onHideCustomView can find and remove it later.
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        activity.customView = view;
        // The view fills the container.
        activity.customViewContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // These flags hide the status and navigation bars in sticky immersive mode.
        int flags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    @Override
    public void onHideCustomView() {
        // Remove the custom view if one is shown
        if (activity.customView != null) {
            activity.customViewContainer.removeView(activity.customView);
            activity.customView = null;
        }

        // Show the status bar and other UI elements
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
    }
}
