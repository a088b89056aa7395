package menu;

/**
 * A submenu shown as a dialog, handed to MenuPresenter.onSubMenuSelected.
 */
public final class MenuDialogHelper {
}
