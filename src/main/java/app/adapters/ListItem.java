package app.adapters;

/**
 * One row of a grouped list: a header (TextItem) or an entry such as an account (AccountItem).
 */
public abstract class ListItem {
}
