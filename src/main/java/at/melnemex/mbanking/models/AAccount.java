/*
 * Abstract base for an account as the interface shows it: public fields hold the data, most of
 * them with plain accessors, and a few methods derive display values from them. The shown name
 * falls back from the user's name to the product name, and the shown number falls back from the
 * identifier to the number. The formatted number depends on the display type and on the app name
 * read from the global app instance. The display type also chooses the statement type.
 */
package at.melnemex.mbanking.models;

import androidx.annotation.NonNull;

import at.melnemex.mbanking.app.MelneMexApp;

import app.lzma.JsonUtil;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public abstract class AAccount {
    
    // ACCOUNT TYPES
    public enum DisplayType {
        /**
         * Each constant carries a fixed short code, and getByCode maps a code back to its
         * constant.
         */
        ACCOUNT ("KK"),
        CREDITCARD ("CC"),
        DEBITCARD ("EC"),
        DEPOT ("DP");
    
        public final String code;
        
        DisplayType(final String code){
            this.code = code;
        }
    
        public String getCode(){
            return this.code;
        }
        
        /**
         * Linear search over the four constants. StringUtils.equals accepts null, so a null or
         * unknown code returns null rather than throwing, and callers must handle that.
         */
        public static DisplayType getByCode(String c) {
            for (DisplayType t : values()) {
                if(StringUtils.equals(c, t.getCode())) {
                    return t;
                }
            }
            return null;
        }
    }
    
    /********
     * DATA *
     ********/
    public  boolean   electronicCashAccount = false;
    /**
     * Preferred over number for display and formatting when it is non-empty, while getId prefers
     * number.
     */
    public  String    accountIdentifier;
    public  String    accountName;
    public  String    accountOwner;
    public  int       category;
    public  int       categorySortIndex;
    public  String    categoryColor;
    public  String    categoryName;
    public  String    bankIdentifier;
    public  String    country;
    public  String    creditCardSettlementAccount;
    public  String    number;
    public  String    productName;
    public  Amount    amountAvailable;
    /**
     * AccountGroup.getSum adds this value for every account in a group, reading its currency and
     * its amount.
     */
    public  Amount    balance;
    public  Amount    limit;
    public  Amount    instantPaymentUpperLimit;
    public  Date      nextBookingDate;
    public  long      creditCardLastBillingDate;
    public  boolean   transferable;
    public  boolean   instantPaymentSepaAvailable;
    public  boolean   instantPaymentNationalAvailable;
    public  boolean   additionalInstantPaymentFee;
    public  boolean   isDefaulAccount;
    public  boolean   unavailable;
    public  boolean   settlementRecipient;
    public  boolean   settlementCreditor;
    public  boolean   details;
    /**
     * Set through setDisplayType and read by the formatting and statement methods; when it is
     * null, both methods take their last branch.
     */
    public  DisplayType     displayType;
    public  boolean   hidden                = false;
    
    /***************
     * GETTERS/SET *
     ***************/
    
    public String getAccountOwner() { return accountOwner; }
    
    /**
     * Private; it is read only by getDisplayName within this class.
     */
    private String getAccountName() { return accountName; }
    
    public String getAccountIdentifier() { return accountIdentifier; }
    
    /** Either name entered by the user or generic product name of account. */
    public String getDisplayName() {
        // Whitespace-only names count as missing: a name of "   " yields the product name, which
        // may itself be null.
        if (getAccountName() == null || getAccountName().trim().equals("")) {
            return getProductName();
        } else {
            return getAccountName();
        }
    }
    
    /** The number to be displayed in the interface. */
    public String getAccountNumberDisplay() {
        // A null or empty identifier falls back to the number, so identifier "" with number
        // "12345" gives "12345". Unlike getDisplayName, this check does not trim whitespace.
        return accountIdentifier == null || accountIdentifier.equals("") ? number : accountIdentifier;
    }
    
    /** Identifier used to reference this account: the number, or the account identifier if there is none. */
    public String getId() {
        // The preference is the reverse of getAccountNumberDisplay, and only a null number falls
        // back; an empty number "" is returned as is.
        return number == null ? accountIdentifier : number;
    }
    
    public Amount getAmountAvailable() {
        return amountAvailable;
    }
    
    public Amount getBalance() {
        return balance;
    }
    
    private String getProductName() { return productName; }
    
    public Amount getLimit() {
        return limit;
    }
    
    public boolean isDetails() {  return details; }
    
    public void setDetails(boolean details) { this.details = details; }
    
    public String getNumber() { return number; }
    
    public void setAccountOwner(@NonNull String accountOwner) { this.accountOwner = accountOwner; }
    
    public void setAccountIdentifier(String accountIdentifier) { this.accountIdentifier = accountIdentifier; }
    
    public void setAccountName(String accountName) { this.accountName = accountName; }
    
    public void setAmountAvailable(Amount amountAvailable) { this.amountAvailable = amountAvailable; }
    
    public void setBalance(Amount balance) { this.balance = balance; }
    
    public void setLimit(Amount limit) { this.limit = limit; }
    
    public void setNumber(@NonNull String number) { this.number = number; }
    
    public void setProductName(@NonNull String productName) { this.productName = productName; }
    
    public String getCountry() { return country; }
    
    public void setCountry(String country) { this.country = country; }
    
    /**
     * The getter and setter pass the stored Date object itself, so a caller that changes it
     * changes this account.
     */
    public Date getNextBookingDate() {
        return nextBookingDate;
    }
    
    public void setNextBookingDate(Date nextBookingDate) {
        this.nextBookingDate = nextBookingDate;
    }
    
    /**
     * Picks one of three formats. A non-empty identifier goes to JsonUtil.formatAccountNumber with
     * the flag false, and a credit card number goes there with the flag true. Otherwise the raw
     * number is returned, with separators added only for some app names.
     */
    public String getFormattedAccountNumberDisplay() {
        if(accountIdentifier != null && !accountIdentifier.isEmpty()) {
            return JsonUtil.formatAccountNumber(accountIdentifier, false);
        } else if( displayType == DisplayType.CREDITCARD) {
            return JsonUtil.formatAccountNumber(number, true);
        } else {
            
            // Reached with a null or empty identifier and a type other than CREDITCARD. For the
            // app names below, the number must be non-null, since its length is read and it is
            // copied into a StringBuffer.
            String ret = number;
            // Needs the global app instance to be set up; the name checks are exact and
            // case-sensitive.
            String appName = MelneMexApp.instance.getContextInformation().appName;
            if(appName.equals("Oberbank")) {
                // The dash goes after 3 characters for a 9-character number and after 4 otherwise,
                // which makes the string one longer: "123456789" becomes "123-456789", and
                // "1234567890" becomes "1234-567890".
                if (ret.length() == 9)
                    ret = new StringBuffer(ret).insert(3, "-").toString();
                else
                    ret = new StringBuffer(ret).insert(4, "-").toString();
                
                // The dot then lands two places before the end for those two lengths: "123-456789"
                // (10) becomes "123-4567.89", and "1234-567890" (11) becomes "1234-5678.90".
                if (ret.length() == 10)
                    ret = new StringBuffer(ret).insert(8, ".").toString();
                else
                    ret = new StringBuffer(ret).insert(9, ".").toString();
            } // special formatting for bks and btv accounts
            else if (appName.equals("BTV") ||
                    appName.equals("BKS")) {
                // Only a dash after the third character here, so "123456789" becomes "123-456789";
                // any other app name gets the number unchanged.
                ret = new StringBuffer(ret).insert(3, "-").toString();
            }
            return ret;
        }
    }
    
    public long getCreditCardLastBillingDate() { return creditCardLastBillingDate; }
    
    public void setCreditCardLastBillingDate(long creditCardLastBillingDate) { this.creditCardLastBillingDate = creditCardLastBillingDate; }
    
    public String getCreditCardSettlementAccount() { return creditCardSettlementAccount; }
    
    public void setCreditCardSettlementAccount(String creditCardSettlementAccount) { this.creditCardSettlementAccount = creditCardSettlementAccount; }
    
    public boolean isTransferable() {
        return this.transferable;
    }
    
    public void setTransferable(boolean transferable) {
        this.transferable = transferable;
    }
    
    public int getCategory() { return category; }
    
    public void setCategory(int category) {
        this.category = category;
    }
    
    public int getCategorySortIndex() { return categorySortIndex; }
    
    public void setCategorySortIndex(int categorySortIndex) {
        this.categorySortIndex = categorySortIndex;
    }
    
    public String getCategoryColor() { return categoryColor; }
    
    public void setCategoryColor(String categoryColor) {
        this.categoryColor = categoryColor;
    }
    
    public String getCategoryName() { return categoryName; }
    
    public void setCategoryName(@NonNull String categoryName) {
        this.categoryName = categoryName;
    }
    
    public String getBankIdentifier() { return bankIdentifier; }
    
    public void setBankIdentifier(String bankIdentifier) {
        this.bankIdentifier = bankIdentifier;
    }
    
    public void setDisplayType(DisplayType t) {this.displayType = t;}
    
    /**
     * getType and getDisplayType return the same field.
     */
    public DisplayType getType() { return displayType; }
    
    public DisplayType getDisplayType() { return this.displayType; }
    
    public boolean isSettlementRecipient() { return this.settlementRecipient; }
    
    public void setSettlementRecipient(boolean settlementRecipient) { this.settlementRecipient = settlementRecipient; }
    
    public boolean isSettlementCreditor() { return this.settlementCreditor; }
    
    public void setSettlementCreditor(boolean settlementCreditor) { this.settlementCreditor = settlementCreditor; }
    
    public boolean isUnavailable() { return this.unavailable; }
    
    public void setUnavailable(boolean unavailable) { this.unavailable = unavailable; }
    
    public boolean isDefaulAccount() { return this.isDefaulAccount; }
    
    public void setDefaulAccount(boolean defaulAccount) { isDefaulAccount = defaulAccount; }
    
    /**
     * Only ACCOUNT and CREDITCARD map to a statement type; DEBITCARD, DEPOT and an unset type give
     * null, which callers must check.
     */
    public Statement.Type getStatementType() {
        if (displayType == DisplayType.ACCOUNT){
            return Statement.Type.ACCOUNT;
        } else if (displayType == DisplayType.CREDITCARD){
            return Statement.Type.CREDITCARD;
        }
        
        return null;
    }
    
    public boolean isElectronicCashAccount() { return electronicCashAccount; }
    
    public void setElectronicCashAccount(boolean electronicCashAccount) { this.electronicCashAccount = electronicCashAccount; }
    
    public Amount getInstantPaymentUpperLimit() { return instantPaymentUpperLimit; }
    
    public void setInstantPaymentUpperLimit(Amount instantPaymentUpperLimit) { this.instantPaymentUpperLimit = instantPaymentUpperLimit; }
    
    public boolean getInstantPaymentSepaAvailable() { return instantPaymentSepaAvailable; }
    
    public void setInstantPaymentSepaAvailable(boolean instantPaymentSepaAvailable) { this.instantPaymentSepaAvailable = instantPaymentSepaAvailable; }
    
    public boolean getInstantPaymentNationalAvailable() { return instantPaymentNationalAvailable; }
    
    public void setInstantPaymentNationalAvailable(boolean instantPaymentNationalAvailable) { this.instantPaymentNationalAvailable = instantPaymentNationalAvailable; }
    
    public boolean isAdditionalInstantPaymentFee() { return additionalInstantPaymentFee; }
    
    public void setAdditionalInstantPaymentFee(boolean additionalInstantPaymentFee) { this.additionalInstantPaymentFee = additionalInstantPaymentFee; }
    
    public boolean isHidden() { return hidden; }
    
    public void setHidden(boolean hidden) { this.hidden = hidden; }
}
