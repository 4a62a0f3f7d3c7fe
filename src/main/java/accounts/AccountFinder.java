package accounts;

import java.util.List;
import java.util.TreeMap;

import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.AccountGroup;

/**
 * Looks accounts up in a loaded account list: by number, the first or the default one, the
 * accounts matching another, the list filtered for a selection screen, the list grouped by
 * category. Lookups return null when no account fits.
 */
public interface AccountFinder {
    /** The account whose number (or displayed number or identifier) is the given one. */
    AAccount findAccount(List<? extends AAccount> accounts, String accountNumber);

    /**
     * Takes the same arguments as findAccount; this interface does not say whether it also
     * compares the displayed number or the identifier.
     */
    AAccount findByNumber(List<? extends AAccount> accounts, String accountNumber);

    /**
     * Another lookup by account number with the findAccount signature; null when no account fits.
     */
    AAccount findByAccountNumber(List<? extends AAccount> accounts, String accountNumber);

    /**
     * Same signature as findAccount; null when no account fits.
     */
    AAccount findAccountByNumber(List<? extends AAccount> accounts, String accountNumber);

    /**
     * Same signature as findAccount; null when no account fits.
     */
    AAccount find(List<? extends AAccount> accounts, String accountNumber);

    /** The first transferable account of the given country (two-letter code), or null. */
    AAccount findAccountByCountry(List<? extends AAccount> accounts, String countryCode);

    /** The first account of the list, or null for an empty list. */
    AAccount findFirst(List<? extends AAccount> accounts);

    /**
     * Same argument as findFirst; under the interface rule it returns null when nothing fits,
     * which covers an empty list.
     */
    AAccount firstAccount(List<? extends AAccount> accounts);

    /** The account a transfer starts from when none is chosen: the first transferable one. */
    AAccount findDefaultAccount(List<? extends AAccount> accounts);

    /** The first transferable account in euro (a SEPA account). */
    AAccount findDefaultSepaAccount(List<? extends AAccount> accounts);

    /** Another transferable account of the same country than the given one. */
    AAccount findFallbackAccount(List<? extends AAccount> accounts, AAccount account);

    /** The transferable accounts other than the given one, of its country. */
    List<AAccount> findMatchingAccounts(List<? extends AAccount> accounts, AAccount account);

    /** The accounts by category, ordered by the category's sort index. */
    TreeMap<Integer, AccountGroup> groupAccounts(List<? extends AAccount> accounts);

    /** The accounts a selection screen shows under its settings. */
    List<AAccount> filterAccounts(List<? extends AAccount> accounts, String accountNumberFilter, List<String> currencies,
                                  boolean excludeLocked, boolean sepaOnly, boolean selfAccountsOnly, boolean noSelfAccounts,
                                  AAccount.DisplayType displayType, boolean hideUnavailable, boolean hideZeroBalance,
                                  boolean includeForeign);
}
