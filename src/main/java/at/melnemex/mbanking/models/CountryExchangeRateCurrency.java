/*
 * Holds one currency's exchange rates in both directions, kept as the strings received. It is an
 * ORMLite row keyed by the currency and also a Parcelable. writeToParcel writes the currency,
 * foreignToEur and eurToForeign in that order, and the private Parcel constructor, reachable only
 * through CREATOR, reads them back in the same order.
 */
package at.melnemex.mbanking.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class CountryExchangeRateCurrency implements Parcelable {

    public static final Parcelable.Creator<CountryExchangeRateCurrency> CREATOR = new Parcelable.Creator<CountryExchangeRateCurrency>() {
        @Override
        public CountryExchangeRateCurrency createFromParcel(Parcel in) {
            return new CountryExchangeRateCurrency(in);
        }

        @Override
        public CountryExchangeRateCurrency[] newArray(int size) {
            return new CountryExchangeRateCurrency[size];
        }
    };

    public String getCurrency() {
        return currency;
    }

    /**
     * As the primary key, this field allows at most one row per currency value.
     */
    @DatabaseField(id = true)
    public final String currency;

    public String getEurToForeign() {
        return eurToForeign;
    }

    @DatabaseField public final String foreignToEur;

    @DatabaseField public final String eurToForeign;

    public String getForeignToEur() {
        return foreignToEur;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.currency);
        dest.writeString(this.foreignToEur);
        dest.writeString(this.eurToForeign);
    }

    /**
     * No-argument constructor for ORMLite; all three values start as empty strings.
     */
    public CountryExchangeRateCurrency() {
        this.currency = new String();
        this.foreignToEur = new String();
        this.eurToForeign = new String();
    }

    public CountryExchangeRateCurrency(String currency, String foreignToEur, String eurToForeign) {
        this.currency = currency;
        this.foreignToEur = foreignToEur;
        this.eurToForeign = eurToForeign;
    }

    /**
     * Parcel values carry no names, so the reading order must match writeToParcel exactly.
     */
    private CountryExchangeRateCurrency(Parcel in) {
        this.currency = in.readString();
        this.foreignToEur = in.readString();
        this.eurToForeign = in.readString();
    }
}
