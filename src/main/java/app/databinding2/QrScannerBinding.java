/*
 * Binds a QR scanner layout with no bound expressions: mapBindings finds the ZXing scanner view
 * and a target overlay image by id and keeps the root RelativeLayout. The scanner view and overlay
 * go to BaseScannerBinding. The dirty flags only mark whether a first pass is due, and
 * executeBindings just clears them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import at.melnemex.mbanking.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import app.viewmodel.ViewModelContract;

public class QrScannerBinding extends BaseScannerBinding {

    @Nullable
    public static final SparseIntArray sViewIds;

    static {
        // Slot 0 is the root layout, so these ids use slots 1 and 2 of the 3 requested.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.scannerView, 1);
        sViewIds.put(R.id.target_overlay, 2);
    }

    @NonNull
    public final RelativeLayout mRootLayout;
    public long mDirtyFlags = -1L;

    public QrScannerBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, (ViewDataBinding.IncludedLayouts)null, sViewIds));
    }

    private QrScannerBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ZXingScannerView)bindings[1], (ImageView)bindings[2]);
        // The root stays here as mRootLayout; a cast that does not match the layout's view type
        // throws ClassCastException.
        this.mRootLayout = (RelativeLayout)bindings[0];
        this.mRootLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result;
        if (14 == variableId) {
            // The cast rejects other types with ClassCastException; the value itself is not kept.
            ViewModelContract viewModel = (ViewModelContract)variable;
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
