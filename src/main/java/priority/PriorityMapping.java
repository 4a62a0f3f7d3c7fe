package priority;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.android.datatransport.Priority;

import app.util.StringHelper;

import java.util.EnumMap;

/**
 * Two-way mapping between Priority values and stored integers; both tables must stay in step.
 */
public final class PriorityMapping {

    public static SparseArray<Priority> priorityByValue = new SparseArray<>();

    public static EnumMap<Priority, Integer> valueByPriority =
            new EnumMap<>(Priority.class);

    static {
        // These integers may be stored, so changing one breaks values already written.
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        // build up the mapping
        for (final Priority pr : valueByPriority.keySet()) {
            // Built from the enum map so each integer maps back to exactly one value.
            priorityByValue.append(valueByPriority.get(pr), pr);
        }
    }

    public static int toValue(@NonNull final Priority priority) {
        final Integer priorityValue = valueByPriority.get(priority);
        // Only reached if a Priority constant is added without an entry above.
        if (priorityValue == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return priorityValue;
    }

    @NonNull
    public static Priority fromValue(final int priorityValue) {
        final Priority priority = priorityByValue.get(priorityValue);
        // SparseArray returns null for a missing key, which is turned into an exception here.
        if (priority == null) {
            throw new IllegalArgumentException(StringHelper.concatStrInt("Unknown Priority for value ", priorityValue));
        }
        return priority;
    }

}
