/*
 * One-method predicate over ActivityInfo; the launcher takes the first activity that it rejects as
 * the browser.
 */
package trusted;

import android.content.pm.ActivityInfo;

/**
 * Tells which of the activities that open the launcher's address are trusted launchers rather
 * than browsers.
 */
public interface ActivityFilter {
    boolean accept(ActivityInfo info);
}
