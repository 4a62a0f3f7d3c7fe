package app.parsing;

import java.util.List;

import app.accounts.AccountSelector;
import at.melnemex.mbanking.models.ElectronicCashAccount;

/**
 * Finds a card among loaded accounts (the components hand it out as the AccountSelector): the
 * electronic cash account with the given account number and card index.
 */
public class TimeProviderImpl implements AccountSelector {

    @Override
    public ElectronicCashAccount findAccount(List<?> accounts, String accountNumber, String cardIndex) {
        if (accounts == null) {
            return null;
        }
        // Entries that are not ElectronicCashAccount are skipped, so a mixed list is accepted.
        for (Object item : accounts) {
            if (!(item instanceof ElectronicCashAccount)) {
                continue;
            }
            ElectronicCashAccount account = (ElectronicCashAccount) item;
            boolean sameNumber = accountNumber != null
                    && (accountNumber.equals(account.getNumber()) || accountNumber.equals(account.getAccountIdentifier()));
            // A null cardIndex matches any card of the account, so the first one in list order is
            // returned. A null accountNumber matches nothing.
            if (sameNumber && (cardIndex == null || cardIndex.equals(account.getCardIndex()))) {
                return account;
            }
        }
        return null;
    }

    @Override
    public ElectronicCashAccount findEcashAccount(List<?> accounts, String accountNumber, String cardIndex) {
        return findAccount(accounts, accountNumber, cardIndex);
    }
}
