package at.privatra.sdk.token;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One entry of a card menu section; a URL item opens menuItemUrl, an INFO item only shows its value.
 */
public class BCCardMenuSectionItem {

    private final String iconUrl;
    private final String menuItemUrl;
    private final String label;
    private final String value;
    private final BCCardMenuItemType menuItemType;

    /**
     * The constructor leaves the custom action null and the toggle off; both are set afterwards.
     */
    public BCCardMenuSectionItem(String iconUrl, String menuItemUrl, String label, String value, BCCardMenuItemType menuItemType) {
        this.iconUrl = iconUrl;
        this.menuItemUrl = menuItemUrl;
        this.label = label;
        this.value = value;
        this.menuItemType = menuItemType;
    }

    public String getIconUrl() { return iconUrl; }

    public String getMenuItemUrl() { return menuItemUrl; }

    public String getLabel() { return label; }

    public String getValue() { return value; }

    public BCCardMenuItemType getMenuItemType() { return menuItemType; }

    /**
     * The app's own action of a CUSTOM_ACTION item it adds to the menu (the card screens run it
     * on a tap); null for the server's items.
     */
    private Function0<Unit> customActionBlock;

    /** Whether a TOGGLE item is switched on. */
    private boolean toggleEnabled;

    /**
     * This is null for the server's items, so check it before invoking.
     */
    public Function0<Unit> getCustomActionBlock() { return customActionBlock; }

    public void setCustomActionBlock(Function0<Unit> customActionBlock) { this.customActionBlock = customActionBlock; }

    /**
     * False until it is set; nothing in this class ties it to the item type.
     */
    public boolean getToggleEnabled() { return toggleEnabled; }

    public void setToggleEnabled(boolean toggleEnabled) { this.toggleEnabled = toggleEnabled; }
}
