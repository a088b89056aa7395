/*
 * Decides whether an ActivityInfo counts as a trusted activity. It accepts the launcher class by
 * name or as an alias target, then any activity whose own metadata has the default-URL key.
 * Finally it accepts an alias whose target activity in this package has that key, looking the
 * target up through PackageManager.
 */
package app.web;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import trusted.ActivityFilter;

import tv.stardial.app.StardialLauncherActivity;

public final class TrustedActivityFilter implements ActivityFilter {
    public static final String TRUSTED_ACTIVITY_META = "android.support.customtabs.trusted.DEFAULT_URL";

    public final StardialLauncherActivity activity;

    public TrustedActivityFilter(StardialLauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(ActivityInfo info) {
        // Match our LauncherActivity
        if (StardialLauncherActivity.class.getName().equals(info.name)
                || StardialLauncherActivity.class.getName().equals(info.targetActivity)) {
            return true;
        }

        // Only the key's presence counts; its value is never read here.
        if (info.metaData != null && info.metaData.containsKey(TRUSTED_ACTIVITY_META)) {
            return true;
        }

        // For an alias, the key may sit on the target, so the target's metadata is fetched with
        // GET_META_DATA, resolving targetActivity within this app's own package.
        if (info.targetActivity != null) {
            PackageManager pm = activity.getPackageManager();
            String packageName = activity.getPackageName();
            ComponentName component = new ComponentName(packageName, info.targetActivity);
            try {
                ActivityInfo targetInfo = pm.getActivityInfo(component, PackageManager.GET_META_DATA);
                if (targetInfo.metaData != null && targetInfo.metaData.containsKey(TRUSTED_ACTIVITY_META)) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {}
        }

        return false;
    }
}
