/*
 * Reads every row of a content provider query into a map from the first column to the second, and
 * returns an empty map when the query yields no cursor or no rows.
 */
package app.analytics;

import android.database.Cursor;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CursorMapLoader implements Loader {
    public final CursorSource source;
    public CursorMapLoader(CursorSource source) {
        this.source = source;
    }

    @Override
    public final Object load() {
        CursorSource source = this.source;
        Cursor query = source.contentResolver.query(source.uri, CursorSource.projection, null, null, null);
        if (query == null) {
            return Collections.emptyMap();
        }
        try {
            int count = query.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            } else {
                Map map;
                // Small result sets use the more compact ArrayMap.
                if (count <= 256) {
                    map = new ArrayMap(count);
                } else {
                    // With load factor 1.0, a HashMap sized to the row count never resizes while
                    // filling; for example, 300 rows get 512 buckets.
                    map = new HashMap(count, 1.0f);
                }

                while (query.moveToNext()) {
                    // A repeated key keeps the value of the last row read.
                    map.put(query.getString(0), query.getString(1));
                }

                Map result = map;
                return result;
            }
        } finally {
            // Closing in finally covers the empty-result return as well as any exception while
            // reading.
            query.close();
        }
    }
}
