package at.melnemex.mbanking.models;

import java.util.ArrayList;
import java.util.List;

/**
 * PrivatraOnboardingData is the onboarding transaction reference together with the offered
 * accounts and documents. The lists start empty, not null.
 */
public class PrivatraOnboardingData {
    public String txReference;
    public List<AAccount> accounts = new ArrayList<AAccount>();
    public List<PrivaTraDocument> documents = new ArrayList<PrivaTraDocument>();

    public List<AAccount> getAccounts() {
        return accounts;
    }

    public List<PrivaTraDocument> getDocuments() {
        return documents;
    }

    public String getTxReference() {
        return txReference;
    }

    public void setAccounts(final List<AAccount> accounts) {
        this.accounts = accounts;
    }

    public void setDocuments(final List<PrivaTraDocument> documents) {
        this.documents = documents;
    }

    public void setTxReference(final String txReference) {
        this.txReference = txReference;
    }

}
