package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import at.melnemex.mbanking.uielements.IbanScannerView;

/**
 * Base for the IBAN scanner layout: the scanner, the grayscale preview of what is read and the
 * target overlay that marks the scan area.
 */
public abstract class IbanScannerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView scanPreview;
    @NonNull
    public final IbanScannerView scannerView;
    @NonNull
    public final ImageView rightIcon;

    /**
     * The title argument is accepted but not stored.
     */
    public IbanScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView scanPreview,
            TextView title,
        IbanScannerView scannerView,
                              ImageView rightIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scanPreview = scanPreview;
        this.scannerView = scannerView;
        this.rightIcon = rightIcon;
    }
}
