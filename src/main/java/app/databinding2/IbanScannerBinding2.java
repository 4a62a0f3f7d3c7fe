/*
 * Binding for an IBAN scanner screen with no binding expressions. It locates the preview image,
 * hint text, scanner view and target overlay and passes them to IbanScannerBinding, while its
 * flags only track whether a first pass is still pending.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import at.melnemex.mbanking.R;

import app.viewmodel.ViewModelContract;

public class IbanScannerBinding2 extends IbanScannerBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Slots 1 to 4 of a five-slot bindings array; slot 0 is the root layout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.scannerView, 1);
        viewIdMap.put(R.id.target_overlay, 2);
        viewIdMap.put(R.id.scan_iban_reader_hint, 3);
        viewIdMap.put(R.id.preview, 4);
    }

    @NonNull
    public final RelativeLayout rootLayout;

    public long dirtyFlags = -1;

    public IbanScannerBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    protected IbanScannerBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Order taken by the superclass: preview (slot 4), hint (3), scanner view (1), overlay
        // (2).
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[4],
                (android.widget.TextView) bindings[3],
                (at.melnemex.mbanking.uielements.IbanScannerView) bindings[1],
                (android.widget.ImageView) bindings[2]);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // 0x2 is the full-rebind bit and the only bit any shown method sets here.
            dirtyFlags = 0x2L;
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
        // Variable id 14 is accepted and cast to ViewModelContract, so a non-null value of another
        // type throws ClassCastException; any other id returns false.
        if (14 == variableId) {
            ViewModelContract viewModel = (ViewModelContract) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No views depend on data, so the pass only clears the flags.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
