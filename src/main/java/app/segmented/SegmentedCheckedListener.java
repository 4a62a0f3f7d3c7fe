/*
 * Handles a radio-group selection change. It reverses the 200 ms transition of the drawable found
 * for the new id, then does the same for the id stored by the previous call, records the new id
 * and finally forwards the event to a further listener if one is set.
 */
package app.segmented;

import android.graphics.drawable.TransitionDrawable;
import android.widget.RadioGroup;

import at.privatra.sdk.ui.libraries.com.info.hoang8f.android.segmented.Lib__SegmentedGroup;

public class SegmentedCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final Lib__SegmentedGroup __group;

    public SegmentedCheckedListener(Lib__SegmentedGroup group) {
        this.__group = group;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The map lookup can miss, for example for an id with no registered drawable, so null is
        // skipped.
        TransitionDrawable drawable = __group.f.get(checkedId);
        if (drawable != null) {
            drawable.reverseTransition(200);
        }
        // A stored id of 0 counts as none, so on the first change only the new id's drawable is
        // reversed.
        if (__group.g != 0) {
            int id = __group.g;
            drawable = __group.f.get(id);
            if (drawable != null) {
                drawable.reverseTransition(200);
            }
        }
        // The id is stored so that the next change can reverse this id's drawable back.
        __group.g = checkedId;
        if (__group.e != null) {
            __group.e.onCheckedChanged(group, checkedId);
        }
    }
}
