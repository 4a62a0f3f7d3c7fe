/*
 * Extends the transaction authorization contract with a bound challenge text, a flag for whether
 * submitting is enabled, and an action that selects the strong authentication type.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;

import at.melnemex.mbanking.services.backend.model.requests.StrongAuthenticationType;

public interface StrongAuthenticationContract extends TransactionAuthorizationContract {
    ObservableField<String> getChallengeText();

    ObservableField<Boolean> getSubmitEnabled();

    void selectAuthType(StrongAuthenticationType strongAuthenticationType);
}
