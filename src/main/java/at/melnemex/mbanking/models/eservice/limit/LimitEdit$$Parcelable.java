/*
 * Flattens a LimitEdit into an Android Parcel and rebuilds it, as a ParcelWrapper that the
 * platform's Parcelable machinery can pass around. The static write and read methods must visit
 * the fields in exactly the same order, because the parcel holds only a flat run of values with no
 * field names. An IdentityCollection shared across one write or one read lets a repeated object be
 * sent once and then referred to by index. Fields inherited from AEServiceEdit go through package
 * helper accessors or reflective InjectionUtil calls instead of direct field access.
 */
package at.melnemex.mbanking.models.eservice.limit;

import android.os.Parcel;
import android.os.Parcelable;

import at.melnemex.mbanking.models.ElectronicCashContractDocument;
import at.melnemex.mbanking.models.ElectronicCashContractDocument$$Parcelable;
import at.melnemex.mbanking.models.LimitElectronicCashStatus;
import at.melnemex.mbanking.models.eservice.sharedl.AEServiceEdit;
import at.melnemex.mbanking.models.eservice.sharedl.AEServiceEdit$$PackageHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Holds one LimitEdit; CREATOR rebuilds it from a parcel and getParcel hands it back.
 */
public class LimitEdit$$Parcelable
		implements Parcelable, ParcelWrapper<LimitEdit> {

	public LimitEdit limitEdit;

	/**
	 * The platform calls this to recreate the wrapper; each parcel gets a fresh
	 * IdentityCollection, so object sharing is only tracked within that parcel.
	 */
	public static final Parcelable.Creator<LimitEdit$$Parcelable> CREATOR = new Parcelable.Creator<LimitEdit$$Parcelable>() {
		@Override
		public LimitEdit$$Parcelable createFromParcel(Parcel parcel) {
			return new LimitEdit$$Parcelable(LimitEdit$$Parcelable.read(parcel, new IdentityCollection()));
		}

		@Override
		public LimitEdit$$Parcelable[] newArray(int size) {
			return new LimitEdit$$Parcelable[size];
		}
	};

	public LimitEdit$$Parcelable(LimitEdit limitEdit$$0) {
		this.limitEdit = limitEdit$$0;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		// A new IdentityCollection per top-level write means indexes start over for every parcel,
		// matching the fresh collection CREATOR uses on the way back.
		write(limitEdit, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * Writes an identity index first, then either nothing more (already written) or every field;
	 * read relies on that leading index to choose the same branch.
	 */
	public static void write(LimitEdit limitEdit$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
		int index$$0 = identityMap$$0.getKey(limitEdit$$1);
		// Already seen in this parcel: only its index is written, so shared or cyclic references
		// do not repeat the whole object.
		if (index$$0 != -1) {
			parcel$$1.writeInt(index$$0);
		} else {
			parcel$$1.writeInt(identityMap$$0.put(limitEdit$$1));
			// Lists are a count followed by each element, with -1 standing for null; two documents
			// give 2 then both documents, while an empty list gives 0 and no elements.
			if (limitEdit$$1.contractDocuments == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(limitEdit$$1.contractDocuments.size());
				for (ElectronicCashContractDocument electronicCashContractDocument$$0 : limitEdit$$1.contractDocuments) {
					ElectronicCashContractDocument$$Parcelable.write(electronicCashContractDocument$$0, parcel$$1, flags, identityMap$$0);
				}
			}
			// Each nullable number takes a marker and then its value: limitCashpoint 500 gives 1,
			// 500, and null gives only -1.
			if (limitEdit$$1.limitCashpoint == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(1);
				parcel$$1.writeInt(limitEdit$$1.limitCashpoint);
			}
			if (limitEdit$$1.limitAtmStep == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(1);
				parcel$$1.writeInt(limitEdit$$1.limitAtmStep);
			}
			if (limitEdit$$1.limitAtmMax == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(1);
				parcel$$1.writeInt(limitEdit$$1.limitAtmMax);
			}
			if (limitEdit$$1.limitCashpointMin == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(1);
				parcel$$1.writeInt(limitEdit$$1.limitCashpointMin);
			}
			// Boolean objects use the same marker, then 1 for true or 0 for false.
			if (limitEdit$$1.limitElectronicCashAvailable == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(1);
				parcel$$1.writeInt(limitEdit$$1.limitElectronicCashAvailable ? 1 : 0);
			}
			if (limitEdit$$1.limitFoyerMax == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(1);
				parcel$$1.writeInt(limitEdit$$1.limitFoyerMax);
			}
			if (limitEdit$$1.prepareOnly == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(1);
				parcel$$1.writeInt(limitEdit$$1.prepareOnly ? 1 : 0);
			}
			if (limitEdit$$1.limitCashpointStep == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(1);
				parcel$$1.writeInt(limitEdit$$1.limitCashpointStep);
			}
			// The enum travels by constant name; read turns it back with Enum.valueOf, which
			// throws IllegalArgumentException if the name no longer exists in
			// LimitElectronicCashStatus.
			parcel$$1.writeString(limitEdit$$1.limitStatus == null ? null : limitEdit$$1.limitStatus.name());
			parcel$$1.writeString(limitEdit$$1.preContractReference);
			if (limitEdit$$1.limitAtm == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(1);
				parcel$$1.writeInt(limitEdit$$1.limitAtm);
			}
			if (limitEdit$$1.limitFoyerStep == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(1);
				parcel$$1.writeInt(limitEdit$$1.limitFoyerStep);
			}
			if (limitEdit$$1.limitFoyerMin == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(1);
				parcel$$1.writeInt(limitEdit$$1.limitFoyerMin);
			}
			parcel$$1.writeString(limitEdit$$1.currency);
			if (limitEdit$$1.limitCashpointMax == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(1);
				parcel$$1.writeInt(limitEdit$$1.limitCashpointMax);
			}
			if (limitEdit$$1.limitFoyer == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(1);
				parcel$$1.writeInt(limitEdit$$1.limitFoyer);
			}
			if (limitEdit$$1.limitAtmMin == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(1);
				parcel$$1.writeInt(limitEdit$$1.limitAtmMin);
			}
			// From here on the inherited AEServiceEdit fields are written, reached through package
			// helper accessors.
			parcel$$1.writeString(AEServiceEdit$$PackageHelper.accessAEServiceEdit$FG$tan(limitEdit$$1));
			parcel$$1.writeString(AEServiceEdit$$PackageHelper.accessAEServiceEdit$FG$authenticationMethodName(limitEdit$$1));
			parcel$$1.writeString(AEServiceEdit$$PackageHelper.accessAEServiceEdit$FG$orderDocumentUrl(limitEdit$$1));
			// executionDate goes through Java serialization as a Serializable Date, not as a plain
			// number.
			parcel$$1.writeSerializable(AEServiceEdit$$PackageHelper.accessAEServiceEdit$FG$executionDate(limitEdit$$1));
			// This field is read reflectively by name, so the string must match the field name
			// declared in AEServiceEdit.
			parcel$$1.writeString(InjectionUtil.getField(String.class, AEServiceEdit.class, limitEdit$$1, "authenticationDeviceId"));
			parcel$$1.writeString(AEServiceEdit$$PackageHelper.accessAEServiceEdit$FG$accountIdentifier(limitEdit$$1));
			// canceledByUser is a primitive boolean, so it gets no null marker, only 1 or 0.
			parcel$$1.writeInt(InjectionUtil.getField(boolean.class, AEServiceEdit.class, limitEdit$$1, "canceledByUser") ? 1 : 0);
			parcel$$1.writeString(AEServiceEdit$$PackageHelper.accessAEServiceEdit$FG$accountNumber(limitEdit$$1));
			parcel$$1.writeString(AEServiceEdit$$PackageHelper.accessAEServiceEdit$FG$txReference(limitEdit$$1));
			parcel$$1.writeString(AEServiceEdit$$PackageHelper.accessAEServiceEdit$FG$cardIndex(limitEdit$$1));
		}
	}

	/**
	 * Reverses write: an index already in the map returns the earlier instance; otherwise a new
	 * LimitEdit is built and filled in the same field order write used.
	 */
	public static LimitEdit read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
		int id$$0 = parcel$$2.readInt();
		if (identityMap$$1.containsKey(id$$0)) {
			// A reserved but unfinished entry means the object refers back to itself while still
			// under construction, which this reader cannot resolve.
			if (identityMap$$1.isReserved(id$$0)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (LimitEdit) identityMap$$1.get(id$$0);
		}
		// The empty instance is registered before any field is read, so a nested reference back to
		// it can be resolved from the map.
		int id$$1 = identityMap$$1.reserve();
		LimitEdit limitEdit$$3 = new LimitEdit();
		identityMap$$1.put(id$$1, limitEdit$$3);
		int int$$0 = parcel$$2.readInt();

		// A negative count restores null rather than an empty list, which overrides the empty list
		// LimitEdit starts with.
		List<ElectronicCashContractDocument> list$$0 = int$$0 < 0 ? null : new ArrayList<ElectronicCashContractDocument>(int$$0);
		if (int$$0 >= 0) {
			for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
				list$$0.add(ElectronicCashContractDocument$$Parcelable.read(parcel$$2, identityMap$$1));
			}
		}
		limitEdit$$3.contractDocuments = list$$0;
		// The left read takes the marker and only a non-negative marker triggers the second read
		// for the value, keeping the position in step with write.
		limitEdit$$3.limitCashpoint = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
		limitEdit$$3.limitAtmStep = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
		limitEdit$$3.limitAtmMax = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
		limitEdit$$3.limitCashpointMin = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
		limitEdit$$3.limitElectronicCashAvailable = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt() == 1;
		limitEdit$$3.limitFoyerMax = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
		limitEdit$$3.prepareOnly = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt() == 1;
		limitEdit$$3.limitCashpointStep = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
		String string$$0 = parcel$$2.readString();
		// A null string restores a null status; any other string must name an existing constant.
		limitEdit$$3.limitStatus = string$$0 == null ? null : (LimitElectronicCashStatus) Enum.valueOf(LimitElectronicCashStatus.class, string$$0);
		limitEdit$$3.preContractReference = parcel$$2.readString();
		limitEdit$$3.limitAtm = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
		limitEdit$$3.limitFoyerStep = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
		limitEdit$$3.limitFoyerMin = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
		limitEdit$$3.currency = parcel$$2.readString();
		limitEdit$$3.limitCashpointMax = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
		limitEdit$$3.limitFoyer = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
		limitEdit$$3.limitAtmMin = parcel$$2.readInt() < 0 ? null : parcel$$2.readInt();
		AEServiceEdit$$PackageHelper.accessAEServiceEdit$FS$tan(limitEdit$$3, parcel$$2.readString());
		AEServiceEdit$$PackageHelper.accessAEServiceEdit$FS$authenticationMethodName(limitEdit$$3, parcel$$2.readString());
		AEServiceEdit$$PackageHelper.accessAEServiceEdit$FS$orderDocumentUrl(limitEdit$$3, parcel$$2.readString());
		AEServiceEdit$$PackageHelper.accessAEServiceEdit$FS$executionDate(limitEdit$$3, (Date) parcel$$2.readSerializable());
		InjectionUtil.setField(AEServiceEdit.class, limitEdit$$3, "authenticationDeviceId", parcel$$2.readString());
		AEServiceEdit$$PackageHelper.accessAEServiceEdit$FS$accountIdentifier(limitEdit$$3, parcel$$2.readString());
		// A primitive flag with no marker: exactly 1 means true, anything else false.
		InjectionUtil.setField(AEServiceEdit.class, limitEdit$$3, "canceledByUser", parcel$$2.readInt() == 1);
		AEServiceEdit$$PackageHelper.accessAEServiceEdit$FS$accountNumber(limitEdit$$3, parcel$$2.readString());
		AEServiceEdit$$PackageHelper.accessAEServiceEdit$FS$txReference(limitEdit$$3, parcel$$2.readString());
		AEServiceEdit$$PackageHelper.accessAEServiceEdit$FS$cardIndex(limitEdit$$3, parcel$$2.readString());
		// Also stores the finished object under the index taken from the parcel, so later back
		// references with that index return it.
		identityMap$$1.put(id$$0, limitEdit$$3);
		return limitEdit$$3;
	}

	@Override
	public int describeContents() {
		// Zero says the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public LimitEdit getParcel() {
		return limitEdit;
	}
}
