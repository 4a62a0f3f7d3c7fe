/*
 * Carries a GeoControlEdit through an Android Parcel, including the fields it inherits from
 * AEServiceEdit. write puts an id first and writes the fields only for an object not yet written
 * in this pass; read uses that id to return an earlier instance or to build a new one in the same
 * field order. Its own fields are accessed directly, while inherited ones go through
 * AEServiceEdit$$PackageHelper accessors or, for authenticationDeviceId and canceledByUser,
 * through InjectionUtil reflection by field name. Each CREATOR read or writeToParcel call starts a
 * fresh IdentityCollection.
 */
package at.melnemex.mbanking.models.eservice.geocontrol;

import android.os.Parcel;
import android.os.Parcelable;

import at.melnemex.mbanking.models.GeoControlStatus;
import at.melnemex.mbanking.models.eservice.sharedl.AEServiceEdit;
import at.melnemex.mbanking.models.eservice.sharedl.AEServiceEdit$$PackageHelper;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.InjectionUtil;

public class GeoControlEdit$$Parcelable
        implements Parcelable, ParcelWrapper<GeoControlEdit>
{

    public GeoControlEdit geoControlEdit;
    /**
     * createFromParcel reads exactly one GeoControlEdit graph with its own identity map, while
     * newArray only allocates.
     */
    public static final Creator<GeoControlEdit$$Parcelable> CREATOR = new Creator<GeoControlEdit$$Parcelable>() {
                @Override
                public GeoControlEdit$$Parcelable createFromParcel(Parcel parcel) {
                    return new GeoControlEdit$$Parcelable(GeoControlEdit$$Parcelable.read(parcel, new IdentityCollection()));
                }

                @Override
                public GeoControlEdit$$Parcelable[] newArray(int size) {
                    return new GeoControlEdit$$Parcelable[size];
                }
            };

    public GeoControlEdit$$Parcelable(GeoControlEdit geoControlEdit) {
        this.geoControlEdit = geoControlEdit;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        GeoControlEdit$$Parcelable.write(geoControlEdit, parcel, flags, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public GeoControlEdit getParcel() {
        return geoControlEdit;
    }

    /**
     * Mirrors write step for step: the leading int is either an id met before in this parcel,
     * answered with the stored instance, or a new id followed by all fields.
     */
    public static GeoControlEdit read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            // A reserved id belongs to an object still under construction further up the call
            // chain, so it cannot be returned and reading stops with an exception.
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (GeoControlEdit) identityMap.get(id);
        }
        // register the new instance under a reserved id before its fields are read
        int reservedId = identityMap.reserve();
        GeoControlEdit geoControlEdit = new GeoControlEdit();
        // Stored under the reserved id before any field is read, and stored again under the
        // parcel's id once every field is set.
        identityMap.put(reservedId, geoControlEdit);
        geoControlEdit.from = (Date) parcel.readSerializable();
        geoControlEdit.to = (Date) parcel.readSerializable();
        geoControlEdit.lastGeoControlDate = (Date) parcel.readSerializable();
        geoControlEdit.nextGeoControlDate = (Date) parcel.readSerializable();
        String statusName = parcel.readString();
        // Enum constants travel by name. A null name comes back as null, while a name no longer in
        // GeoControlStatus makes valueOf throw IllegalArgumentException, so renaming a constant
        // breaks the reading of parcels written under the old name.
        geoControlEdit.status = statusName == null?null:Enum.valueOf(GeoControlStatus.class, statusName);
        // The $FS$ accessors take the value to store, and the $FG$ accessors used in write return
        // it.
        AEServiceEdit$$PackageHelper.accessAEServiceEdit$FS$tan(geoControlEdit, parcel.readString());
        AEServiceEdit$$PackageHelper.accessAEServiceEdit$FS$authenticationMethodName(geoControlEdit, parcel.readString());
        AEServiceEdit$$PackageHelper.accessAEServiceEdit$FS$orderDocumentUrl(geoControlEdit, parcel.readString());
        AEServiceEdit$$PackageHelper.accessAEServiceEdit$FS$executionDate(geoControlEdit, (Date) parcel.readSerializable());
        // Set by reflection with the field name given as a string, so renaming
        // authenticationDeviceId or canceledByUser in AEServiceEdit still compiles and fails only
        // when this line runs.
        InjectionUtil.setField(AEServiceEdit.class, geoControlEdit, "authenticationDeviceId", parcel.readString());
        AEServiceEdit$$PackageHelper.accessAEServiceEdit$FS$accountIdentifier(geoControlEdit, parcel.readString());
        // Only 1 reads back as true; write uses 1 for true and 0 for false.
        boolean canceledByUser = parcel.readInt() == 1;
        InjectionUtil.setField(AEServiceEdit.class, geoControlEdit, "canceledByUser", canceledByUser);
        AEServiceEdit$$PackageHelper.accessAEServiceEdit$FS$accountNumber(geoControlEdit, parcel.readString());
        AEServiceEdit$$PackageHelper.accessAEServiceEdit$FS$txReference(geoControlEdit, parcel.readString());
        AEServiceEdit$$PackageHelper.accessAEServiceEdit$FS$cardIndex(geoControlEdit, parcel.readString());
        identityMap.put(id, geoControlEdit);
        return geoControlEdit;
    }

    /**
     * Field order here, inherited fields included, must match read exactly; a change on one side
     * only leaves values in the wrong fields or makes the casts in read fail.
     */
    public static void write(GeoControlEdit geoControlEdit, Parcel parcel, int flags, IdentityCollection identityMap) {
        int id = identityMap.getKey(geoControlEdit);
        // Any id other than -1 means this object is already in the parcel, so only the id is
        // written.
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            parcel.writeInt(identityMap.put(geoControlEdit));
            parcel.writeSerializable(geoControlEdit.from);
            parcel.writeSerializable(geoControlEdit.to);
            parcel.writeSerializable(geoControlEdit.lastGeoControlDate);
            parcel.writeSerializable(geoControlEdit.nextGeoControlDate);
            GeoControlStatus status = geoControlEdit.status;
            // Written by name so that read can map it back with Enum.valueOf.
            parcel.writeString(status == null?null:status.name());
            parcel.writeString(AEServiceEdit$$PackageHelper.accessAEServiceEdit$FG$tan(geoControlEdit));
            parcel.writeString(AEServiceEdit$$PackageHelper.accessAEServiceEdit$FG$authenticationMethodName(geoControlEdit));
            parcel.writeString(AEServiceEdit$$PackageHelper.accessAEServiceEdit$FG$orderDocumentUrl(geoControlEdit));
            parcel.writeSerializable(AEServiceEdit$$PackageHelper.accessAEServiceEdit$FG$executionDate(geoControlEdit));
            parcel.writeString(InjectionUtil.getField(String.class, AEServiceEdit.class, geoControlEdit, "authenticationDeviceId"));
            parcel.writeString(AEServiceEdit$$PackageHelper.accessAEServiceEdit$FG$accountIdentifier(geoControlEdit));
            // getField returns a boxed Boolean, which is unwrapped here and encoded as 1 or 0.
            parcel.writeInt(InjectionUtil.getField(boolean.class, AEServiceEdit.class, geoControlEdit, "canceledByUser").booleanValue()?1:0);
            parcel.writeString(AEServiceEdit$$PackageHelper.accessAEServiceEdit$FG$accountNumber(geoControlEdit));
            parcel.writeString(AEServiceEdit$$PackageHelper.accessAEServiceEdit$FG$txReference(geoControlEdit));
            parcel.writeString(AEServiceEdit$$PackageHelper.accessAEServiceEdit$FG$cardIndex(geoControlEdit));
        }
    }
}
