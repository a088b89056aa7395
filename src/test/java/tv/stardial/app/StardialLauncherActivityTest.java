/*
 * Robolectric tests of the launcher's choice. Each test installs one other app with an https VIEW
 * filter, optionally marked as a trusted launcher through meta-data. It then starts the launcher,
 * runs its posted work and checks what was started and that the launcher finishes.
 */
package tv.stardial.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StardialLauncherActivityTest {
    private static final String ADDRESS = "https://example.com/";

    /** Installs another app whose activity opens https links. */
    private static StardialLauncherActivity startWithViewer(String packageName, Bundle metaData) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName cn = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(cn);
        // The meta-data decides the role: null makes the app a browser, while a default URL entry
        // makes it another trusted launcher.
        pm.getInternalMutablePackageInfo(packageName).activities[0].metaData = metaData;
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(cn, filter);
        StardialLauncherActivity activity = Robolectric.buildActivity(StardialLauncherActivity.class).setup().get();
        // Runs the work that the launcher posted from onCreate, and whatever that work posts in
        // turn.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensTheAddressInTheBrowserAsTrustedWebActivity() {
        StardialLauncherActivity activity = startWithViewer("org.browser", null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.browser", intent.getPackage());
        assertEquals(ADDRESS, intent.getDataString());
        // Only the key's presence matters here; the session binder is null.
        assertTrue(intent.getExtras().containsKey("android.support.customtabs.extra.SESSION"));
        assertTrue(intent.getBooleanExtra("android.support.customtabs.extra.LAUNCH_AS_TRUSTED_WEB_ACTIVITY", false));
        // closing and isFinishing together show that the launcher left after handing over to the
        // browser.
        assertTrue(activity.closing);
        assertTrue(activity.isFinishing());
    }

    /** Another app's trusted launcher is no browser, so the dialog is shown. */
    private static StardialLauncherActivity clickWithoutBrowser(int button) {
        Bundle trusted = new Bundle();
        trusted.putString("android.support.customtabs.trusted.DEFAULT_URL", ADDRESS);
        StardialLauncherActivity activity = startWithViewer("org.other.launcher", trusted);
        // The dialog was shown in onCreate because no browser was found.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idles so that any work the buttons post runs before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void getBrowserOpensTheStoreSearchAndFinishes() {
        StardialLauncherActivity activity = clickWithoutBrowser(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://search?q=browser", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void continueOpensTheSafeWebViewOnTheAddress() {
        Intent intent = shadowOf(clickWithoutBrowser(AlertDialog.BUTTON_NEUTRAL)).getNextStartedActivity();
        // The neutral button leads to the WebView screen, matched by class name, carrying the same
        // address.
        assertEquals(SafeWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(ADDRESS, intent.getDataString());
    }

    @Test
    public void exitOpensNothing() {
        // The negative button finishes, as clickWithoutBrowser asserts, without starting anything.
        assertNull(shadowOf(clickWithoutBrowser(AlertDialog.BUTTON_NEGATIVE)).getNextStartedActivity());
    }

    @Test
    public void openUrlWithNoAppSaysSo() {
        // Makes Robolectric throw ActivityNotFoundException when no activity resolves a started
        // intent, which openUrl must catch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // An unstarted SafeWebViewActivity serves only as the Activity context; no installed app
        // handles market links here.
        StardialLauncherActivity.openUrl(Robolectric.buildActivity(SafeWebViewActivity.class).get(), "market://details?id=x");
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
    }
}
