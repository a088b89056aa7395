/*
 * Dialog button handler for StardialLauncherActivity whose action is chosen by an int mode fixed
 * at construction; the dialog and the clicked button index are ignored.
 */
package app.web;

import android.content.DialogInterface;

import tv.stardial.app.StardialLauncherActivity;

/**
 * DialogInterface.OnClickListener for launcher dialogs.
 * mode 0: finish()
 * any other mode: launchTrustedActivity()
 */
public final class LauncherDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final StardialLauncherActivity activity;

    public LauncherDialogClickListener(StardialLauncherActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any non-zero mode, not only 1, falls to launchTrustedActivity, so only 0 finishes.
        switch (this.mode) {
            case 0:
                activity.finish();
                break;
            default:
                activity.launchTrustedActivity();
        }
    }
}
