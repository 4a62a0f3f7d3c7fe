/*
 * Abstract binding for an onboarding screen that keeps the toolbar, two images, skip and next
 * buttons, a worm-style dots indicator, a title, a ViewPager2 and the content ConstraintLayout as
 * non-null final fields. It also exposes a bindable HomeContract view model. The constructor hands
 * component, root and observed-field count to ViewDataBinding, then stores every view it receives
 * in argument order.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import app.viewmodel.HomeContract;

public abstract class OnboardingBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final MaterialButton skipButton;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final WormDotsIndicator dotsIndicator;
    @NonNull
    public final MaterialButton nextButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final ConstraintLayout contentLayout;
    @Bindable
    public HomeContract viewModel;

    public OnboardingBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar, ImageView leftImage, MaterialButton skipButton, ImageView rightImage, WormDotsIndicator dotsIndicator, MaterialButton nextButton, TextView titleText, ViewPager2 pager, ConstraintLayout contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.leftImage = leftImage;
        this.skipButton = skipButton;
        this.rightImage = rightImage;
        this.dotsIndicator = dotsIndicator;
        this.nextButton = nextButton;
        this.titleText = titleText;
        this.pager = pager;
        this.contentLayout = contentLayout;
    }
}
