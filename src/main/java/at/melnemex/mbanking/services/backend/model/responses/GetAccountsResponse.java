/*
 * Gson maps the JSON keys accounts, electronicCashAccounts and nextBookingDate onto these fields,
 * all of which start null.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.Account;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetAccountsResponse extends AbstractResponse {
    @SerializedName("accounts")
    public List<Account> accounts = null;
    @SerializedName("electronicCashAccounts")
    public List<Object> electronicCashAccounts = null;

    @SerializedName("nextBookingDate")
    public Long nextBookingDate;

    public List<Account> getAccounts() {
        return accounts;
    }

    public List<Object> getElectronicCashAccounts() {
        return electronicCashAccounts;
    }

    public void setAccounts(List<Account> accounts) {
        this.accounts = accounts;
    }

    public void setElectronicCashAccounts(List<Object> electronicCashAccounts) {
        this.electronicCashAccounts = electronicCashAccounts;
    }
}
