/*
 * Holds the views of the search form so the code that inflates it can reach them without looking
 * them up by id. A subclass built from the layout passes each view to the constructor, which
 * stores it once in a final field.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base binding of the e-box search form (layout ebox_search_fragment): search text, the two date
 * fields and the form's buttons, in a scroll view.
 */
public abstract class KeyPairSource extends ViewDataBinding {
  @NonNull
  public final TextInputEditText dateFromPickerWidget;

  @NonNull
  public final TextInputEditText dateToPickerWidget;

  @NonNull
  public final LinearLayout eBoxSearchButtonContainer;

  @NonNull
  public final TextView fromLabel;

  /**
   * These are the form's two buttons. What each one does is wired by the code that holds the
   * binding, not here.
   */
  @NonNull
  public final MaterialButton negative;

  @NonNull
  public final MaterialButton positive;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputEditText searchText;

  @NonNull
  public final TextInputLayout searchTextInput;

  /**
   * The views arrive in the order of the parameter list, so a subclass that passes them by
   * position must keep that order. The first three arguments go unchanged to ViewDataBinding,
   * whose constructor has to run before any field is set.
   */
  public KeyPairSource(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText dateFromPickerWidget, TextInputEditText dateToPickerWidget,
      LinearLayout eBoxSearchButtonContainer, TextView fromLabel, MaterialButton negative,
      MaterialButton positive, ScrollView scrollView, TextInputEditText searchText,
      TextInputLayout searchTextInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateFromPickerWidget = dateFromPickerWidget;
    this.dateToPickerWidget = dateToPickerWidget;
    this.eBoxSearchButtonContainer = eBoxSearchButtonContainer;
    this.fromLabel = fromLabel;
    this.negative = negative;
    this.positive = positive;
    this.scrollView = scrollView;
    this.searchText = searchText;
    this.searchTextInput = searchTextInput;
  }
}
