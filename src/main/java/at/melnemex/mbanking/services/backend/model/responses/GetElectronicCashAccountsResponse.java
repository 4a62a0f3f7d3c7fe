/*
 * Carries a typed list of ElectronicCashAccount entries, unlike the Object list in
 * GetAccountsResponse; the list starts null and the setter stores whatever reference it receives.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.ElectronicCashAccount;

import java.util.List;

public class GetElectronicCashAccountsResponse extends AbstractResponse {

    public List<ElectronicCashAccount> electronicCashAccounts;

    public List<ElectronicCashAccount> getElectronicCashAccounts() {
        return electronicCashAccounts;
    }

    public void setElectronicCashAccounts(List<ElectronicCashAccount> electronicCashAccounts) {
        this.electronicCashAccounts = electronicCashAccounts;
    }
}
