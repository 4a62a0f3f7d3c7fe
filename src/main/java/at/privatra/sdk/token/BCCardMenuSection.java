/*
 * Holds one labelled section of a card menu together with its entries. The id, label and item list
 * stay fixed, but the icon URL can be replaced later through setIconUrl.
 */
package at.privatra.sdk.token;

import java.util.LinkedList;

public class BCCardMenuSection {

    private final String id;
    private final String label;
    private String iconUrl;
    private final LinkedList<BCCardMenuSectionItem> items;

    public BCCardMenuSection(String id, String label, String iconUrl, LinkedList<BCCardMenuSectionItem> items) {
        this.id = id;
        this.label = label;
        this.iconUrl = iconUrl;
        this.items = items;
    }

    public String getId() { return id; }

    public String getLabel() { return label; }

    public String getIconUrl() { return iconUrl; }

    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }

    /**
     * Returns the same list the constructor received, so changes made through it show up in the
     * section.
     */
    public LinkedList<BCCardMenuSectionItem> getItems() { return items; }
}
