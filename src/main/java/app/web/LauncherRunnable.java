/*
 * Deferred launcher action: when run, it either launches the trusted activity or finishes the
 * launcher, as chosen by the mode set in the constructor.
 */
package app.web;

import tv.stardial.app.StardialLauncherActivity;

public final class LauncherRunnable implements Runnable {
    public final int mode; // 0=launchTrustedActivity, otherwise mark closing and finish
    public final StardialLauncherActivity activity;

    public LauncherRunnable(StardialLauncherActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                activity.launchTrustedActivity();
                break;
            default:
                // closing is set before finish(), so it is already true once finishing begins.
                activity.closing = true;
                activity.finish();
        }
    }
}
