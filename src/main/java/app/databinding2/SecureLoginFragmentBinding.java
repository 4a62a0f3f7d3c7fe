/*
 * Binds a strong-authentication login screen to a StrongAuthenticationContract model, where three
 * ObservableFields drive the progress bar visibility, the subtitle visibility and the title text.
 * setVariable stores the model and sets bit 0x8, and onFieldChange sets the bit of the observable
 * that fired. executeBindings takes and clears the bits under the lock, then re-reads and
 * re-registers only the affected observables and writes the views. Six further views are found by
 * id and passed to the base class without bindings.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import at.melnemex.mbanking.R;

import app.viewmodel.StrongAuthenticationContract;

public class SecureLoginFragmentBinding extends ActionBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 9 follow the root at 0 and the tagged title, subtitle and progress bar at 1
        // to 3, giving the 10 slots mapBindings fills.
        sViewsWithIds.put(R.id.login_container, 4);
        sViewsWithIds.put(R.id.select_auth_device_info, 5);
        sViewsWithIds.put(R.id.label_authorize_with, 6);
        sViewsWithIds.put(R.id.btn_select_auth_device, 7);
        sViewsWithIds.put(R.id.label_authorize_with_security_app, 8);
        sViewsWithIds.put(R.id.secure_login, 9);
    }
    // views
    @NonNull
    public final android.widget.ScrollView scrollView;

    public SecureLoginFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private SecureLoginFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observable slots, matching the three updateRegistration calls in
        // executeBindings.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        // Tagged views have their binding tags cleared once mapped.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every read mask (0x19, 0x1a, 0x1c), so a full invalidate re-reads all
                // three observables and rewrites all three views.
                mDirtyFlags = 0x10L;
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
            // A value of another type throws ClassCastException; a null model is stored and leaves
            // every observable null.
            this.viewModel = (StrongAuthenticationContract) variable;
            synchronized(this) {
                // 0x8 is in each read mask too; for example, 0x8 & 0x19 = 0x8, so a new model
                // re-reads all three fields.
                mDirtyFlags |= 0x8L;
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
        // localFieldId is the slot given to updateRegistration: 0 for progress, 1 for submit
        // enabled, 2 for challenge text; each cast depends on that match.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelSubmitEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelChallengeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgressVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelProgressVisibility, int fieldId) {
        switch (fieldId) {
            // any property of the field changed
            case 0: {
                synchronized(this) {
                        // 0x1 matches slot 0, and returning true makes the base class schedule a
                        // rebind; the handlers below use 0x2 and 0x4 the same way and ignore any
                        // fieldId other than 0.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSubmitEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSubmitEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelChallengeText(androidx.databinding.ObservableField<java.lang.String> ViewModelChallengeText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so changes arriving during the view writes are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelProgressVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelProgressVisibility = null;
        java.lang.String viewModelChallengeTextGet = null;
        StrongAuthenticationContract viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelSubmitEnabled = null;
        int viewModelSubmitEnabledInt2 = 0;
        boolean viewModelSubmitEnabledGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelChallengeText = null;

        // 0x1f covers the five source flags; if none is set, no observable is read and no view is
        // written.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressVisibility (getSelectedDeviceIndex returns it)
                        viewModelProgressVisibility = viewModel.getSelectedDeviceIndex();
                    }
                    // Registering slot 0 before the read ties later changes of this field to
                    // onFieldChange; with a null model it removes the old listener, and the
                    // unboxed 0 leaves the progress bar visible.
                    updateRegistration(0, viewModelProgressVisibility);


                    if (viewModelProgressVisibility != null) {
                        // read viewModel.progressVisibility.get()
                        viewModelProgressVisibilityGet = ViewDataBinding.safeUnbox(viewModelProgressVisibility.get());
                    }
            }
            // Example: with only 0x2 set after a submitEnabled change, 0x2 & 0x1a is nonzero while
            // 0x2 & 0x19 and 0x2 & 0x1c are zero, so only this field is re-read and only the
            // subtitle visibility is rewritten.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitEnabled
                        viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                    }
                    updateRegistration(1, viewModelSubmitEnabled);


                    // safeUnbox turns null into false; true then gives 0 (View.VISIBLE) and false
                    // gives 8 (View.GONE) for the subtitle.
                    if (viewModelSubmitEnabled != null) {
                        // read viewModel.submitEnabled.get()
                        viewModelSubmitEnabledGet = ViewDataBinding.safeUnbox(viewModelSubmitEnabled.get());
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelSubmitEnabledGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.submitEnabled.get() ? 0 : 8
                    viewModelSubmitEnabledInt2 = ((viewModelSubmitEnabledGet) ? (0) : (8));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.challengeText
                        viewModelChallengeText = viewModel.getChallengeText();
                    }
                    updateRegistration(2, viewModelChallengeText);


                    // A null observable or a null string leaves the title text null.
                    if (viewModelChallengeText != null) {
                        // read viewModel.challengeText.get()
                        viewModelChallengeTextGet = viewModelChallengeText.get();
                    }
            }
        }
        // Each view is written under the same mask as its read, so fields that did not change
        // leave their views alone.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelChallengeTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.subtitleText.setVisibility(viewModelSubmitEnabledInt2);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The value is passed through unchanged, so it must be a View visibility constant.
            this.progressBar.setVisibility(viewModelProgressVisibilityGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressVisibility
        flag 1 (0x2L): viewModel.submitEnabled
        flag 2 (0x4L): viewModel.challengeText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.submitEnabled.get() ? 0 : 8
        flag 6 (0x40L): viewModel.submitEnabled.get() ? 0 : 8
    flag mapping end*/
}
