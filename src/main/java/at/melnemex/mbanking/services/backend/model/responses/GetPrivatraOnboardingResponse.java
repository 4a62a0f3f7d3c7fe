/*
 * Pairs a list of Account entries with a list of DocumentReferenceResponse entries.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.Account;

import java.util.ArrayList;
import java.util.List;

public class GetPrivatraOnboardingResponse extends AbstractResponse{
    /**
     * Starts null while documents starts empty, so on a fresh instance only accounts needs a null
     * check before iterating.
     */
    public List<Account> accounts = null;

    public List<DocumentReferenceResponse> documents = new ArrayList<>();

    public List<Account> getAccounts() {
        return accounts;
    }

    public List<DocumentReferenceResponse> getDocuments() {
        return documents;
    }

    public void setAccounts(List<Account> accounts) {
        this.accounts = accounts;
    }

    /**
     * Replaces the list reference, so passing null undoes the empty default.
     */
    public void setDocuments(List<DocumentReferenceResponse> documents) {
        this.documents = documents;
    }
}
