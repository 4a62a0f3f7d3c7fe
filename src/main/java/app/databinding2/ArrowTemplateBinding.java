package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base binding of one template row (layout template_listitem): the template's name with an arrow;
 * ArrowTemplateBindingImpl maps the views and binds no variables.
 */
public abstract class ArrowTemplateBinding extends ImageTextBindingBase {

  /**
   * Forwards both views unchanged to ImageTextBindingBase; this class adds no fields or variables
   * of its own.
   */
  public ArrowTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, TextView templateName) {
    super(_bindingComponent, _root, _localFieldCount, arrow, templateName);
  }
}
