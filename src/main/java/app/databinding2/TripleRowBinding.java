/*
 * Base binding for a layout with three rows, holding the three row containers and a bindable
 * PushNotificationSettingsContract viewModel. The constructor receives the row titles, images and
 * labels located by a subclass, and stores the three row layouts as final fields. The viewModel
 * stays null until a subclass sets it.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.PushNotificationSettingsContract;

public abstract class TripleRowBinding extends ViewDataBinding {

    // fields
    @NonNull
    public final android.widget.RelativeLayout firstRow;
    @NonNull
    public final android.widget.RelativeLayout secondRow;
    @NonNull
    public final android.widget.RelativeLayout thirdRow;
    // variables
    @Bindable
    public PushNotificationSettingsContract viewModel;

    /**
     * A subclass must pass the views in exactly this order. In particular, the three row layouts
     * are the last three arguments.
     */
    public TripleRowBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView firstRowTitle, android.widget.ImageView firstRowSwitch, android.widget.TextView secondRowTitle, android.widget.TextView secondRowSubTitle, android.widget.ImageView secondRowSwitch, android.widget.TextView thirdRowTitle, android.widget.ImageView thirdRowCallNumber, android.widget.ImageView thirdRowCheckbox, android.widget.ImageView thirdRowSwitch, android.widget.TextView upperLabel, android.widget.ImageView upperImgLeft, android.widget.TextView upperRight, android.widget.RelativeLayout firstRow, android.widget.RelativeLayout secondRow, android.widget.RelativeLayout thirdRow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
    }

}
