/*
 * Binds the onboarding layout by mapping the root, pager and indicator, storing them through the
 * base, tagging the root and scheduling a first rebind. It observes no fields (count 0) and its
 * rebind writes nothing to the views, so the dirty flags only track whether a rebind is pending.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import at.melnemex.mbanking.R;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import app.viewmodel.OnboardingItemsSource;

public class OnboardingBindingImpl extends OnboardingBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Pager in slot 1, indicator in slot 2; the root keeps slot 0.
        sViewsWithIds.put(R.id.onboardingPager, 1);
        sViewsWithIds.put(R.id.dots_indicator, 2);
    }

    public OnboardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // The bindings have to be mapped before the super constructor can receive the views.
    private OnboardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (WormDotsIndicator) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ViewPager2) bindings[1]
        );
        // rootLayout was already assigned by the base constructor from slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is accepted and any other id returns false; a value of another type
        // makes the cast throw ClassCastException.
        if (14 == variableId) {
            OnboardingItemsSource itemsSource = (OnboardingItemsSource) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    /**
     * All bits stay set until invalidateAll in the constructor replaces them with 0x2.
     */
    public  long dirtyFlags = 0xffffffffffffffffL;
}
