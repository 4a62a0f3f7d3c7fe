/*
 * Immutable transaction search criteria (account, booking date range, amount bounds as text, free
 * text) that can pass between Android components as a Parcelable. writeToParcel and the private
 * Parcel constructor must handle the fields in the same order: account number, from date, to date,
 * minimum, maximum, text. A new field has to go in at the same position in both, or every later
 * value is read into the wrong field.
 */
package at.melnemex.mbanking.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class SearchForm implements Parcelable {

    public final String accountNumber;
    public final Calendar bookingDateFrom;
    public final Calendar bookingDateTo;
    /**
     * Amount bounds are kept as text; nothing here parses them or checks that the minimum is below
     * the maximum.
     */
    public final String amountMax;
    public final String amountMin;
    public final String text;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAmountMax() {
        return amountMax;
    }

    public String getAmountMin() {
        return amountMin;
    }

    public Calendar getBookingDateFrom() {
        return bookingDateFrom;
    }

    public Calendar getBookingDateTo() {
        return bookingDateTo;
    }

    public String getText() {
        return text;
    }

    public SearchForm(final String accountNumber, final Calendar bookingDateFrom, final Calendar bookingDateTo, final String amountMin, final String amountMax, final String text) {
        this.accountNumber = accountNumber;
        this.bookingDateFrom = bookingDateFrom;
        this.bookingDateTo = bookingDateTo;
        this.amountMin = amountMin;
        this.amountMax = amountMax;
        this.text = text;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both dates must be non-null, because their millisecond times are written directly; the
     * string fields may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountNumber);
        // Only the instant in milliseconds is stored; the time zone and other Calendar settings
        // are not written.
        dest.writeLong(bookingDateFrom.getTimeInMillis());
        dest.writeLong(bookingDateTo.getTimeInMillis());
        dest.writeString(amountMin);
        dest.writeString(amountMax);
        dest.writeString(text);
    }

    /**
     * Required by Parcelable so Android can rebuild single instances and typed arrays from a
     * Parcel.
     */
    public static final Creator<SearchForm> CREATOR = new Creator<SearchForm>() {
        @Override
        public SearchForm createFromParcel(Parcel source) {
            return new SearchForm(source);
        }

        @Override
        public SearchForm[] newArray(int size) {
            return new SearchForm[size];
        }
    };

    /**
     * Rebuilds each Calendar with Calendar.getInstance() and then sets the stored instant. The
     * result therefore takes the reading side's default time zone and locale.
     */
    private SearchForm(final Parcel source) {
        this.accountNumber = source.readString();
        this.bookingDateFrom = Calendar.getInstance();
        this.bookingDateFrom.setTimeInMillis(source.readLong());
        this.bookingDateTo = Calendar.getInstance();
        this.bookingDateTo.setTimeInMillis(source.readLong());
        this.amountMin = source.readString();
        this.amountMax = source.readString();
        this.text = source.readString();
    }
}
