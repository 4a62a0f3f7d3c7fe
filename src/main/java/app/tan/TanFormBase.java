/*
 * Checks a list of input validators together. validate first hides every error, then runs each
 * validator and reports whether all of them passed. Subclasses fill validators and the errorViews
 * map from each input to its error label.
 */
package app.tan;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.validation2.InputValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class TanFormBase
{
  public final List<InputValidator> validators = new ArrayList<InputValidator>();
  public final HashMap<TextView, TextView> errorViews = new HashMap<>();

  public Activity activity;

  /**
   * Only the activity is stored; subclasses read rootView in their own constructors.
   */
  public TanFormBase(final Activity activity,
                     final View rootView)
  {
    this.activity = activity;
  }

  public void clearErrors()
  {
    for (final InputValidator validator : validators)
      validator.hideError();
  }

  public boolean validate()
  {
    this.clearErrors();

    boolean ret = true;
    // Every validator runs even after one fails, so all errors show at once. For example, with
    // three validators where the second and third fail, both show errors, focus goes to the
    // second, and false is returned.
    for (final InputValidator validator : validators)
    {
      if (!validator.validate())
      {
        // Focus only the first invalid input.
        if (ret)
          validator.input.requestFocus();
        ret = false;
      }
    }

    return ret;
  }
}
