/*
 * Binds an activation card layout that carries no data expressions. mapBindings fills 11 slots
 * from the inflated root using the ids table, and the private constructor passes the named views
 * to the superclass in its parameter order and keeps the root ConstraintLayout. The only state is
 * a dirty flag that invalidateAll sets and executeBindings clears without updating any view.
 * setVariable and onFieldChange change nothing.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import at.melnemex.mbanking.R;

import com.google.android.material.button.MaterialButton;

public class ActivationCardBinding extends ActionButtonsBinding {
    @Nullable
    public static final SparseIntArray ids = new SparseIntArray();
    // pending dirty flags
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // Slot 0 is the root, so the ten named views take slots 1 to 10.
        ids.put(R.id.textContainer, 1);
        ids.put(R.id.headline, 2);
        ids.put(R.id.line, 3);
        ids.put(R.id.title, 4);
        ids.put(R.id.mainContent, 5);
        ids.put(R.id.image, 6);
        ids.put(R.id.infoText, 7);
        ids.put(R.id.buttonContainer, 8);
        ids.put(R.id.activateButton, 9);
        ids.put(R.id.nextButton, 10);
    }

    public ActivationCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, ids));
    }

    private ActivationCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // No fields are observed, hence the 0. Each cast must match the view in that slot, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0,
            (MaterialButton) bindings[9],
            (LinearLayout) bindings[8],
            (TextView) bindings[2],
            (ImageView) bindings[6],
            (TextView) bindings[7],
            (TextView) bindings[3],
            (ConstraintLayout) bindings[5],
            (MaterialButton) bindings[10],
            (RelativeLayout) bindings[1],
            (TextView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings, since invalidateAll
            // leaves 0x1 set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object variableValue) {
        // Any variable id reports true, though nothing is stored.
        return true;
    }
}
