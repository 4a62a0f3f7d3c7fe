package app.accounts;

import java.util.List;

import at.melnemex.mbanking.models.ElectronicCashAccount;

/**
 * Finds a card (electronic cash account) in a loaded account list by its account number and
 * card index; null when there is none.
 */
public interface AccountSelector {
    /**
     * The list is untyped (List<?>), so it may hold entries other than cards.
     */
    ElectronicCashAccount findAccount(List<?> accounts, String accountNumber, String cardIndex);

    ElectronicCashAccount findEcashAccount(List<?> accounts, String accountNumber, String cardIndex);
}
