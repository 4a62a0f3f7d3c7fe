/*
 * Base binding that holds the buttons, texts and icon of an action-button layout. Subclasses
 * locate the views and hand them to the constructor. The six fields are final, so they are fixed
 * for the life of the binding. The root view and local field count go straight to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonsBinding extends ViewDataBinding {

    // fields
    @NonNull
    public final com.google.android.material.button.MaterialButton primaryButton;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final com.google.android.material.button.MaterialButton secondaryButton;
    @NonNull
    public final android.widget.TextView footerText;

    /**
     * The argument order fixes which located view lands in which field. A subclass passing slots
     * in a different order would assign the wrong view.
     */
    public ActionButtonsBinding(Object _bindingComponent,
                                   View _root,
                                   int _localFieldCount,
                                   com.google.android.material.button.MaterialButton primaryButton,
                                   android.widget.LinearLayout primaryButtonLayout,
                                   android.widget.TextView titleText,
                                   android.widget.ImageView iconView,
                                   android.widget.TextView subtitleText,
                                   android.widget.TextView cancelButton,
                                   androidx.constraintlayout.widget.ConstraintLayout cancelButtonLayout,
                                   com.google.android.material.button.MaterialButton secondaryButton,
                                   android.widget.RelativeLayout secondaryButtonLayout,
                                   android.widget.TextView footerText) {
        // The local field count sets how many observable slots the library reserves for
        // registrations made by the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.secondaryButton = secondaryButton;
        this.footerText = footerText;
    }

}
