package data;

/**
 * A table of rows whose cells are read by column index.
 */
public class Table {

    public static class Row {

        public final Object[] values;

        public Row(Object... values) {
            this.values = values;
        }

        public Boolean getBoolean(int column) {
            // Throws ClassCastException if the cell is not a Boolean; a null cell gives null.
            return (Boolean) values[column];
        }
    }
}
