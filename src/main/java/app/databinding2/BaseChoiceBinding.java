/*
 * Abstract binding base for a choice layout. The constructor stores two radio buttons, three
 * material buttons, a text view and a frame as non-null public fields, so subclasses and callers
 * can reach these views without lookups. The view model field is marked @Bindable, which lets a
 * subclass expose it as an observable binding variable.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.FormViewModelContract;

public abstract class BaseChoiceBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton firstRadioButton;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RadioButton secondRadioButton;

  @NonNull
  public final FrameLayout frame;

  @Bindable
  public FormViewModelContract mViewModel;

  public BaseChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton firstRadioButton, MaterialButton firstButton, MaterialButton secondButton,
      MaterialButton thirdButton, TextView firstInfo, TextView textView, RadioButton secondRadioButton,
      FrameLayout frame, ProgressBar progressLoading) {
    // The parent constructor has to run first. It records the root view and how many observables
    // this binding can watch, given by localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRadioButton = firstRadioButton;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.textView = textView;
    this.secondRadioButton = secondRadioButton;
    this.frame = frame;
  }
}
