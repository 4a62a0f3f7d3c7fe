/*
 * Builds a validator from a pair whose key is the input field and whose value is its error view.
 */
package app.validation2;

import android.widget.TextView;

import java.util.Map;

public class MappedInputValidator extends InputValidator {

    public MappedInputValidator(String errorMessage, Map.Entry<TextView, TextView> mapping) {
        super(mapping.getKey(), errorMessage, mapping.getValue());
    }

}
