/*
 * Abstract binding base that passes the binding component, root view and local field count on to
 * ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CardBaseBinding extends ViewDataBinding {

    public CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView status, android.widget.ImageView arrow) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
