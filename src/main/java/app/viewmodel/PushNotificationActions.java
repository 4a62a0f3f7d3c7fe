/*
 * Data-binding contract for editing balance notification limits: the upper and lower limit each
 * have observable text, an enabled flag, an error flag with message, and a visibility, plus one
 * shared visibility for the limits block. Checkbox callbacks and clear methods let the view change
 * that state, and account selection comes from AccountContract.
 */
package app.viewmodel;

import android.widget.CompoundButton;

import androidx.databinding.ObservableField;

public interface PushNotificationActions extends AccountContract {
    ObservableField<String> getUpperLimitText();

    ObservableField<Boolean> getUpperLimitEnabled();

    ObservableField<Boolean> getUpperLimitError();

    ObservableField<String> getUpperLimitErrorText();

    ObservableField<String> getLowerLimitText();

    ObservableField<Boolean> getLowerLimitEnabled();

    ObservableField<Boolean> getLowerLimitError();

    ObservableField<String> getLowerLimitErrorText();

    ObservableField<Integer> getLimitsVisibility();

    ObservableField<Integer> getUpperLimitVisibility();

    ObservableField<Integer> getLowerLimitVisibility();

    void onUpperLimitChecked(CompoundButton buttonView, boolean isChecked);

    void onLowerLimitChecked(CompoundButton buttonView, boolean isChecked);

    void clearUpperLimitError();

    void clearLowerLimitError();

}
