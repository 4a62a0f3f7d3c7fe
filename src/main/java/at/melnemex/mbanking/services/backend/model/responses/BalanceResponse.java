package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.AccountBalance;

import java.util.List;

/**
 * The balances of the user's accounts; null if the payload leaves them out.
 */
public class BalanceResponse extends AbstractResponse {

    /**
     * null (left out of the payload) and an empty list (no accounts) are different cases for
     * callers.
     */
    public List<AccountBalance> accounts;

    public List<AccountBalance> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<AccountBalance> accounts) {
        this.accounts = accounts;
    }
}
