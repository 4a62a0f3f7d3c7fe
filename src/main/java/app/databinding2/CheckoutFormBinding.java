/*
 * Binds a checkout form's views to an AuthorizationDeviceDetailContract view model and writes the
 * edited name back into it. Each change sets a bit in mDirtyFlags: onFieldChange sets one bit per
 * observed field, setVariable sets the view-model bit, and invalidateAll sets the full-refresh
 * bit. executeBindings then takes those bits and updates only the views whose mask they overlap.
 * The observable fields are re-registered in slots 0 to 5 on each pass, so a new view model
 * changes what is watched. Text typed into inputField flows back through textChangeListener, and
 * thirdButton clicks reach the view model's saveName through ClickHandler.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.viewmodel.AuthorizationDeviceDetailContract;

/**
 * Dirty bits used below: 0x1 busy, 0x2 name, 0x4 nameError, 0x8 lastChangedText, 0x10 unlockable,
 * 0x20 errorMessage, 0x40 view model replaced, 0x80 full refresh; each view's mask combines its
 * field bit with 0x40 and 0x80.
 */
public class CheckoutFormBinding extends FormBaseBinding {

    // views
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView hintText;

    // values
    public long mDirtyFlags = -1L;

    // local variables
    public CheckoutFormBinding.ClickHandler clickHandler;

    // value listener: writes the edited text back into the view model's name field
    public InverseBindingListener textChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text, then stores it only when both the view model and its
            // name field are non-null; otherwise the edit stays in the view alone.
            String textString = TextViewBindingAdapter.getTextString(inputField);
            AuthorizationDeviceDetailContract viewModel = CheckoutFormBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> name = viewModel.getName();
                if (name != null) {
                    name.set(textString);
                }
            }
        }
    };

    public CheckoutFormBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 9 matches the view slots 0 to 8 read from the bindings array in the next
        // constructor.
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, null));
    }

    private CheckoutFormBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
        // The 6 matches the six registration slots, 0 to 5, that executeBindings passes to
        // updateRegistration.
        super(
                component,
                root,
                6,
                (MaterialButton) bindings[6],
                (MaterialButton) bindings[7],
                (MaterialButton) bindings[5],
                (TextInputEditText) bindings[2],
                (TextInputLayout) bindings[1],
                (ProgressBar) bindings[8]
        );

        // assign views
        this.firstButton.setTag(null);
        // Tags are cleared once each view has been taken from the bindings array, and the root
        // gets the binding tag afterwards.
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.inputField.setTag(null);
        this.inputLayout.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.summaryText = (TextView) bindings[3];
        this.summaryText.setTag(null);
        this.hintText = (TextView) bindings[4];
        this.hintText.setTag(null);
        this.progressBar.setTag(null);

        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings pass fills every view and
        // attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and causes another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AuthorizationDeviceDetailContract viewModel = this.viewModel;
        int progressVisibility;
        boolean nameError;
        String errorMessage;
        String lastChangedText;
        String name;
        String stateText;
        CheckoutFormBinding.ClickHandler clickHandler;
        boolean notBusy;
        boolean unlockable;

        // 0xff covers every bit that any view depends on; when none is set, all locals take their
        // defaults and no view is touched, because each setter below uses a mask inside 0xff.
        if ((dirtyFlags & 0xffL) != 0L) {
            // 0xc1 is 0x80 | 0x40 | 0x1. For example, when only the name field changed, dirtyFlags
            // is 0x2 and 0x2 & 0xc1 is 0, so this block and the enable calls further down are both
            // skipped.
            long busyFlags = dirtyFlags & 0xc1L;
            if (busyFlags != 0L) {
                ObservableField<Boolean> busyField;
                if (viewModel != null) {
                    busyField = viewModel.getBusy();
                } else {
                    busyField = null;
                }
                // Registering on each pass replaces whatever object slot 0 watched before,
                // including with null when there is no view model.
                updateRegistration(0, busyField);
                // safeUnbox turns a null Boolean into false, so an empty or missing busy field
                // counts as not busy.
                boolean isBusy = ViewDataBinding.safeUnbox(busyField != null ? busyField.get() : null);
                if (busyFlags != 0L) {
                    dirtyFlags |= isBusy ? 512L : 256L;
                }
                // progress bar is visible only while busy
                progressVisibility = isBusy ? View.VISIBLE : View.GONE;
                // notBusy drives the enabled state of firstButton, thirdButton and inputField.
                notBusy = ViewDataBinding.safeUnbox(Boolean.valueOf(!isBusy));
            } else {
                notBusy = false;
                progressVisibility = 0;
            }

            // Only a full refresh or a new view model changes stateText or the click target; with
            // a null view model both stay null and the listener is cleared below.
            if ((dirtyFlags & 0xc0L) != 0L && viewModel != null) {
                stateText = viewModel.getStateText();
                // One ClickHandler is created lazily and reused, with its target pointed at the
                // current view model on each pass.
                clickHandler = this.clickHandler;
                if (clickHandler == null) {
                    clickHandler = new CheckoutFormBinding.ClickHandler();
                    this.clickHandler = clickHandler;
                }
                clickHandler.value = viewModel;
            } else {
                clickHandler = null;
                stateText = null;
            }

            // Every remaining field block follows the same pattern: field bit plus 0xc0, read from
            // the view model, registration in its own slot, and null or false when absent.
            if ((dirtyFlags & 0xc2L) != 0L) {
                ObservableField<String> nameField;
                if (viewModel != null) {
                    nameField = viewModel.getName();
                } else {
                    nameField = null;
                }
                updateRegistration(1, nameField);
                if (nameField != null) {
                    name = nameField.get();
                } else {
                    name = null;
                }
            } else {
                name = null;
            }

            if ((dirtyFlags & 0xc4L) != 0L) {
                ObservableField<Boolean> nameErrorField;
                if (viewModel != null) {
                    nameErrorField = viewModel.getNameError();
                } else {
                    nameErrorField = null;
                }
                updateRegistration(2, nameErrorField);
                nameError = ViewDataBinding.safeUnbox(nameErrorField != null ? nameErrorField.get() : null);
            } else {
                nameError = false;
            }

            if ((dirtyFlags & 0xc8L) != 0L) {
                ObservableField<String> lastChangedTextField;
                if (viewModel != null) {
                    lastChangedTextField = viewModel.getLastChangedText();
                } else {
                    lastChangedTextField = null;
                }
                updateRegistration(3, lastChangedTextField);
                if (lastChangedTextField != null) {
                    lastChangedText = lastChangedTextField.get();
                } else {
                    lastChangedText = null;
                }
            } else {
                lastChangedText = null;
            }

            if ((dirtyFlags & 0xd0L) != 0L) {
                ObservableField<Boolean> unlockableField;
                if (viewModel != null) {
                    unlockableField = viewModel.getUnlockable();
                } else {
                    unlockableField = null;
                }
                updateRegistration(4, unlockableField);
                unlockable = ViewDataBinding.safeUnbox(unlockableField != null ? unlockableField.get() : null);
            } else {
                unlockable = false;
            }

            if ((dirtyFlags & 0xe0L) != 0L) {
                ObservableField<String> errorMessageField;
                if (viewModel != null) {
                    errorMessageField = viewModel.getErrorMessage();
                } else {
                    errorMessageField = null;
                }
                updateRegistration(5, errorMessageField);
                if (errorMessageField != null) {
                    errorMessage = errorMessageField.get();
                } else {
                    errorMessage = null;
                }
            } else {
                errorMessage = null;
            }
        } else {
            errorMessage = null;
            unlockable = false;
            progressVisibility = 0;
            notBusy = false;
            clickHandler = null;
            name = null;
            lastChangedText = null;
            nameError = false;
            stateText = null;
        }

        // The apply steps use the same masks as the reads above, so a view gets a default value
        // only when that value was actually computed for this pass.
        if ((dirtyFlags & 0xc1L) != 0L) {
            this.firstButton.setEnabled(notBusy);
            this.thirdButton.setEnabled(notBusy);
            this.inputField.setEnabled(notBusy);
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            this.secondButton.setEnabled(unlockable);
        }
        if ((dirtyFlags & 0xc0L) != 0L) {
            // A null handler removes any earlier listener from thirdButton.
            this.thirdButton.setOnClickListener(clickHandler);
            TextViewBindingAdapter.setText(this.summaryText, stateText);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            TextViewBindingAdapter.setText(this.inputField, name);
        }
        // The watcher is attached only on a full refresh (0x80), not on each field change, so the
        // same listener is not added again on every update.
        if ((dirtyFlags & 0x80L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.inputField, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, textChangeListener);
        }
        // Error display is toggled by nameError, while the message text comes from the separate
        // errorMessage field.
        if ((dirtyFlags & 0xc4L) != 0L) {
            this.inputLayout.setErrorEnabled(nameError);
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
            this.inputLayout.setError(errorMessage);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            TextViewBindingAdapter.setText(this.hintText, lastChangedText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the full-refresh bit, counts as a pending binding.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough here, because every view mask contains 0x80 and so every
            // block runs on the next pass.
            mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings instead of running it directly.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, and each slot maps to its
        // own dirty bit.
        switch (localFieldId) {
            case 0: {
                ObservableField busy = (ObservableField) object;
                // Only fieldId 0 marks the slot dirty and returns true to ask for a rebind; any
                // other id is ignored.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                ObservableField name = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                ObservableField nameError = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                ObservableField lastChangedText = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                ObservableField unlockable = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                ObservableField errorMessage = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            }
        }
        // An unknown slot reports no change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Only variable id 14 is accepted; every other id returns false and leaves the binding
        // unchanged.
        if (14 == variableId) {
            viewModel = (AuthorizationDeviceDetailContract) variable;
            synchronized (this) {
                // 0x40 forces every block that reads from the view model to run again, so
                // registrations move to the new model's fields.
                mDirtyFlags |= 0x40L;
            }
            // Notifies listeners of this binding, using the same id 14, that the variable changed.
            notifyPropertyChanged(14);
            super.requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Forwards a click to the view model that was stored in value by the last executeBindings
     * pass.
     */
    public static class ClickHandler implements View.OnClickListener {
        public AuthorizationDeviceDetailContract value;

        @Override
        public void onClick(View view) {
            // value is assigned only when a non-null view model is bound, and the handler is
            // attached only in that case.
            value.saveName(view);
        }
    }
}
