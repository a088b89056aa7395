package app.web;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.stardial.app.SafeWebViewActivity;

/**
 * Holds the hosting activity together with an item list, a flag and a listener list.
 */
public final class ActivityHolder {
    public final SafeWebViewActivity activity;
    public final ArrayList items;
    public final boolean enabled;
    public final CopyOnWriteArrayList listeners;

    /**
     * enabled is always true, and both lists start empty. The listener list copies on every write.
     */
    public ActivityHolder(SafeWebViewActivity activity) {
        this.activity = activity;
        this.items = new ArrayList();
        this.enabled = true;
        this.listeners = new CopyOnWriteArrayList();
    }

}
