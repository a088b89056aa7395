package app.web;

import android.webkit.DownloadListener;

import tv.stardial.app.SafeWebViewActivity;
import tv.stardial.app.StardialLauncherActivity;

/**
 * DownloadListener that hands download URLs to the launcher activity.
 */
public final class DownloadStartListener implements DownloadListener {
    public final SafeWebViewActivity activity;

    public DownloadStartListener(SafeWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the URL is passed on. The user agent, content disposition, MIME type and length are
     * ignored.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Open the download URL through the launcher activity
        StardialLauncherActivity.openUrl(activity, url);
    }
}
