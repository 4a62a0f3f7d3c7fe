/*
 * Extends the account contract with what a settings screen binds to: text, visibility and enabled
 * fields, plus confirm and delete actions. The two checked-changed methods take a CompoundButton
 * and the new state, the same arguments as a switch's checked-change listener.
 */
package app.viewmodel;

import android.widget.CompoundButton;

import androidx.databinding.ObservableField;

public interface AccountSettingsContract extends AccountContract {
    void onConfirm();

    ObservableField<Integer> getEmptyVisibility();

    ObservableField<Boolean> getPushChecked();

    void onDelete();

    ObservableField<String> getTitleText();

    ObservableField<Boolean> getDeleteEnabled();

    void onSwitchCheckedChanged(CompoundButton compoundButton, boolean isChecked);

    ObservableField<String> getNameText();

    ObservableField<String> getSubtitleText();

    ObservableField<Integer> getProgressVisibility();

    void onPushCheckedChanged(CompoundButton aBoolean, boolean isChecked);

    ObservableField<Boolean> getSaveEnabled();

    ObservableField<Boolean> getVisibilityFlag();

    ObservableField<String> getReturnLinkText();

    ObservableField<Integer> getSpinnerVisibility();
}
