/*
 * Robolectric tests of the fallback WebView screen. Setup starts it on an https address and
 * reaches the WebView through customViewContainer. Each test drives one client or listener through
 * the ShadowWebView and checks what was loaded, opened or cancelled.
 */
package tv.stardial.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SafeWebViewActivityTest {
    private SafeWebViewActivity activity;
    private WebView webView;
    private ShadowWebView shadowWebView;
    /**
     * One flag that the anonymous handlers set; JUnit makes a new test instance per test, so it
     * starts false each time.
     */
    private final boolean[] called = {false};

    @Before
    public void startOnTheAddress() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/"));
        activity = Robolectric.buildActivity(SafeWebViewActivity.class, intent).setup().get();
        // Child 0, because onCreate adds the WebView to the container before anything else.
        webView = (WebView) activity.customViewContainer.getChildAt(0);
        shadowWebView = shadowOf(webView);
    }

    private String opened() {
        // getNextStartedActivity removes the intent it returns, so consecutive calls see
        // successive launches and then null once none remain.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    @Test
    public void loadsTheAddressWithScriptsAndStorage() {
        assertEquals("https://example.com/", shadowWebView.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
    }

    private boolean follow(String url) {
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
        return shadowWebView.getWebViewClient().shouldOverrideUrlLoading(webView, request);
    }

    @Test
    public void linksStayOnTheSiteAndOthersOpenOutsideOverHttps() {
        // false means the WebView loads the link itself; both the start host and a subdomain stay
        // in.
        assertFalse(follow("https://example.com/page"));
        assertFalse(follow("https://www.example.com/"));
        assertNull(opened());
        // An outside link is taken by the client and opened in another app, with its http scheme
        // changed to https, as the next assertion expects.
        assertTrue(follow("http://other.org/a?b=c"));
        assertEquals("https://other.org/a?b=c", opened());
        // A host that merely ends with the allowed name, without the dot, counts as outside.
        assertTrue(follow("https://notexample.com/"));
        assertEquals("https://notexample.com/", opened());
        // A non-web scheme is consumed without anything being opened.
        assertTrue(follow("market://details?id=x"));
        assertNull(opened());
    }

    @Test
    public void certificateErrorsCancelTheLoad() {
        // The client must call cancel even when it is given a null error.
        shadowWebView.getWebViewClient().onReceivedSslError(webView, new SslErrorHandler() {
            @Override
            public void cancel() {
                called[0] = true;
            }
        }, null);
        assertTrue(called[0]);
    }

    @Test
    public void downloadsOpenOutside() {
        shadowWebView.getDownloadListener().onDownloadStart("https://example.com/f.zip", "", "", "application/zip", 1);
        assertEquals("https://example.com/f.zip", opened());
    }

    @Test
    public void fullscreenVideoShowsAndHides() {
        WebChromeClient chrome = shadowWebView.getWebChromeClient();
        View video = new View(activity);
        View decor = activity.getWindow().getDecorView();
        chrome.onShowCustomView(video, null);
        assertSame(activity.customViewContainer, video.getParent());
        // Sticky immersive fullscreen with the navigation bar hidden while the custom view shows,
        // and all flags cleared again after it hides.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
                decor.getSystemUiVisibility());
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertEquals(0, decor.getSystemUiVisibility());
    }

    @Test
    public void permissionRequestsAreDeniedAndNoFileChooserIsShown() {
        WebChromeClient chrome = shadowWebView.getWebChromeClient();
        chrome.onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() {
                return null;
            }

            public String[] getResources() {
                return null;
            }

            public void grant(String[] resources) {
            }

            public void deny() {
                called[0] = true;
            }
        });
        assertTrue(called[0]);
        assertFalse(chrome.onShowFileChooser(webView, null, null));
    }
}
