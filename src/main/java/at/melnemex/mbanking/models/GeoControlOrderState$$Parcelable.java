/*
 * Wraps a GeoControlOrderState for Parceler and writes and reads its fields one by one, tracking
 * instances in an IdentityCollection so an object met twice in one parcel is written once and read
 * back as the same instance. writeToParcel and CREATOR each start a fresh IdentityCollection and
 * hand off to the static write and read, which must keep the same field order. Each boxed field is
 * preceded by an int flag, -1 for null and 1 for present, and the order type travels as its enum
 * name.
 */
package at.melnemex.mbanking.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GeoControlOrderState$$Parcelable implements Parcelable, ParcelWrapper<GeoControlOrderState> {
	public GeoControlOrderState geoControlOrderState;
		public static final Parcelable.Creator<GeoControlOrderState$$Parcelable> CREATOR = new Parcelable.Creator<GeoControlOrderState$$Parcelable>() {
		@Override
		public GeoControlOrderState$$Parcelable createFromParcel(Parcel parcel) {
			return new GeoControlOrderState$$Parcelable(read(parcel, new IdentityCollection()));
		}
		
		@Override
		public GeoControlOrderState$$Parcelable[] newArray(int size) {
			return new GeoControlOrderState$$Parcelable[size];
		}
	};
	public GeoControlOrderState$$Parcelable(GeoControlOrderState state) {
		geoControlOrderState = state;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(geoControlOrderState, parcel, flags, new IdentityCollection());
	}
	
	/**
	 * A state already in identityMap is written as its id alone; otherwise a new id is written,
	 * followed by the fields. Example: inactive true is written as 1 then 1, inactive null as -1
	 * with no value after it.
	 */
	public static void write(GeoControlOrderState state, Parcel parcel, int flags, IdentityCollection identityMap) {
		int identity = identityMap.getKey(state);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(identityMap.put(state));
			if (state.inactive == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(state.inactive ? 1 : 0);
			}
			if (state.from == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeLong(state.from);
			}
			if (state.to == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeLong(state.to);
			}
			if (state.createdAt == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeLong(state.createdAt);
			}
			// read maps the name back with valueOf, so the name written must exist in
			// EServiceOrderType when the parcel is read.
			parcel.writeString(state.orderType == null ? null : state.orderType.name());
			parcel.writeString(state.authorizationMethod);
			parcel.writeString(state.accountName);
			parcel.writeString(state.documentUrl);
			parcel.writeString(state.initiatorName);
			parcel.writeString(state.accountIdentifier);
			parcel.writeString(state.cardIndex);
		}
	}
	
	/**
	 * A known id returns the already built instance. An id still being built means a reference
	 * cycle, so a ParcelerRuntimeException is thrown.
	 */
	public static GeoControlOrderState read(Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (GeoControlOrderState) identityMap.get(identity);
		} else {
			// Reserves a slot before any field is read, so a nested reference to this id is caught
			// as a loop, then stores the new instance under the reserved key.
			int key = identityMap.reserve();
		GeoControlOrderState state = new GeoControlOrderState();
			identityMap.put(key, state);
			// The flag int comes first; when it is negative the value is absent and nothing more
			// is read for that field, otherwise the next int or long holds the value.
			state.inactive = parcel.readInt() < 0
					? null : parcel.readInt() == 1;
			state.from = parcel.readInt() < 0
					? null : parcel.readLong();
			state.to = parcel.readInt() < 0
					? null : parcel.readLong();
			state.createdAt = parcel.readInt() < 0
					? null : parcel.readLong();
			String name = parcel.readString();
			// valueOf throws IllegalArgumentException for a name that is not an EServiceOrderType
			// constant.
			state.orderType = name == null ? null : EServiceOrderType.valueOf(name);
			state.authorizationMethod = parcel.readString();
			state.accountName = parcel.readString();
			state.documentUrl = parcel.readString();
			state.initiatorName = parcel.readString();
			state.accountIdentifier = parcel.readString();
			state.cardIndex = parcel.readString();
			// Registers the finished instance under the id read from the parcel, so later
			// occurrences of that id return it.
			identityMap.put(identity, state);
			return state;
		}
	}
	
	@Override
	public GeoControlOrderState getParcel() {
		return geoControlOrderState;
	}
}
