/*
 * Adds form actions and two observable Boolean flags, for the enabled and error states, on top of
 * the agreement contract.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;

public interface FormViewModelContract extends AgreementViewModelContract {

    ObservableField<Boolean> getEnabled();

    void onCancel();

    void onConfirm();

    void onRetry();

    ObservableField<Boolean> getErrorState();

    void onReset();

}
