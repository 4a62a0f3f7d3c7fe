package at.privatra.sdk.token;

/**
 * Types of card menu items in the card menu overlay.
 */
public enum BCCardMenuItemType {
    /**
     * Menu item is for information such as payment history which will navigate to a
     * different page.
     */
    INFO,

    /** Menu items which will open a link in the device browser. */
    URL,

    /** Menu items which can be toggled on and off. */
    TOGGLE,

    /**
     * Menu items which will perform some feature in the app, triggerable by tapping on the menu item.
     */
    CUSTOM_ACTION,

    /** Menu items which should be presented with a warning, i.e. delete payment card. */
    CUSTOM_ACTION_WARNING,
}
