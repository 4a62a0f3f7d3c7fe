package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import at.melnemex.mbanking.uielements.IbanScannerView;

/**
 * Base for the IBAN scanner layout with icons on each side of the scanner.
 */
public abstract class IbanScannerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final IbanScannerView scannerView;
    @NonNull
    public final ImageView rightIcon;

    /**
     * The title argument is accepted but not stored.
     */
    public IbanScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView leftIcon,
            TextView title,
        IbanScannerView scannerView,
                              ImageView rightIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.scannerView = scannerView;
        this.rightIcon = rightIcon;
    }
}
