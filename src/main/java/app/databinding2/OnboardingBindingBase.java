/*
 * Base binding for an onboarding screen: a ViewPager2 with a worm-style dots indicator inside a
 * constraint layout root. It only stores the three views that a subclass maps and passes in.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public abstract class OnboardingBindingBase extends ViewDataBinding {

    @NonNull
    public final WormDotsIndicator dotsIndicator;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ViewPager2 onboardingPager;

    public OnboardingBindingBase(Object bindingComponent, View root, int localFieldCount
        , WormDotsIndicator dotsIndicator
        , ConstraintLayout rootLayout
        , ViewPager2 onboardingPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.dotsIndicator = dotsIndicator;
        // The root layout is kept here, so subclasses reach it through this field rather than
        // through one of their own.
        this.rootLayout = rootLayout;
        this.onboardingPager = onboardingPager;
    }
}
