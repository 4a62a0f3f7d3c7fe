/*
 * Presents an object's fields as a set of map entries, reading and writing them through the
 * holder's classInfo. A field counts as present only while its value is non-null. As a result,
 * size and isEmpty scan each name, and clear writes null to every field.
 */
package ocr.text;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class FieldEntrySet extends AbstractSet<Map.Entry<String, Object>> {

    public final ObjectFieldMap mapHolder;

    public FieldEntrySet(ObjectFieldMap mapHolder) {
        ObjectFieldMap holder = mapHolder;
        this.mapHolder = holder;
    }


    @Override
    public final boolean isEmpty() {

        // Returns on the first non-null field; if every field is null, the set is empty.
        for (String fieldName : mapHolder.classInfo.names) {

            if (mapHolder.classInfo.getField(fieldName).readValue(mapHolder.object) != null) {
                return false;
            }
        }
        return true;
    }


    @Override
    public final void clear() {

        for (String fieldName : mapHolder.classInfo.names) {

            FieldSlot field = mapHolder.classInfo.getField(fieldName);
            Object message = mapHolder.object;
            // Clears the field through the static writeField on the raw field.
            FieldSlot.writeField(field.field, message, null);
        }
    }


    @Override
    public final int size() {

        int count = 0;

        for (String fieldName : mapHolder.classInfo.names) {

            if (mapHolder.classInfo.getField(fieldName).readValue(mapHolder.object) != null) {
                count += 1;
            }
        }
        return count;
    }


    @Override
    public final Iterator iterator() {
        // Each call creates a new FieldEntryIterator over the same holder.
        return new FieldEntryIterator(mapHolder);
    }

}
