/*
 * TAN entry form. The constructor injects the banking service, finds the TAN field and its error
 * label, caps the field's length and records the pair in errorViews. bindTanField must then run to
 * turn that pair into the form's single validator, which rechecks as the text changes; the base
 * class's validate then uses it.
 */
package app.tan;

import android.app.Activity;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import at.melnemex.mbanking.R;

import java.util.Map;

import javax.inject.Inject;

import app.di.AppContainer;
import app.repository.BankingService;
import app.util.StringHelper;
import app.validation2.FieldTextWatcher;
import app.validation2.InputValidator;
import app.validation2.MappedInputValidator;

public class TanInputForm extends TanFormBase
{
  @Inject public BankingService model;

  public TextView tanView;

  public TanInputForm(final Activity activity,
                      final View rootView)
  {
    super(activity, rootView);

    // Injection must come before model is read below; until it runs, model is null.
    AppContainer.component.injectFragment(this);

    errorViews.clear();
    tanView = (TextView) rootView.findViewById(R.id.tan);
    final InputFilter.LengthFilter lengthFilter;
    // An expired session gives a length of zero, which rejects every character typed into the
    // field.
    if (!model.isSessionExpired())
      lengthFilter = new InputFilter.LengthFilter(model.getLogin().getAuthenticationMethod().getTanLength());
    else
      lengthFilter = new InputFilter.LengthFilter(0);

    // setFilters replaces any filters already on the view. The maximum length comes from the
    // login's authentication method when isSessionExpired() is false.
    tanView.setFilters(new InputFilter[] { lengthFilter });
    errorViews.put(tanView, (TextView) rootView.findViewById(R.id.errorTan));
  }

  public void bindTanField()
  {
    final String errorMessage = activity.getString(R.string.transfer_error_empty_tan);
    boolean error = true;
    final int inputResId = R.id.tan;
    // The input is found by its view id, not by reference to tanView.
    for (Map.Entry<TextView, TextView> pair : errorViews.entrySet())
    {
      if (pair.getKey().getId() == inputResId)
      {
        final InputValidator validator = new MappedInputValidator(errorMessage, pair);
        // Clearing the list first means a repeated call replaces the validator instead of adding a
        // second one.
        this.validators.clear();
        validator.input.addTextChangedListener(new FieldTextWatcher(validator));
        this.validators.add(validator);
        // Hides any error still shown from earlier.
        this.clearErrors();
        error = false;
        break;
      }
    }

    // Reached only when no key has the id R.id.tan, for example if errorViews was emptied after
    // construction.
    if (error)
    {
      throw new RuntimeException(StringHelper.concatStrInt("There is no entry view defined with resId: ", inputResId));
    }
  }
}
