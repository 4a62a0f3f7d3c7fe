/*
 * Base binding for a statement header; from the header views a subclass passes in, it keeps the
 * title text and the root layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class StatementHeaderBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout rootLayout;

    public StatementHeaderBindingBase(Object bindingComponent, View root, int localFieldCount
        , ImageView closeButton
        , ImageView downloadButton
        , LinearLayout headerLayout
        , TextView titleText
        , RelativeLayout headerLayoutButtons
        , RelativeLayout rootLayout
    ) {
        // localFieldCount sizes the observable slots the subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }

}
