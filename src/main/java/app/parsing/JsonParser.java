package app.parsing;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import accounts.AccountFinder;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.AccountGroup;
import at.melnemex.mbanking.models.Amount;
import at.melnemex.mbanking.models.Country;

/**
 * The account lookups over a loaded account list (the components hand it out as the
 * AccountFinder). An account is found by its number or, failing that, by its identifier (IBAN).
 */
public class JsonParser implements AccountFinder {

    /**
     * A null accountNumber never matches, not even an account whose number is null. The account
     * itself must not be null.
     */
    public static boolean hasNumber(AAccount account, String accountNumber) {
        return accountNumber != null
                && (accountNumber.equals(account.getNumber()) || accountNumber.equals(account.getAccountIdentifier()));
    }

    /**
     * Null when there is no balance. filterAccounts then drops the account whenever a currency
     * list applies, unless that list holds null.
     */
    public static String currencyOf(AAccount account) {
        Amount balance = account.getBalance();
        return balance != null ? balance.getCurrencyCode() : null;
    }

    /**
     * The first match in list order wins. If one account's identifier equals another's number, the
     * earlier account is returned. A null list or no match gives null.
     */
    @Override
    public AAccount findAccount(List<? extends AAccount> accounts, String accountNumber) {
        if (accounts == null) {
            return null;
        }
        for (AAccount account : accounts) {
            if (hasNumber(account, accountNumber)) {
                return account;
            }
        }
        return null;
    }

    /**
     * This and the other find variants below only delegate to findAccount and behave the same.
     */
    @Override
    public AAccount findByNumber(List<? extends AAccount> accounts, String accountNumber) {
        return findAccount(accounts, accountNumber);
    }

    @Override
    public AAccount findByAccountNumber(List<? extends AAccount> accounts, String accountNumber) {
        return findAccount(accounts, accountNumber);
    }

    @Override
    public AAccount findAccountByNumber(List<? extends AAccount> accounts, String accountNumber) {
        return findAccount(accounts, accountNumber);
    }

    @Override
    public AAccount find(List<? extends AAccount> accounts, String accountNumber) {
        return findAccount(accounts, accountNumber);
    }

    @Override
    public AAccount findAccountByCountry(List<? extends AAccount> accounts, String countryCode) {
        if (accounts == null) {
            return null;
        }
        for (AAccount account : accounts) {
            // Only transferable accounts count, and a null countryCode matches nothing.
            if (account.isTransferable() && countryCode != null && countryCode.equals(account.getCountry())) {
                return account;
            }
        }
        return null;
    }

    @Override
    public AAccount findFirst(List<? extends AAccount> accounts) {
        // Takes the first entry whatever its flags. A null or empty list gives null.
        return accounts == null || accounts.isEmpty() ? null : accounts.get(0);
    }

    @Override
    public AAccount firstAccount(List<? extends AAccount> accounts) {
        return findFirst(accounts);
    }

    /** The account marked as default, else the first transferable one. */
    @Override
    public AAccount findDefaultAccount(List<? extends AAccount> accounts) {
        return findDefault(accounts, false);
    }

    /** As findDefaultAccount, among the accounts the transfer form serves. */
    @Override
    public AAccount findDefaultSepaAccount(List<? extends AAccount> accounts) {
        return findDefault(accounts, true);
    }

    /**
     * A SEPA account here is one of the countries the transfer form serves (Country): the form
     * takes CZK and HUF accounts as sources too (their currencies, account numbers, CZ QR codes).
     */
    public static boolean isSepa(AAccount account) {
        // Membership rests entirely on Country.findByCode for the account's country code.
        return Country.findByCode(account.getCountry()) != null;
    }

    /**
     * Skips non-transferable accounts and, with sepa, accounts outside Country. A default-flagged
     * candidate wins even when others come before it. Without one, the first candidate in list
     * order is returned. Null when none qualify.
     */
    public AAccount findDefault(List<? extends AAccount> accounts, boolean sepa) {
        if (accounts == null) {
            return null;
        }
        AAccount firstTransferable = null;
        for (AAccount account : accounts) {
            if (!account.isTransferable() || (sepa && !isSepa(account))) {
                continue;
            }
            if (account.isDefaulAccount()) {
                return account;
            }
            if (firstTransferable == null) {
                firstTransferable = account;
            }
        }
        return firstTransferable;
    }

    /** The first of the accounts matching the given one. */
    @Override
    public AAccount findFallbackAccount(List<? extends AAccount> accounts, AAccount account) {
        List<AAccount> matching = findMatchingAccounts(accounts, account);
        return matching.isEmpty() ? null : matching.get(0);
    }

    /** The other accounts of the given account's country that can take a transfer from it. */
    @Override
    public List<AAccount> findMatchingAccounts(List<? extends AAccount> accounts, AAccount account) {
        // Never null, so findFallbackAccount can call isEmpty directly.
        List<AAccount> matching = new ArrayList<>();
        if (accounts == null) {
            return matching;
        }
        for (AAccount candidate : accounts) {
            // Skips the given account itself, matched by reference or by an equal non-null id.
            if (candidate == account || (account != null && candidate.getId() != null && candidate.getId().equals(account.getId()))) {
                continue;
            }
            // When the given account or its country is null, candidates of every country pass.
            if (account != null && account.getCountry() != null && !account.getCountry().equals(candidate.getCountry())) {
                continue;
            }
            // Settlement recipients are kept even when they are not transferable.
            if (candidate.isSettlementRecipient() || candidate.isTransferable()) {
                matching.add(candidate);
            }
        }
        return matching;
    }

    /** One group per category, keyed and so ordered by the category's sort index. */
    @Override
    public TreeMap<Integer, AccountGroup> groupAccounts(List<? extends AAccount> accounts) {
        TreeMap<Integer, AccountGroup> groups = new TreeMap<>();
        if (accounts == null) {
            return groups;
        }
        for (AAccount account : accounts) {
            // Accounts with equal sort indexes share one group even if their categories differ.
            // The group takes the category of the first such account.
            AccountGroup group = groups.get(account.getCategorySortIndex());
            if (group == null) {
                group = new AccountGroup(account.getCategory(), account.getCategorySortIndex());
                groups.put(account.getCategorySortIndex(), group);
            }
            group.addAccount(account);
        }
        return groups;
    }

    /**
     * The accounts of the display type a selection screen offers: without the excluded account
     * number, in the given currencies (any currency when foreign accounts are included), accounts
     * of the form's countries only for SEPA, own target accounts (settlement recipients) or only accounts that
     * can send transfers, without locked or unavailable accounts and without a zero balance when
     * asked.
     */
    @Override
    public List<AAccount> filterAccounts(List<? extends AAccount> accounts, String accountNumberFilter, List<String> currencies,
                                         boolean excludeLocked, boolean sepaOnly, boolean selfAccountsOnly, boolean noSelfAccounts,
                                         AAccount.DisplayType displayType, boolean hideUnavailable, boolean hideZeroBalance,
                                         boolean includeForeign) {
        List<AAccount> filtered = new ArrayList<>();
        if (accounts == null) {
            return filtered;
        }
        for (AAccount account : accounts) {
            String currency = currencyOf(account);
            // Any one true condition drops the account. The account matching accountNumberFilter
            // is excluded, not kept. displayType filters only when both it and the account's type
            // are non-null. includeForeign turns the currency check off entirely. excludeLocked
            // and hideUnavailable test the same flag. A null balance counts as zero.
            if (account.isHidden()
                    || (displayType != null && account.getDisplayType() != null && displayType != account.getDisplayType())
                    || (accountNumberFilter != null && hasNumber(account, accountNumberFilter))
                    || (!includeForeign && currencies != null && !currencies.contains(currency))
                    || (sepaOnly && !isSepa(account))
                    || (selfAccountsOnly && !account.isSettlementRecipient())
                    || (noSelfAccounts && !account.isTransferable())
                    || ((excludeLocked || hideUnavailable) && account.isUnavailable())
                    || (hideZeroBalance && (account.getBalance() == null || account.getBalance().getAmount().signum() == 0))) {
                continue;
            }
            filtered.add(account);
        }
        return filtered;
    }
}
