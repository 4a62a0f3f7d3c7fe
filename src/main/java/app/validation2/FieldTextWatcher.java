/*
 * Runs the given validator as the user types: non-empty text is validated on each change, and
 * empty text hides the error.
 */
package app.validation2;

import android.text.Editable;
import android.text.TextWatcher;

public class FieldTextWatcher implements TextWatcher {

    public final InputValidator validator;

    public FieldTextWatcher(InputValidator validator) {
        this.validator = validator;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field hides the error instead of showing the empty-field message.
        if(s.toString().length() > 0){
            validator.validate();
        } else {
            validator.hideError();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
