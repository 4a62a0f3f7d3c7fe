/*
 * Binds an onboarding screen to a HomeContract view model. Six ObservableFields drive the title
 * text and its visibility, the next button's text, the visibility of the skip button and logo, and
 * the visibility of the dots indicator and right image. setVariable stores the model,
 * onFieldChange sets the bit of the observable that fired, and executeBindings takes the
 * accumulated bits under the lock. It then re-reads and re-registers only the affected observables
 * and writes the views. The two click listeners send button taps back to the model through
 * onItemClick.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import at.melnemex.mbanking.R;

import ui.binding.ClickListener;
import app.viewmodel.HomeContract;

public class FragmentSplashBinding extends OnboardingBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These views are found by id rather than by binding tag; indices 7 to 9 follow the root
        // at 0 and the tagged views at 1 to 6.
        sViewsWithIds.put(R.id.newsPager, 7);
        sViewsWithIds.put(R.id.app_toolbar, 8);
        sViewsWithIds.put(R.id.bankLogo, 9);
    }
    // views
    @NonNull
    public final android.widget.ImageView bankLogo;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener firstClickListener;
    @Nullable
    public final android.view.View.OnClickListener secondClickListener;

    public FragmentSplashBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, six tagged views and three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private FragmentSplashBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, one for each ObservableField registered in
        // executeBindings (slots 0 to 5).
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.skipButton.setTag(null);
        this.rightImage.setTag(null);
        this.dotsIndicator.setTag(null);
        this.nextButton.setTag(null);
        // The view with id bankLogo (slot 9) goes to the base class, while this field holds the
        // tagged view in slot 4, whose visibility executeBindings sets together with the skip
        // button.
        this.bankLogo = (android.widget.ImageView) bindings[4];
        this.bankLogo.setTag(null);
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new ClickListener(this, 1);
        // Ids 1 and 2 are the sourceId values that onItemClick switches on; the listeners are
        // created once here and attached in executeBindings.
        secondClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit and is included in every read mask (0xc1, 0xc2,
                // 0xc4, 0xc8, 0xd0, 0xe0), so an invalidate re-reads all six observables; it alone
                // also guards attaching the click listeners.
                mDirtyFlags = 0x80L;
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
            // A value that is not a HomeContract throws ClassCastException; null is stored as is.
            this.viewModel = (HomeContract) variable;
            synchronized(this) {
                // 0x40 is also in every read mask, so a new model re-reads all six observables
                // without reattaching the click listeners.
                mDirtyFlags |= 0x40L;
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
        // localFieldId is the slot passed to updateRegistration in executeBindings, so each case
        // must match the observable registered in that slot for its cast to hold.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAdTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoginButtonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelContentFlag((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelEmptyStateFlag((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelLoginButtonVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelAdVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAdTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelAdTitle, int fieldId) {
        switch (fieldId) {
            // any property of the field changed
            case 0: {
                synchronized(this) {
                        // Bit 0x1 stands for adTitle; returning true makes the base class schedule
                        // a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLoginButtonText(androidx.databinding.ObservableField<java.lang.String> ViewModelLoginButtonText, int fieldId) {
        switch (fieldId) {
            // The handlers follow the same pattern with bits 0x2, 0x4, 0x8, 0x10 and 0x20, and
            // ignore any fieldId other than 0.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelContentFlag(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelContentFlag, int fieldId) {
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
    private boolean onChangeViewModelEmptyStateFlag(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelEmptyStateFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLoginButtonVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelLoginButtonVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAdVisibility(androidx.databinding.ObservableField<java.lang.Integer> ViewModelAdVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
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
            // Copying and clearing the flags under the lock means a change that arrives while the
            // views are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelAdTitle = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelContentFlag = null;
        int viewModelContentFlagInt2 = 0;
        HomeContract viewModel = this.viewModel;
        java.lang.String viewModelAdTitleGet = null;
        int viewModelAdVisibilityGet = 0;
        boolean viewModelContentFlagGet = false;
        int viewModelEmptyStateFlagInt2 = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelEmptyStateFlag = null;
        java.lang.String viewModelLoginButtonTextGet = null;
        int viewModelLoginButtonVisibilityGet = 0;
        boolean viewModelEmptyStateFlagGet = false;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelLoginButtonVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLoginButtonText = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelAdVisibility = null;

        // When none of flags 0 to 7 is set, no observable is read.
        if ((dirtyFlags & 0xffL) != 0) {


            // Example: after setVariable only 0x40 is set; 0x40 & 0xc1 is nonzero, so adTitle is
            // fetched, registered and read, and every block below fires the same way.
            if ((dirtyFlags & 0xc1L) != 0) {

                    // With a null model the observable stays null, updateRegistration drops any
                    // earlier listener on slot 0, and the title text becomes null.
                    if (viewModel != null) {
                        // read viewModel.adTitle
                        viewModelAdTitle = viewModel.getAdTitle();
                    }
                    // Registering before the read makes later changes of this field come back to
                    // onFieldChange with localFieldId 0.
                    updateRegistration(0, viewModelAdTitle);


                    if (viewModelAdTitle != null) {
                        // read viewModel.adTitle.get()
                        viewModelAdTitleGet = viewModelAdTitle.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginButtonText
                        viewModelLoginButtonText = viewModel.getLoginButtonText();
                    }
                    updateRegistration(1, viewModelLoginButtonText);


                    if (viewModelLoginButtonText != null) {
                        // read viewModel.loginButtonText.get()
                        viewModelLoginButtonTextGet = viewModelLoginButtonText.get();
                    }
            }
            // contentFlag becomes a visibility for the dots indicator: true gives 0
            // (View.VISIBLE), while false or null gives 8 (View.GONE).
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentFlag
                        viewModelContentFlag = viewModel.getContentFlag();
                    }
                    updateRegistration(2, viewModelContentFlag);


                    // safeUnbox turns a null Boolean into false, so a missing value hides the
                    // indicator.
                    if (viewModelContentFlag != null) {
                        // read viewModel.contentFlag.get()
                        viewModelContentFlagGet = ViewDataBinding.safeUnbox(viewModelContentFlag.get());
                    }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelContentFlagGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.contentFlag.get() ? 0 : 8
                    viewModelContentFlagInt2 = ((viewModelContentFlagGet) ? (0) : (8));
            }
            // emptyStateFlag drives the right image the same way: true shows it, false or null
            // removes it from layout.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyStateFlag
                        viewModelEmptyStateFlag = viewModel.getEmptyStateFlag();
                    }
                    updateRegistration(3, viewModelEmptyStateFlag);


                    if (viewModelEmptyStateFlag != null) {
                        // read viewModel.emptyStateFlag.get()
                        viewModelEmptyStateFlagGet = ViewDataBinding.safeUnbox(viewModelEmptyStateFlag.get());
                    }
                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelEmptyStateFlagGet) {
                             dirtyFlags |= 0x800L;
                    }
                    else {
                             dirtyFlags |= 0x400L;
                    }
                }
                    // read viewModel.emptyStateFlag.get() ? 0 : 8
                    viewModelEmptyStateFlagInt2 = ((viewModelEmptyStateFlagGet) ? (0) : (8));
            }
            // loginButtonVisibility is passed straight to setVisibility for both the skip button
            // and the bank logo, so it must hold a View visibility constant; null unboxes to 0,
            // which is visible.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginButtonVisibility
                        viewModelLoginButtonVisibility = viewModel.getLoginButtonVisibility();
                    }
                    updateRegistration(4, viewModelLoginButtonVisibility);


                    if (viewModelLoginButtonVisibility != null) {
                        // read viewModel.loginButtonVisibility.get()
                        viewModelLoginButtonVisibilityGet = ViewDataBinding.safeUnbox(viewModelLoginButtonVisibility.get());
                    }
            }
            // adVisibility likewise controls titleText directly; null unboxes to 0 and leaves the
            // title visible.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adVisibility
                        viewModelAdVisibility = viewModel.getAdVisibility();
                    }
                    updateRegistration(5, viewModelAdVisibility);


                    if (viewModelAdVisibility != null) {
                        // read viewModel.adVisibility.get()
                        viewModelAdVisibilityGet = ViewDataBinding.safeUnbox(viewModelAdVisibility.get());
                    }
            }
        }
        // The listeners need no reattaching for a new model, because onItemClick reads
        // this.viewModel at click time.
        if ((dirtyFlags & 0x80L) != 0) {

            this.skipButton.setOnClickListener(secondClickListener);
            this.nextButton.setOnClickListener(firstClickListener);
        }
        // Each view is written under the same mask as its read, so a view is touched only when its
        // source may have changed.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.skipButton.setVisibility(viewModelLoginButtonVisibilityGet);
            this.bankLogo.setVisibility(viewModelLoginButtonVisibilityGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.rightImage.setVisibility(viewModelEmptyStateFlagInt2);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.dotsIndicator.setVisibility(viewModelContentFlagInt2);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextButton, viewModelLoginButtonTextGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelAdTitleGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.titleText.setVisibility(viewModelAdVisibilityGet);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read when the tap happens, so clicks go to whichever model was set last; a
        // tap with no model does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                HomeContract viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Listener 1 is attached to the next button.
                    viewModel.onAccountButtonClick();
                }
                break;
            }
            case 2: {
                HomeContract viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Listener 2 is attached to the skip button.
                    viewModel.triggerRefresh();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.adTitle
        flag 1 (0x2L): viewModel.loginButtonText
        flag 2 (0x4L): viewModel.contentFlag
        flag 3 (0x8L): viewModel.emptyStateFlag
        flag 4 (0x10L): viewModel.loginButtonVisibility
        flag 5 (0x20L): viewModel.adVisibility
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.contentFlag.get() ? 0 : 8
        flag 9 (0x200L): viewModel.contentFlag.get() ? 0 : 8
        flag 10 (0x400L): viewModel.emptyStateFlag.get() ? 0 : 8
        flag 11 (0x800L): viewModel.emptyStateFlag.get() ? 0 : 8
    flag mapping end*/
}
