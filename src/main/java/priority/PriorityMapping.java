package priority;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import transport.event.d_2;

import app.util.StringHelper;

import java.util.EnumMap;

/**
 * Two-way mapping between d_2 values and stored integers; both tables must stay in step.
 */
public final class PriorityMapping {

    public static SparseArray<d_2> priorityByValue = new SparseArray<>();

    public static EnumMap<d_2, Integer> valueByPriority =
            new EnumMap<>(d_2.class);

    static {
        // These integers may be stored, so changing one breaks values already written.
        valueByPriority.put(d_2.DEFAULT, 0);
        valueByPriority.put(d_2.VERY_LOW, 1);
        valueByPriority.put(d_2.HIGHEST, 2);

        // build up the mapping
        for (final d_2 pr : valueByPriority.keySet()) {
            // Built from the enum map so each integer maps back to exactly one value.
            priorityByValue.append(valueByPriority.get(pr), pr);
        }
    }

    public static int toValue(@NonNull final d_2 priority) {
        final Integer priorityValue = valueByPriority.get(priority);
        // Only reached if a d_2 constant is added without an entry above.
        if (priorityValue == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return priorityValue;
    }

    @NonNull
    public static d_2 fromValue(final int priorityValue) {
        final d_2 priority = priorityByValue.get(priorityValue);
        // SparseArray returns null for a missing key, which is turned into an exception here.
        if (priority == null) {
            throw new IllegalArgumentException(StringHelper.concatStrInt("Unknown Priority for value ", priorityValue));
        }
        return priority;
    }

}
