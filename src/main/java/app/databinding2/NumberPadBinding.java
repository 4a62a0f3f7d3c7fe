/*
 * Keeps typed references to a number pad and a progress RelativeLayout, which a concrete subclass
 * finds and passes in. No bindable variables are declared.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import at.privatra.sdk.ui.PrivaTraNumberPad;

/**
 * Base binding for a layout holding a PrivaTraNumberPad in a RelativeLayout.
 */
public abstract class NumberPadBinding extends ViewDataBinding {
  @NonNull
  public final PrivaTraNumberPad numberPad;

  @NonNull
  public final RelativeLayout progress;

  public NumberPadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PrivaTraNumberPad numberPad, RelativeLayout progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numberPad = numberPad;
    this.progress = progress;
  }
}
