/*
 * Entry screen that reads the web app's address from its own manifest meta-data. It takes as the
 * browser the first activity viewing that address that the filter rejects. It then either posts a
 * LauncherRunnable to the main looper or shows a dialog to get a browser, continue in
 * SafeWebViewActivity or exit. launchTrustedActivity starts the next screen and then posts a
 * second runnable.
 */
package tv.stardial.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.web.DialogInfo;
import app.web.LaunchClickListener;
import app.web.LauncherDialogClickListener;
import app.web.LauncherRunnable;
import app.web.TrustedActivityFilter;
import trusted.ActivityFilter;

/**
 * Opens the web app whose address the manifest gives: in a browser as a trusted web activity, or,
 * when no browser can show it and the user continues, in SafeWebViewActivity.
 */
public class StardialLauncherActivity extends Activity {
    public boolean closing;
    public Uri startUri;
    /**
     * The package of the browser that shows the web app, or null when there is none.
     */
    public String browserPackage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager pm = getPackageManager();
        try {
            // The address sits in this activity's own meta-data under
            // TrustedActivityFilter.TRUSTED_ACTIVITY_META, and the lookup needs GET_META_DATA,
            // without which metaData is null.
            startUri = Uri.parse(pm.getActivityInfo(getComponentName(), PackageManager.GET_META_DATA)
                    .metaData.getString(TrustedActivityFilter.TRUSTED_ACTIVITY_META));
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for this activity's own component, so a missing entry means a broken
            // package, and the exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }

        // The first activity that opens the address and is neither this launcher nor another
        // trusted launcher is the browser.
        ActivityFilter filter = new TrustedActivityFilter(this);
        Intent view = new Intent(Intent.ACTION_VIEW, startUri);
        // GET_META_DATA lets the filter see each candidate's meta-data; the resolution order
        // decides which browser wins when several qualify.
        for (ResolveInfo info : pm.queryIntentActivities(view, PackageManager.GET_META_DATA)) {
            if (!filter.accept(info.activityInfo)) {
                browserPackage = info.activityInfo.packageName;
                break;
            }
        }

        if (browserPackage != null) {
            // Posting defers the work until onCreate has returned and the activity is fully
            // created.
            new Handler(Looper.getMainLooper()).post(new LauncherRunnable(this, 0));
            return;
        }
        DialogInfo info = new DialogInfo();
        info.messageRes = R.string.no_browser_message;
        info.iconRes = android.R.drawable.ic_dialog_alert;
        info.url = "market://search?q=browser";
        new AlertDialog.Builder(this)
                .setIcon(info.iconRes)
                .setMessage(info.messageRes)
                .setPositiveButton(R.string.get_browser, new LaunchClickListener(this, info, true))
                .setNeutralButton(R.string.continue_here, new LauncherDialogClickListener(this, 1))
                .setNegativeButton(R.string.exit, new LauncherDialogClickListener(this, 0))
                .show();
    }

    /**
     * Starts the browser on the address as a trusted web activity, or SafeWebViewActivity when
     * there is no browser, then closes the launcher.
     */
    public void launchTrustedActivity() {
        if (browserPackage != null) {
            // setPackage pins the intent to the browser found in onCreate, so no chooser or other
            // app takes it.
            Intent intent = new Intent(Intent.ACTION_VIEW, startUri).setPackage(browserPackage);
            Bundle extras = new Bundle();
            // A null session binder starts the activity without a custom tabs session.
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(extras);
            // Asks the browser to open the address as a trusted web activity rather than as a
            // plain custom tab.
            intent.putExtra("android.support.customtabs.extra.LAUNCH_AS_TRUSTED_WEB_ACTIVITY", true);
            startActivity(intent);
        } else {
            // Reached when no browser was found; the address travels as the intent data, which
            // SafeWebViewActivity reads in onCreate.
            startActivity(new Intent(this, SafeWebViewActivity.class).setData(startUri));
        }
        // Posted after startActivity, so this runnable runs only once the next screen has been
        // requested.
        new Handler(Looper.getMainLooper()).post(new LauncherRunnable(this, 1));
    }

    /**
     * Opens the URL in whatever app handles it, or says so in a Toast when none does.
     */
    public static void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.no_app_for_link, Toast.LENGTH_SHORT).show();
        }
    }
}
