/*
 * Binds a message list row whose eleven views are all found by id, with no variables and no
 * observed fields. The constructor maps the tree, passes ten of the views to
 * BaseMessageItemBinding and keeps the root LinearLayout itself. After that, the dirty bit only
 * records that a rebind was requested, and executeBindings has nothing to push to the views beyond
 * clearing it.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MessageItemBinding extends BaseMessageItemBinding {
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the 11-entry array that mapBindings fills. Slot 0 is the
        // root, which needs no id entry here.
        sViewsWithIds.put(at.melnemex.mbanking.R.id.header, 1);
        sViewsWithIds.put(at.melnemex.mbanking.R.id.textContainer, 2);
        sViewsWithIds.put(at.melnemex.mbanking.R.id.originator, 3);
        sViewsWithIds.put(at.melnemex.mbanking.R.id.subject, 4);
        sViewsWithIds.put(at.melnemex.mbanking.R.id.readText, 5);
        sViewsWithIds.put(at.melnemex.mbanking.R.id.infoText, 6);
        sViewsWithIds.put(at.melnemex.mbanking.R.id.icon_container, 7);
        sViewsWithIds.put(at.melnemex.mbanking.R.id.lockImg, 8);
        sViewsWithIds.put(at.melnemex.mbanking.R.id.attachmentImg, 9);
        sViewsWithIds.put(at.melnemex.mbanking.R.id.arrowImg, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public MessageItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private MessageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order that BaseMessageItemBinding's constructor declares, not in
        // index order. For example, slot 10 comes first, so each cast must match its parameter's
        // type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10], (android.widget.ImageView) bindings[9], (android.widget.TextView) bindings[1], (android.widget.LinearLayout) bindings[7], (android.widget.TextView) bindings[6], (android.widget.ImageView) bindings[8], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4], (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have already set every dirty bit. invalidateAll narrows them to 0x1
        // and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0, no observable is registered, so there is never a field change to
        // report.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the whole pass. hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
