/*
 * Binds an attachment-confirmation layout that has no bound expressions; it finds its views once
 * and passes them to BaseMessageBinding. sViewIds maps each layout id to a slot of the array
 * mapBindings fills, and the private constructor casts those slots to view types. The dirty flags
 * only record whether the first pass has run.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import at.melnemex.mbanking.R;

public class AttachmentConfirmBinding extends BaseMessageBinding {

    @Nullable
    public static final SparseIntArray sViewIds;

    static {
        // Slot 0 is the root layout, so the eight ids use slots 1 to 8 of the 9 requested from
        // mapBindings.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.textContainer, 1);
        sViewIds.put(R.id.text, 2);
        sViewIds.put(R.id.attachment_container, 3);
        sViewIds.put(R.id.layoutContainer, 4);
        sViewIds.put(R.id.footerIcon, 5);
        sViewIds.put(R.id.confirmCheckBox, 6);
        sViewIds.put(R.id.confirmed, 7);
        sViewIds.put(R.id.attachmentProgress, 8);
    }

    @NonNull
    public final LinearLayout mRootLayout;
    public long mDirtyFlags = -1L;

    public AttachmentConfirmBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 9, (ViewDataBinding.IncludedLayouts)null, sViewIds));
    }

    private AttachmentConfirmBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slots are passed in the order the superclass constructor takes them, not in slot order;
        // a cast that does not match the view's real type throws ClassCastException.
        super(component, root, 0, (LinearLayout)bindings[3], (ProgressBar)bindings[8], (AppCompatCheckBox)bindings[6], (TextView)bindings[7], (ImageView)bindings[5], (LinearLayout)bindings[4], (TextView)bindings[2], (LinearLayout)bindings[1]);
        this.mRootLayout = (LinearLayout)bindings[0];
        this.mRootLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a pass only clears the flags.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            boolean pending = this.mDirtyFlags != 0L;
            return pending;
        }
    }



    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as handled without keeping the value.
        return true;
    }
}
