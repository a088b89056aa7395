package app.web;

/**
 * Info for a dialog.
 */
public final class DialogInfo {
    /**
     * All fields are mutable and start as null or 0 until assigned.
     */
    public String title;
    public String url;
    public String message;
    public int messageRes;
    public int iconRes;

}
