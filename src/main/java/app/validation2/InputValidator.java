/*
 * Checks that a text field is not empty and shows or hides an error view to match. validate()
 * stores and returns the result, and sets the failure background on EditText inputs. hideError()
 * is shared with FieldTextWatcher and runs when validation passes.
 */
package app.validation2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import at.melnemex.mbanking.R;

public abstract class InputValidator {

    public String errorMessage;
    public TextView input;
    /**
     * Holds the result of the most recent validate() call.
     */
    public boolean valid;
    public TextView errorView;

    public InputValidator() {}

    public InputValidator(TextView input, String errorMessage, TextView errorView) {
        this.input = input;
        this.errorMessage = errorMessage;
        this.errorView = errorView;
    }

    public boolean validate() {
        // Input is read through a cast to MappedInputValidator, so this works only on that
        // subclass; whitespace-only text counts as valid.
        valid = !((MappedInputValidator) this).input.getText().toString().equals("");
        if (!valid) {
            // With no error view nothing is shown, but false is still stored and returned.
            if(errorView != null) {
                errorView.setVisibility(View.VISIBLE);
                errorView.setText(errorMessage);
                if(input instanceof EditText) {
                    int left = input.getPaddingLeft();
                    int top = input.getPaddingTop();
                    int right = input.getPaddingRight();
                    int bottom = input.getPaddingBottom();
                    input.setBackgroundResource(R.drawable.etxt_inputform_failure);
                    //background change leads to removed padding, so we need to add them again
                    input.setPadding(left, top, right, bottom);
                }
            }
        } else{
            hideError();
        }
        return valid;
    }

    /**
     * Does nothing without an error view; it hides the view and re-applies the input's current
     * padding.
     */
    public void hideError() {
        if(errorView != null) {
            errorView.setVisibility(View.GONE);

            if(input instanceof EditText) {
                int left = input.getPaddingLeft();
                int top = input.getPaddingTop();
                int right = input.getPaddingRight();
                int bottom = input.getPaddingBottom();
                input.setPadding(left, top, right, bottom);
            }
        }
    }

}
