package at.privatra.sdk.token;

/**
 * One entry of a card menu section; a URL item opens menuItemUrl, an INFO item only shows its value.
 */
public class BCCardMenuSectionItem {

    private final String iconUrl;
    private final String menuItemUrl;
    private final String label;
    private final String value;
    private final BCCardMenuItemType menuItemType;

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
}
