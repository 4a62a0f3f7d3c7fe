/*
 * List item holding title and subtitle text for a row.
 */
package app.adapters;

public class TextItem extends ListItem {

    public String title;
    public String subtitle;

}
