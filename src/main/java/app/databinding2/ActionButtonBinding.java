/*
 * Shows two string fields of the view model, getHeadline and getBodyText, in two text views and
 * routes taps on the action button to the view model's loadReturnLink. In dirtyFlags$0, bits 0x1
 * and 0x2 mark the body and headline fields, 0x4 marks a new view model and 0x8 a full
 * invalidation. setVariable and the onChange handlers set bits, and executeBindings takes and
 * clears them, re-reads only the fields whose bits are set and updates the matching views. The
 * click listener is created once in the constructor and attached only on a pass that carries the
 * 0x8 bit.
 */
package app.databinding2;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import ui.binding.ClickListener;
import app.viewmodel.PrivatraOnboardingContract;

public class ActionButtonBinding extends ButtonBinding implements ClickListener.ClickHandler {
    // pending dirty flags
    public long dirtyFlags$0 = -1L;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView descriptionView;
    @Nullable
    public final View.OnClickListener viewClickListener2;

    public ActionButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing no ids table means mapBindings fills its 4 slots only from the views' binding
        // tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ActionButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 2 is the number of observed fields, for registration slots 0 (body text) and 1
        // (headline).
        super(bindingComponent, root, 2,
            (MaterialButton) bindings[3]
        );
        this.actionButton.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.descriptionView = (TextView) bindings[2];
        this.descriptionView.setTag(null);
        setRootTag(root);
        // listeners
        viewClickListener2 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The view model is read once into a local so that the null check and the call use the
        // same object. Position and view are ignored, and a tap with no view model does nothing.
        PrivatraOnboardingContract viewModel = this.viewModel;
        boolean viewModelNotNull = false;
        viewModelNotNull = viewModel != null ? true : false;
        if (viewModelNotNull) {
            viewModel.loadReturnLink();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags$0;
            this.dirtyFlags$0 = 0;
        }
        String viewModelActionTextGet = null;
        String viewModelHeadlineGet = null;
        ObservableField<String> viewModelActionText = null;
        ObservableField<String> viewModelHeadline = null;
        PrivatraOnboardingContract viewModel = this.viewModel;

        // 0xf covers all four bits. 0xd is the body bit plus 0x4 and 0x8, and 0xe is the headline
        // bit plus the same two, so a new view model refreshes both texts. Example: after only the
        // headline changes, the flags are 0x2, which passes 0xe but not 0xd or 0x8.
        if ((dirtyFlags & 0xfL) != 0L) {
            if ((dirtyFlags & 0xdL) != 0L) {
                if (viewModel != null) {
                    viewModelActionText = viewModel.getBodyText();
                }

                // Registering the current field, or null when there is none, moves slot 0's
                // listener off any field of a previous view model.
                updateRegistration(0, viewModelActionText);

                if (viewModelActionText != null) {
                    viewModelActionTextGet = viewModelActionText.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                if (viewModel != null) {
                    viewModelHeadline = viewModel.getHeadline();
                }

                updateRegistration(1, viewModelHeadline);

                if (viewModelHeadline != null) {
                    viewModelHeadlineGet = viewModelHeadline.get();
                }
            }
        }
        // Only invalidateAll sets 0x8, so the listener is attached on the first pass and after
        // later full invalidations, but not on text changes.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.actionButton.setOnClickListener(viewClickListener2);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, viewModelHeadlineGet);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionView, viewModelActionTextGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags$0 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags$0 = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                {
                    return onChangeViewModelActionText((ObservableField<String>) object, fieldId);
                }
            case 1 :
                {
                    return onChangeViewModelHeadline((ObservableField<String>) object, fieldId);
                }
        }
        return false;
    }

    private boolean onChangeViewModelActionText(ObservableField<String> ViewModelActionText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags$0 |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHeadline(ObservableField<String> ViewModelHeadline, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags$0 |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object variableValue) {
        boolean variableSet = true;
        // 14 is the variable id of the view model
        if (14 == variable) {
            // A null view model is accepted. Both texts then become null on the next pass and taps
            // are ignored.
            this.viewModel = (PrivatraOnboardingContract) variableValue;
            synchronized (this) {
                dirtyFlags$0 |= 0x4L;
            }
            notifyPropertyChanged(14);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
