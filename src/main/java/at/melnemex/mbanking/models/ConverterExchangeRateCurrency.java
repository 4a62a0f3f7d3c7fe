/*
 * Holds one currency for the converter together with its euro rate, a favorite flag and a sort
 * position. It is stored as an ORMLite row keyed by country and passed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must keep the same field order so that
 * CREATOR can rebuild an equal object. compareTo orders entries by position, so sorting a list
 * puts lower positions first.
 */
package at.melnemex.mbanking.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Currency;

@DatabaseTable
public class ConverterExchangeRateCurrency implements Parcelable, Comparable<ConverterExchangeRateCurrency> {

    /**
     * Android looks up this static field to recreate instances from a Parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ConverterExchangeRateCurrency> CREATOR =
        new Parcelable.Creator<ConverterExchangeRateCurrency>() {
            @Override
            public ConverterExchangeRateCurrency createFromParcel(Parcel in) {
                return new ConverterExchangeRateCurrency(in);
            }

            @Override
            public ConverterExchangeRateCurrency[] newArray(int size) {
                return new ConverterExchangeRateCurrency[size];
            }
        };

    @DatabaseField(id = true) public final String country;

    /**
     * DataType.SERIALIZABLE is set, so the Currency is stored as a serialized blob rather than as
     * a text code.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE) public final Currency currency;

    @DatabaseField public final String currencyName;

    @DatabaseField public final String currencySubUnit;

    @DatabaseField public double foreignToEur;

    @DatabaseField public boolean isFavorite = false;

    /**
     * 999 is the default for entries never given a position, which places them after entries with
     * lower positions in compareTo.
     */
    @DatabaseField public int position = 999;

    /**
     * No-argument constructor for ORMLite. The currency defaults to EUR and the text fields to
     * empty strings.
     */
    public ConverterExchangeRateCurrency() {
        this.country = new String();
        this.currency = Currency.getInstance("EUR");
        this.currencyName = new String();
        this.currencySubUnit = new String();
        this.foreignToEur = 0d;
        this.isFavorite = false;
    }

    /**
     * Copies the values through the other object's getters; the Currency instance is shared rather
     * than cloned.
     */
    public ConverterExchangeRateCurrency(ConverterExchangeRateCurrency o) {
        this.country = o.getCountry();
        this.currency = o.getCurrency();
        this.currencyName = o.getCurrencyName();
        this.currencySubUnit = o.getCurrencySubUnit();
        this.foreignToEur = o.getForeignToEur();
        this.isFavorite = o.isFavorite();
    }

    public ConverterExchangeRateCurrency(String country, Currency currency,
        String currencyName, String currencySubUnit, double foreignToEur, boolean isFavorite) {
        this.country = country;
        this.currency = currency;
        this.currencyName = currencyName;
        this.currencySubUnit = currencySubUnit;
        this.foreignToEur = foreignToEur;
        this.isFavorite = isFavorite;
    }

    /**
     * Parses raw strings. Currency.getInstance throws IllegalArgumentException for a code that is
     * not ISO 4217, and Double.parseDouble throws NumberFormatException for text such as "1,08";
     * "1.0856" gives 1.0856.
     */
    public ConverterExchangeRateCurrency(String country, String currency,
        String currencyName, String currencySubUnit, String foreignToEur) {
        this.country = country;
        this.currency = Currency.getInstance(currency);
        this.currencyName = currencyName;
        this.currencySubUnit = currencySubUnit;
        this.foreignToEur = Double.parseDouble(foreignToEur);
        this.isFavorite = false;
    }

    public ConverterExchangeRateCurrency(Parcel in) {
        this.country = in.readString();
        this.currency = (Currency) in.readSerializable();
        this.currencyName = in.readString();
        this.currencySubUnit = in.readString();
        this.foreignToEur = in.readDouble();
        // The boolean travels as one byte: 1 reads as true and any other value as false, matching
        // writeToParcel.
        this.isFavorite = in.readByte() == 1;
        this.position = in.readInt();
    }

    public String getCountry() {
        return country;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public String getCurrencySubUnit() {
        return currencySubUnit;
    }

    public double getForeignToEur() {
        return this.foreignToEur;
    }

    public void setForeignToEur(double foreignToEur) {
        this.foreignToEur = foreignToEur;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Subtracts the positions: 1 against 999 gives -998, so the entry at position 1 sorts first,
     * and equal positions give 0.
     */
    @Override public int compareTo(ConverterExchangeRateCurrency other) {
        return this.position - other.getPosition();
    }

    public boolean isFavorite() {
        return this.isFavorite;
    }

    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(country);
        parcel.writeSerializable(currency);
        parcel.writeString(currencyName);
        parcel.writeString(currencySubUnit);
        parcel.writeDouble(foreignToEur);
        parcel.writeByte((byte) (this.isFavorite ? 1 : 0));
        parcel.writeInt(position);
    }
}
