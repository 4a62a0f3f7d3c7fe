/*
 * Abstract base binding that holds the radio buttons, buttons, containers and description view of
 * a selection layout for its subclasses, plus a bindable mViewModel of type
 * AffirmationViewModelContract. The constructor forwards the binding component, root and
 * observable field count to ViewDataBinding and copies the given views into final fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.viewmodel.AffirmationViewModelContract;

public abstract class SelectionBinding extends ViewDataBinding {
    @Bindable
    public AffirmationViewModelContract mViewModel;

    @NonNull
    public final RadioButton firstRadio;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialButton nextButton;

    @NonNull
    public final LinearLayout optionsContainer;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final RadioButton secondRadio;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final ScrollView scrollView;

    public SelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RadioButton firstRadio4,
         MaterialButton confirmButton,
         MaterialButton cancelButton,
         MaterialButton nextButton,
         LinearLayout optionsContainer,
         TextView titleView,
         TextView descriptionView,
         RadioButton secondRadio,
         FrameLayout container1,
         ProgressBar progressBar,
        ScrollView rootLayout
    ) {
        // _localFieldCount fixes how many observable slots a subclass can register.
        super(_bindingComponent, _root, _localFieldCount);
        // Some arguments arrive under other names: firstRadio4 becomes firstRadio, container1
        // becomes contentContainer and rootLayout becomes scrollView.
        this.firstRadio = firstRadio4;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.nextButton = nextButton;
        this.optionsContainer = optionsContainer;

        this.descriptionView = descriptionView;
        this.secondRadio = secondRadio;
        this.contentContainer = container1;

        this.scrollView = rootLayout;
    }
}
