/*
 * Abstract binding base for a scanning screen. It keeps the ZXing scanner view as a non-null
 * public field, so subclasses and screens reach the scanner view without a lookup.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public abstract class BaseScannerBinding extends ViewDataBinding {
  @NonNull
  public final ZXingScannerView scannerView;

  public BaseScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZXingScannerView scannerView, ImageView qrCodeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scannerView = scannerView;
  }
}
