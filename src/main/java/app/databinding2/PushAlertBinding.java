/*
 * Binds a push-notification settings screen to a PushNotificationsView model, covering a title, an
 * on/off switch, a list, a loading container and a floating action button. setVariable stores the
 * model and marks it dirty. executeBindings then reads the model's five ObservableFields and
 * registers each under local ids 0 to 4, so later changes come back through onFieldChange as
 * single dirty bits. Values are pushed only to views whose bits are set. The switch is two-way,
 * and a ClickListener built around onItemClick asks the model to loadEnabledState.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import ui.binding.ClickListener;
import app.viewmodel.PushNotificationsView;

public class PushAlertBinding extends FabSwitchRecyclerBinding implements ClickListener.ClickHandler {
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 and 7 are found through these ids. Slots 0 to 5 are resolved by mapBindings
        // without entries here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(at.melnemex.mbanking.R.id.pushAlert_activation_container, 6);
        sViewsWithIds.put(at.melnemex.mbanking.R.id.progressbar, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback6;
    /**
     * This listener is created lazily in executeBindings and reused for every later model, with
     * its value field repointed each time.
     */
    public CheckedChangeListener mCheckedChangeListener;
    // writes the switch state back into model.enabled
    public InverseBindingListener switchViewCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the switch's checked state changes. It reads mModel at that moment, so it
        // writes to whichever model is current.
        @Override
        public void onChange() {
            boolean checked = switchView.isChecked();
            PushNotificationsView model = mModel;
            // With no model, or with a model whose pushEnabled field is null, the toggle is
            // dropped: the switch keeps its new state but nothing is stored.
            if (model != null) {
                ObservableField<java.lang.Boolean> modelEnabled = model.getPushEnabled();
                if (modelEnabled != null) {
                    // Setting the field notifies this binding through local id 2, so bit 0x4 is
                    // set and setChecked runs again. The adapter leaves the switch alone when the
                    // value already matches, which stops a feedback loop.
                    modelEnabled.set(checked);
                }
            }
        }
    };

    public PushAlertBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 1 to 5 are the views with bound values, and 6 and 7 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private PushAlertBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 5 reserves observable ids 0 to 4, which executeBindings registers.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[1], (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4], (android.widget.FrameLayout) bindings[5], (android.widget.ProgressBar) bindings[7], (android.widget.RelativeLayout) bindings[6], (android.widget.Switch) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.titleText.setTag(null);
        this.floatingActionButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.loadingContainer.setTag("binding_6");
        this.switchView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickListener(this, 1);
        // The click listener is built before invalidateAll, so the first pass, with bit 0x40 set,
        // can attach it to the action button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is flag 6, the full-refresh bit. Every mask in executeBindings includes it,
                // so all views are rebound and the click listener is reattached.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            // The cast throws ClassCastException for any other type. Null is accepted and clears
            // the model.
            this.mModel = (PushNotificationsView) variable;
            synchronized(this) {
                // Flag 5 is in every per-field mask except the click listener's 0x40. The next
                // pass therefore rereads all five fields from the new model and moves their
                // registrations to it.
                mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(14);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings: 0 is list visibility, 1
        // is title, 2 is enabled, 3 is loading visibility and 4 is button visibility.
        switch (localFieldId) {
            case 0 :
                return onChangeModelListVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeModelLoadingVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeModelButtonVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelListVisibility(androidx.databinding.ObservableField<java.lang.Integer> ModelListVisibility, int fieldId) {
        // ObservableField reports a new value with field id 0, and other ids are ignored.
        // Returning true requests a rebind, and bit 0x1 matches only the 0x61 mask, so only the
        // recyclerView's visibility is reset.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.databinding.ObservableField<java.lang.String> ModelTitle, int fieldId) {
        // Bit 0x2 matches only the 0x62 mask, so a title change rereads the description and resets
        // the title text alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ModelEnabled, int fieldId) {
        // Bit 0x4 rereads pushEnabled and reapplies setChecked. The switch listeners, under mask
        // 0x60, are left as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoadingVisibility(androidx.databinding.ObservableField<java.lang.Integer> ModelLoadingVisibility, int fieldId) {
        // Bit 0x8 matches only mask 0x68, so only the loading container's visibility changes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelButtonVisibility(androidx.databinding.ObservableField<java.lang.Integer> ModelButtonVisibility, int fieldId) {
        // Bit 0x10 matches only mask 0x70, so only the action button's visibility changes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A field change arriving during this
        // pass then sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PushNotificationsView model = mModel;
        int modelListVisibility;
        int modelLoadingVisibility;
        int modelButtonVisibility;
        boolean modelEnabled;
        java.lang.String modelTitle;
        CheckedChangeListener modelOnEnabledChanged;

        // 0x7f covers flags 0 to 6. If none is set, the else branch runs and every view step below
        // is skipped, because each later mask lies inside 0x7f.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Each mask is the field's own bit plus 0x20, for a replaced model, and 0x40, for a
            // full refresh. For example, 0x61 is 0x1 + 0x20 + 0x40.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<java.lang.Integer> listVisibility = null;
                if (model != null) {
                    // read model.infoVisibility (the list)
                    listVisibility = model.getInfoVisibility();
                }
                // Registering under id 0, even with null, replaces whatever that id watched
                // before. A replaced model's field therefore stops notifying this binding.
                updateRegistration(0, listVisibility);
                // safeUnbox turns a missing field or a null value into 0, which as a visibility is
                // View.VISIBLE.
                modelListVisibility = ViewDataBinding.safeUnbox(listVisibility != null ? listVisibility.get() : null);
            } else {
                modelListVisibility = 0;
            }

            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<java.lang.String> title = null;
                if (model != null) {
                    // read model.description (the title text)
                    title = model.getDescription();
                }
                updateRegistration(1, title);
                // A null field or null value leaves modelTitle null, so setText shows an empty
                // title.
                if (title != null) {
                    modelTitle = title.get();
                } else {
                    modelTitle = null;
                }
            } else {
                modelTitle = null;
            }

            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<java.lang.Boolean> enabled = null;
                if (model != null) {
                    // read model.pushEnabled
                    enabled = model.getPushEnabled();
                }
                updateRegistration(2, enabled);
                // A missing field or a null value unboxes to false, so the switch shows as off.
                modelEnabled = ViewDataBinding.safeUnbox(enabled != null ? enabled.get() : null);
            } else {
                modelEnabled = false;
            }

            // The listener needs a model to call into. With no model it stays null, and
            // setListeners installs only the inverse listener.
            if ((dirtyFlags & 0x60L) != 0 && model != null) {
                // reuse the cached listener, pointing it at the current model
                modelOnEnabledChanged = mCheckedChangeListener;
                if (modelOnEnabledChanged == null) {
                    modelOnEnabledChanged = new CheckedChangeListener();
                    mCheckedChangeListener = modelOnEnabledChanged;
                }
                // Repointing the single shared instance keeps the switch from calling into a
                // replaced model.
                modelOnEnabledChanged.value = model;
            } else {
                modelOnEnabledChanged = null;
            }

            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<java.lang.Integer> loadingVisibility = null;
                if (model != null) {
                    // read model.progressVisibility (the loading container)
                    loadingVisibility = model.getProgressVisibility();
                }
                updateRegistration(3, loadingVisibility);
                modelLoadingVisibility = ViewDataBinding.safeUnbox(loadingVisibility != null ? loadingVisibility.get() : null);
            } else {
                modelLoadingVisibility = 0;
            }

            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<java.lang.Integer> buttonVisibility = null;
                if (model != null) {
                    // read model.otherVisibility (the add button)
                    buttonVisibility = model.getOtherVisibility();
                }
                updateRegistration(4, buttonVisibility);
                modelButtonVisibility = ViewDataBinding.safeUnbox(buttonVisibility != null ? buttonVisibility.get() : null);
            } else {
                modelButtonVisibility = 0;
            }
        } else {
            // Nothing is dirty. These defaults only satisfy Java's definite-assignment rule and
            // never reach a view.
            modelEnabled = false;
            modelListVisibility = 0;
            modelOnEnabledChanged = null;
            modelLoadingVisibility = 0;
            modelButtonVisibility = 0;
            modelTitle = null;
        }
        // Each view step runs only for its own mask, so a change to one field costs one view
        // update.
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelTitle);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // This is set only on a full refresh. mCallback6 is final and onItemClick reads mModel
            // at click time, so a new model needs no reattach.
            this.floatingActionButton.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.floatingActionButton.setVisibility(modelButtonVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.loadingContainer.setVisibility(modelLoadingVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, modelEnabled);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Both switch listeners are replaced together under the same 0x60 mask that decided
            // modelOnEnabledChanged above.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchView, modelOnEnabledChanged, switchViewCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.recyclerView.setVisibility(modelListVisibility);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize members
            PushNotificationsView model = mModel;
            // is model != null
            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
        // A click with no model set does nothing.
        if (modelJavaLangObjectNull) {

            model.loadEnabledState();
        }
    }
    // Listeners
    public static class CheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener{
        /**
         * Assigned in executeBindings before the listener is attached, and only while a model is
         * present.
         */
        public PushNotificationsView value;
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Hands the toggled button and its new state to the model. It runs in the same toggle
            // as the inverse listener that writes pushEnabled.
            this.value.onPushToggled(arg0, arg1);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.listVisibility
        flag 1 (0x2L): model.title
        flag 2 (0x4L): model.enabled
        flag 3 (0x8L): model.loadingVisibility
        flag 4 (0x10L): model.buttonVisibility
        flag 5 (0x20L): model
        flag 6 (0x40L): null
    flag mapping end*/
}
