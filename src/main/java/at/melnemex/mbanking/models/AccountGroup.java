/*
 * Collects accounts that share a category and sort index, both fixed in the constructor, and
 * totals their balances. Accounts are appended in call order with no duplicate check.
 */
package at.melnemex.mbanking.models;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AccountGroup {
    
    public List<AAccount> accounts;
    public final int          category;
    public final int          categorySortIndex;
    
    public AccountGroup(int category, int categorySortIndex) {
        this.category = category;
        this.categorySortIndex = categorySortIndex;
        this.accounts = new ArrayList<>();
    }
    
    public void addAccount(AAccount account) {
        accounts.add(account);
    }
    
    public List<AAccount> getAccounts() {
        return accounts;
    }
    
    public int getCategory() {
        return category;
    }
    
    public int getCategorySortIndex() {
        return categorySortIndex;
    }
    
    public int getCount() {
        return accounts.size();
    }
    
    /**
     * Sums balances, returning null for an empty group or as soon as two currencies differ: 10.00
     * EUR plus 5.50 EUR gives 15.50 EUR, while EUR plus USD gives null. Every account must be a
     * BasicAccount with a non-null balance, or the cast or the call throws.
     */
    public Amount getSum() {
        BigDecimal sumAvailable = BigDecimal.ZERO;
        
        if (accounts.size() == 0) {
            return null;
        }
        
        String currency = ((BasicAccount)accounts.get(0)).getBalance().getCurrencyCode();
        
        for (AAccount acc : accounts) {
            BasicAccount bAcc = (BasicAccount) acc;
            if (!bAcc.getBalance().getCurrencyCode().equals(currency)) {
                return null;
            }
            sumAvailable = sumAvailable.add(bAcc.getBalance().getAmount());
        }
        
        return new Amount(sumAvailable, currency);
    }
}
