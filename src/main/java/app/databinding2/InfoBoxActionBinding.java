/*
 * Abstract binding holding three views of a layout built around an InfoBox: the info box, a
 * content LinearLayout and an action button, each a non-null final field. The constructor passes
 * component, root and observed-field count to ViewDataBinding before storing them, and subclasses
 * provide the binding methods.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import at.melnemex.mbanking.uielements.InfoBox;

import com.google.android.material.button.MaterialButton;

public abstract class InfoBoxActionBinding extends ViewDataBinding {

    @NonNull
    public final InfoBox infoBox;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final MaterialButton actionButton;

    public InfoBoxActionBinding(Object bindingComponent, View root, int localFieldCount, InfoBox infoBox, LinearLayout contentLayout, MaterialButton actionButton, RelativeLayout headerLayout, ProgressBar progressBar, LinearLayout footerLayout, RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.infoBox = infoBox;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
    }
}
