package app.web;

import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import tv.stardial.app.SafeWebViewActivity;
import tv.stardial.app.StardialLauncherActivity;

public final class UrlWebViewClient extends WebViewClient {
    public final SafeWebViewActivity activity;

    public UrlWebViewClient(SafeWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * cancel() aborts the load on any certificate error, with no per-host exception.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Reject all SSL errors
        handler.cancel();
    }

    /**
     * Allowed URLs stay in the WebView. Other http/https URLs are opened
     * externally over https; all remaining URLs are blocked.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        // Returning false lets the WebView load allowed URLs itself.
        if (SafeWebViewActivity.isAllowedUrl(url)) {
            return false;
        }

        // Only open http/https, upgraded to https
        String scheme = url.getScheme();
        if ("https".equals(scheme) || "http".equals(scheme)) {
            StardialLauncherActivity.openUrl(activity, url.buildUpon().scheme("https").build().toString());
        }
        // All other schemes (market://, file://, etc.) are just blocked

        return true;
    }
}
