/*
 * Binds a push alert settings screen to an EBoxPushNotificationViewModel in both directions. The
 * model's loadingVisibility field sets the container's visibility and its active field drives the
 * pushAlert switch. In the other direction, checkedListener writes the switch state back into
 * active, and the save button's click calls saveSetting. Setting the variable, or a change in
 * either observed field, sets a bit in mDirtyFlags and schedules a rebind. executeBindings then
 * takes the flags, clears them and touches only the views whose bits were set.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import at.melnemex.mbanking.R;

import app.viewmodel.EBoxPushNotificationViewModel;
import ui.binding.ClickListener;

public class PushAlertSettingsBinding extends FragmentSwitchBinding implements ClickListener.ClickHandler {

    /**
     * Maps layout ids of views without binding expressions to slots in the bindings array:
     * description goes to 4 and the activation container to 5. The constructor reads slots 0 to 3
     * as the tagged root, switch, save button and container.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.pushAlert_activation_container, 5);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener callback;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener() {
        // Runs whenever the switch's checked state changes and copies isChecked into state.active.
        // If the stored value actually changes, the field notifies its observers, which sets flag
        // 0x2 and schedules a rebind. setChecked then finds the same value and leaves the switch
        // alone.
        @Override
        public void onChange() {
            // Inverse of state.active.get()
            boolean checked = pushAlert.isChecked();
            // state != null
            boolean stateJavaLangObjectNull = false;
            // state
            EBoxPushNotificationViewModel state = mState;
            // state != null
            boolean stateJavaLangObjectNotNull = false;
            // state.active
            ObservableField<Boolean> stateActive = null;
            // state.active != null
            boolean stateActiveJavaLangObjectNull = false;



            stateJavaLangObjectNull = (state) != (null);
            if (stateJavaLangObjectNull) {


                stateJavaLangObjectNotNull = true;
            }
            if (stateJavaLangObjectNotNull) {


                stateActive = state.getActive();

                stateActiveJavaLangObjectNull = (stateActive) != (null);
                // A null state or a null active field makes the change a no-op, and nothing is
                // stored.
                if (stateActiveJavaLangObjectNull) {




                    stateActive.set(((boolean) (checked)));
                }
            }
        }
    };

    public PushAlertSettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 6-slot array: tagged views by their
        // tag index, and the ids listed in sViewsWithIds by their mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private PushAlertSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding registers (slots 0 and 1). The
        // superclass takes description, container, activation container, the pushAlert switch and
        // the save button, in that order.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.Switch) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        // Clearing the binding tags after mapping frees each view's tag for other use.
        this.container.setTag(null);
        this.pushAlert.setTag(null);
        this.saveButton.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        callback = new ClickListener(this, 1);
        // Schedules the first pass so the views get the model's current values and the listeners
        // are attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks used below, 0xd and 0xe, so this one bit makes
                // executeBindings read both fields, set both views and attach the listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is accepted. It sets flag 0x4, which is in both 0xd and 0xe, so a
        // new state refreshes the visibility and the switch but does not reattach the listeners.
        // Any other id returns false.
        if (14 == variableId) {
            this.mState = (EBoxPushNotificationViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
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
        // localFieldId is the registration slot used in executeBindings: 0 for loadingVisibility,
        // 1 for active. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeStateLoadingVisibility((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeStateActive((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateLoadingVisibility(ObservableField<Integer> StateLoadingVisibility, int fieldId) {
        // fieldId 0 means the whole observable changed; only then is the bit set and true
        // returned, so a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateActive(ObservableField<Boolean> StateActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int stateLoadingVisibility = 0;
        ObservableField<Integer> stateLoadingVisibilityObservable = null;
        Integer stateLoadingVisibilityGetJavaLangObjectNull = null;
        boolean stateJavaLangObjectNull = false;
        EBoxPushNotificationViewModel state = mState;
        boolean stateActiveGet = false;
        Boolean stateActiveGetJavaLangObjectNull = null;
        boolean stateJavaLangObjectNotNull = false;
        ObservableField<Boolean> stateActive = null;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change arriving during this
            // pass sets fresh bits for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        stateJavaLangObjectNull = (state) != (null);
        if (stateJavaLangObjectNull) {


            stateJavaLangObjectNotNull = true;
        }

        // 0xf covers all four flags. The 0xd mask (0x1, 0x4, 0x8) covers what can change
        // loadingVisibility, and 0xe (0x2, 0x4, 0x8) covers what can change active. Example: only
        // active changed gives 0x2, so only the second block and the setChecked call run.
        if ((dirtyFlags & 0xfL) != 0) {



                if ((dirtyFlags & 0xdL) != 0) {

                        if (state != null) {
                            // read state.loadingVisibility
                            stateLoadingVisibilityObservable = state.getLoadingVisibility();
                        }
                        // Registering on every pass moves the listener to whatever observable the
                        // current state returns, and passing null removes it.
                        updateRegistration(0, stateLoadingVisibilityObservable);


                        // A missing state, a missing field or a null value all unbox to 0, which
                        // is View.VISIBLE.
                        if (stateLoadingVisibilityObservable != null) {
                            // read state.loadingVisibility.get()
                            stateLoadingVisibilityGetJavaLangObjectNull = stateLoadingVisibilityObservable.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(state.loadingVisibility.get())
                        stateLoadingVisibility = androidx.databinding.ViewDataBinding.safeUnbox(stateLoadingVisibilityGetJavaLangObjectNull);
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (stateJavaLangObjectNotNull) {
                            // read state.active
                            stateActive = state.getActive();
                        }
                        updateRegistration(1, stateActive);


                        // A missing state, field or value unboxes to false, so the switch is shown
                        // unchecked.
                        if (stateActive != null) {
                            // read state.active.get()
                            stateActiveGetJavaLangObjectNull = stateActive.get();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(state.active.get())
                        stateActiveGet = androidx.databinding.ViewDataBinding.safeUnbox(stateActiveGetJavaLangObjectNull);
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.container.setVisibility(stateLoadingVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The adapter calls setChecked only when the value differs, so the round trip through
            // checkedListener ends here.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.pushAlert, stateActiveGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // A null OnCheckedChangeListener together with checkedListener makes the adapter call
            // onChange on every check change.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.pushAlert, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedListener);
            // callback was created with this binding as its ClickListener.ClickHandler and index
            // 1; onItemClick below is the handler method this class provides. Listeners are set
            // only when the full invalidation bit 0x8 is present.
            this.saveButton.setOnClickListener(callback);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int index, android.view.View view) {
        // state != null
        boolean stateJavaLangObjectNull = false;
        // state
        EBoxPushNotificationViewModel state = mState;


        // index and view are ignored, and a click does nothing while no state is set.
        stateJavaLangObjectNull = (state) != (null);
        if (stateJavaLangObjectNull) {


            state.saveSetting();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state.loadingVisibility
        flag 1 (0x2L): state.active
        flag 2 (0x4L): state
        flag 3 (0x8L): null
    flag mapping end*/
}
