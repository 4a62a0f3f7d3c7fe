/*
 * Writes an AuthorizationDevice into an Android Parcel and rebuilds it from one. It uses
 * Parceler's IdentityCollection so that an instance seen twice is written once and later
 * referenced by its key. write and read must handle the values in the same order: identity key,
 * flag mask, name, lastChangedAt, id, state. CREATOR calls read when a wrapper is unparcelled.
 */
package at.melnemex.mbanking.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class AuthorizationDevice$$Parcelable implements Parcelable, ParcelWrapper<at.melnemex.mbanking.models.AuthorizationDevice>
{

	public static final Parcelable.Creator<AuthorizationDevice$$Parcelable> CREATOR = new Parcelable.Creator<AuthorizationDevice$$Parcelable>() {
		@Override
		public AuthorizationDevice$$Parcelable createFromParcel(Parcel parcel) {
			return new AuthorizationDevice$$Parcelable(AuthorizationDevice$$Parcelable.read(parcel, new IdentityCollection()));
		}

		@Override
		public AuthorizationDevice$$Parcelable[] newArray(int size) {
			return new AuthorizationDevice$$Parcelable[size];
		}
	};

	public AuthorizationDevice authorizationDevice;

	public AuthorizationDevice$$Parcelable(AuthorizationDevice device) {
		authorizationDevice = device;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(authorizationDevice, parcel, flags, new IdentityCollection());
	}

	public static void write(AuthorizationDevice device, Parcel parcel, int flags, IdentityCollection context) {
		// An instance already in the context is written as its key alone, and read resolves that
		// key back to the same object.
		int key = context.getKey(device);
		if (key != -1) {
			parcel.writeInt(key);
			return;
		}
		
		parcel.writeInt(context.put(device));

		// Bit 1 carries defaultDevice. It is the only bit, so read can compare the whole mask to
		// 1.
		int mask = 0;
		
		if (device.defaultDevice) {
			mask |= 1;
		}
		parcel.writeInt(mask);
		parcel.writeString(device.name);
		parcel.writeSerializable(device.lastChangedAt);
		parcel.writeString(device.id);
		// The enum is written as its name, or as null when no state is set.
		parcel.writeString(device.state == null ? null : device.state.name());
	}

	public static AuthorizationDevice read(Parcel parcel, IdentityCollection context) {
		int id = parcel.readInt();
		if (context.containsKey(id)) {
			// A key that is reserved but not yet filled means an object is being referenced while
			// it is still being built.
			if (context.isReserved(id)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (AuthorizationDevice) context.get(id);
		}

		int nextId = context.reserve();
		
		AuthorizationDevice device;
		
		device = new AuthorizationDevice();
		// The new object is registered under the reserved key before its fields are read, and
		// again under the parcel's key at the end.
		context.put(nextId, device);
		
		int mask = parcel.readInt();

		device.defaultDevice = (mask == 1);
		device.name = parcel.readString();
		device.lastChangedAt = (java.util.Date) parcel.readSerializable();
		device.id = parcel.readString();
		String state = parcel.readString();
		// Enum.valueOf throws IllegalArgumentException for any name other than LOCKED or UNLOCKED.
		device.state = state == null ? null : Enum.valueOf(at.melnemex.mbanking.models.AuthorizationDeviceState.class, state);
		context.put(id, device);
		return device;
	}

	@Override
	public AuthorizationDevice getParcel() {
		return authorizationDevice;
	}

}
