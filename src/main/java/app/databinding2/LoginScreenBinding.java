/*
 * Binds the login screen layout, whose FrameLayout at binding slot 1 hosts an included login form
 * that has its own binding. Construction maps the view tree once, hands the form binding, progress
 * layout and scroll view to LoginScrollBinding, then marks the screen dirty. Invalidation,
 * pending-binding checks, the lifecycle owner and each bind pass are all passed on to the form
 * binding. The screen has nothing of its own to bind and only keeps its dirty bits in step.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.viewmodel.LoginActions;

public class LoginScreenBinding extends LoginScrollBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are five slots: 0 is the root RelativeLayout, 1 is the FrameLayout holding the
        // include, 2 is the login_form binding, and 3 and 4 are the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"login_form"},
            new int[] {2},
            new int[] {at.melnemex.mbanking.R.layout.login_form});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(at.melnemex.mbanking.R.id.login_scroll_container, 3);
        sViewsWithIds.put(at.melnemex.mbanking.R.id.login_progress, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.FrameLayout mboundView1;

    public LoginScreenBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array indexed as sIncludes and
        // sViewsWithIds describe. The private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LoginScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (LoginFormBindingBase2) bindings[2], (android.widget.RelativeLayout) bindings[4], (android.widget.ScrollView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Tags on the bound views are cleared once mapping has read them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initializers have already set every bit. This narrows the flags to one
                // bit, which is enough for hasPendingBindings to report true.
                mDirtyFlags = 0x4L;
        }
        // The included form is invalidated as well. Without this, its own bindings would stay
        // stale when the screen is refreshed.
        loginForm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Unbound changes in the included form count as pending for the screen, so a caller
        // checking the screen also sees them.
        if (loginForm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            // only type-checked; the layout binds nothing from it
            LoginActions viewModel = (LoginActions) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included form binding. Any other id is not observed here
                // and reports no change.
                return onChangeLoginForm((LoginFormBindingBase2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginForm(LoginFormBindingBase2 LoginForm, int fieldId) {
        // Field id 0 means the whole form binding changed. Marking bit 0x1 and returning true
        // makes the library request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The form gets the same owner, so any lifecycle-aware data in its own layout follows this
        // screen's lifecycle.
        this.loginForm.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The bits are cleared without being read, because all binding work lives in the
            // included form, which executeBindingsOn then runs.
            mDirtyFlags = 0;
        }

        executeBindingsOn(loginForm);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
