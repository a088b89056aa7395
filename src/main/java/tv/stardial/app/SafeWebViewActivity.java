/*
 * Fallback screen that shows the start address in a WebView with JavaScript and DOM storage on,
 * and routes loads, fullscreen video and downloads through its clients. The start host is kept in
 * a static field, which the static isAllowedUrl reads and which a later start replaces.
 */
package tv.stardial.app;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.web.DownloadStartListener;
import app.web.FullscreenChromeClient;
import app.web.UrlWebViewClient;

/**
 * Shows the web app, started with its address as the intent's data, in a WebView that keeps to
 * the address's host.
 */
public class SafeWebViewActivity extends Activity {
    /**
     * The host of the address the screen was last started with.
     */
    public static String allowedHost;
    public View customView;
    public FrameLayout customViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri startUri = getIntent().getData();
        allowedHost = startUri.getHost();

        WebView webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new UrlWebViewClient(this));
        webView.setWebChromeClient(new FullscreenChromeClient(this));
        webView.setDownloadListener(new DownloadStartListener(this));

        customViewContainer = new FrameLayout(this);
        // The WebView is the container's first child; the fullscreen chrome client puts its custom
        // view in this same container.
        customViewContainer.addView(webView);
        setContentView(customViewContainer);
        // The page is loaded only after the clients are set, so the first page already passes
        // through them.
        webView.loadUrl(startUri.toString());
    }

    /**
     * True for https URLs on the start address's host or one of its subdomains.
     */
    public static boolean isAllowedUrl(Uri url) {
        String host = url.getHost();
        // With allowedHost a.b, the hosts a.b and x.a.b pass, xa.b fails because the dot is
        // required, and an http URL fails on its scheme.
        return "https".equals(url.getScheme()) && host != null
                && (host.equals(allowedHost) || host.endsWith("." + allowedHost));
    }
}
