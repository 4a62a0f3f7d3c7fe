/*
 * Declares the conversion of backend account lists into app models: electronic cash accounts map
 * to the app's ElectronicCashAccount, and plain accounts map to AAccount.
 */
package app.mapping;

import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.services.backend.model.Account;
import at.melnemex.mbanking.services.backend.model.ElectronicCashAccount;

import java.util.List;

public interface AccountMapper {

    List<at.melnemex.mbanking.models.ElectronicCashAccount> toElectronicCashAccounts(List<ElectronicCashAccount> source);

    List<AAccount> toAccounts(List<Account> source);
}
