/*
 * Abstract binding that holds the title view and the bindable document, leaving setDocument to a
 * subclass that marks the binding dirty and rebinds.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import at.melnemex.mbanking.services.backend.model.responses.AgreementDocument;

public abstract class AgreementBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @Bindable
  public AgreementDocument mDocument;

  public AgreementBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ImageView pdfImg) {
    // The local field count sizes ViewDataBinding's table of observed fields; the agreement
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setDocument(@Nullable AgreementDocument document);
}
