/*
 * Holds an error id and description and makes them Parcelable. writeToParcel writes the int and
 * then the string. The private Parcel constructor used by CREATOR reads them back through
 * readFromParcel in that same order.
 */
package at.melnemex.mbanking.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Error implements Parcelable {
	
	public int errorId;
	public String errorDescription;
	
	
	public Error(final int errId, final String errDescription) {
		errorId = errId;
		errorDescription = errDescription;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public int getErrorId() {
		return errorId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, final int flags) {

		dest.writeInt(errorId);
		dest.writeString(errorDescription);
	}

	/**
	 * Must read in writeToParcel's order; it overwrites both fields of the instance it is called
	 * on.
	 */
	public void readFromParcel(Parcel in) {

		errorId = in.readInt();
		errorDescription = in.readString();
	}

	private Error(Parcel in) {
		readFromParcel(in);
	}

	public static final Parcelable.Creator<Error> CREATOR = new Parcelable.Creator<Error>() {
		@Override
		public Error createFromParcel(Parcel in) {
			return new Error(in);
		}

		@Override
		public Error[] newArray(int size) {
			return new Error[size];
		}
	};

}
