/*
 * Takes a parcelable snapshot of an account's display data so it can be passed between Android
 * components. The constructor copies five values out of an AAccount, and writeToParcel and the
 * Parcel constructor move the same five values in one fixed order. Reassigning the account's
 * fields later does not change the snapshot.
 */
package at.melnemex.mbanking.models;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountDetails implements Parcelable {
    
    public Amount saldo;
    public String accountOwner;
    public String displayName;
    public String country;
    public String accountDisplayNumber;
    
    public String getAccountDisplayNumber() {return accountDisplayNumber; }
    public String getAccountOwner() {return this.accountOwner; }
    public String getCountry() {return country;}
    public String getDisplayName() {return this.displayName; }
    public Amount getSaldo() {return this.saldo; }
    
    public void setAccountDisplayNumber(String accountDisplayNumber) {this.accountDisplayNumber = accountDisplayNumber; }
    public void setAccountOwner(String accountOwner) {this.accountOwner = accountOwner; }
    public void setCountry(String country) {this.country = country; }
    public void setDisplayName(String displayName) {this.displayName = displayName; }
    public void setSaldo(Amount saldo) {this.saldo = saldo; }
    
    public AccountDetails(AAccount account) {
        // saldo takes the available amount, not the balance, and the number is the display number,
        // which prefers the identifier over the number.
        this.saldo = account.getAmountAvailable();
        this.accountOwner = account.getAccountOwner();
        this.accountDisplayNumber = account.getAccountNumberDisplay();
        this.displayName = account.getDisplayName();
        this.country = account.getCountry();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly. Amount goes through
        // writeSerializable, so it has to be Serializable, and each value may be null.
        dest.writeSerializable(saldo);
        dest.writeString(accountOwner);
        dest.writeString(accountDisplayNumber);
        dest.writeString(displayName);
        dest.writeString(country);
    }
    
    public static final Parcelable.Creator<AccountDetails> CREATOR = new Parcelable.Creator<AccountDetails>() {
        @Override
        public AccountDetails createFromParcel(Parcel source) {
            return new AccountDetails(source);
        }
        
        @Override
        public AccountDetails[] newArray(int size) {
            return new AccountDetails[size];
        }
    };
    
    /**
     * Reads in the write order; reordering either side would silently swap the strings.
     */
    public AccountDetails(Parcel in) {
        this.saldo = (Amount) in.readSerializable();
        this.accountOwner = in.readString();
        this.accountDisplayNumber = in.readString();
        this.displayName = in.readString();
        this.country = in.readString();
    }
}
