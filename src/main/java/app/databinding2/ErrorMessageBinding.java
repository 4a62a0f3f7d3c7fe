/*
 * Binding for an error layout with no binding expressions. It finds the retry button and message
 * text by view id and hands them to ErrorMessageBaseBinding, and its executeBindings only clears
 * the pending flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import at.melnemex.mbanking.R;

public class ErrorMessageBinding extends ErrorMessageBaseBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Button at slot 1 and message at slot 2 of a three-slot bindings array whose slot 0 is
        // the root.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.error_message_button, 1);
        viewIdMap.put(R.id.error_message, 2);
    }

    @NonNull
    public final RelativeLayout rootLayout;

    public long dirtyFlags = -1;

    public ErrorMessageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    protected ErrorMessageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[2],
                (com.google.android.material.button.MaterialButton) bindings[1]);
        // Slot 0 from mapBindings is the root, a RelativeLayout here.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Single bit, set on invalidate; hasPendingBindings reports true until executeBindings
            // resets it to 0.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
