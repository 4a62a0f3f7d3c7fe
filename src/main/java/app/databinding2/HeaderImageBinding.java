/*
 * Binds a card header made of an image and a text inside a constraint layout, with no variables or
 * observed fields. The constructor maps three views by id, passes the text and image to the base,
 * tags the root and schedules one rebind. That rebind only clears the dirty flags, since nothing
 * is bound to the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import at.melnemex.mbanking.R;

public class HeaderImageBinding extends CardBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the image and header text take slots 1 and 2, matching the casts in
        // the private constructor.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.header, 2);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public HeaderImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // The bindings have to be mapped before the super constructor can receive the views.
    private HeaderImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tag only served mapBindings to find this view; the binding itself is attached by
        // setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered (count 0), so no change can ever be reported here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    public  long dirtyFlags = 0xffffffffffffffffL;
}
