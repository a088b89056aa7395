/*
 * Dialog button handler that opens info.url through StardialLauncherActivity.openUrl. It then
 * either finishes the activity or calls launchTrustedActivity, depending on finishAfter, which is
 * fixed at construction.
 */
package app.web;

import android.content.DialogInterface;

import tv.stardial.app.StardialLauncherActivity;

/**
 * DialogInterface.OnClickListener that opens the dialog's URL,
 * then either finishes or launches the trusted activity.
 */
public final class LaunchClickListener implements DialogInterface.OnClickListener {
    public final StardialLauncherActivity activity;
    public final DialogInfo info;
    public final boolean finishAfter;

    public LaunchClickListener(StardialLauncherActivity activity, DialogInfo info, boolean finishAfter) {
        this.activity = activity;
        this.info = info;
        this.finishAfter = finishAfter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // info.url is read at click time, and the URL is opened in both branches before the
        // activity finishes or moves on.
        StardialLauncherActivity.openUrl(activity, this.info.url);

        if (this.finishAfter) {
            activity.finish();
        } else {
            activity.launchTrustedActivity();
        }
    }
}
