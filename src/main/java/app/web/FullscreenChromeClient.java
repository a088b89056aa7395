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

    public FullscreenChromeClient(SafeWebViewActivity a) {
        this.activity = a;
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
        SafeWebViewActivity a = this.activity;

        a.customView = view;
        // -1 is MATCH_PARENT for both width and height, so the view fills the container.
        a.customViewContainer.addView(view, new FrameLayout.LayoutParams(-1, -1));

        // These are the View.SYSTEM_UI_FLAG_* values written as literals. Together they give 4 | 2
        // | 4096 = 4102, which hides the status and navigation bars in sticky immersive mode.
        int SYSTEM_UI_FLAG_HIDE_NAVIGATION = 2;
        int SYSTEM_UI_FLAG_FULLSCREEN = 4;
        int SYSTEM_UI_FLAG_IMMERSIVE_STICKY = 4096;

        int flags = SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        a.getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    @Override
    public void onHideCustomView() {
        SafeWebViewActivity a = this.activity;

        // Remove the custom view if one is shown
        if (a.customView != null) {
            a.customViewContainer.removeView(a.customView);
            a.customView = null;
        }

        // Show the status bar and other UI elements
        a.getWindow().getDecorView().setSystemUiVisibility(0);
    }
}
