/*
 * Wraps an EBoxSearchFilter for an Android Parcel using the same id-prefixed scheme as the message
 * wrapper, but it reads and assigns the public fields directly instead of through reflection. The
 * four fields travel in a fixed order of fromDate, eboxUuid, toDate and text, and read must
 * consume them in that same order. Each writeToParcel and createFromParcel call uses its own
 * IdentityCollection, so repeated ids only resolve within one parcel.
 */
package at.melnemex.mbanking.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EBoxSearchFilter$$Parcelable implements Parcelable, ParcelWrapper<EBoxSearchFilter> {

    public EBoxSearchFilter eBoxSearchFilter;

    public EBoxSearchFilter$$Parcelable(EBoxSearchFilter eBoxSearchFilter) {
        this.eBoxSearchFilter = eBoxSearchFilter;
    }

    public static final Parcelable.Creator<EBoxSearchFilter$$Parcelable> CREATOR = new Parcelable.Creator<EBoxSearchFilter$$Parcelable>() {
        @Override
        public EBoxSearchFilter$$Parcelable createFromParcel(Parcel in) {
            return new EBoxSearchFilter$$Parcelable(EBoxSearchFilter$$Parcelable.read(in, new IdentityCollection()));
        }

        @Override
        public EBoxSearchFilter$$Parcelable[] newArray(int size) {
            return new EBoxSearchFilter$$Parcelable[size];
        }
    };

    /**
     * Reads the id first; a known finished id returns the shared instance, while a reserved one
     * signals a reference loop and aborts.
     */
    public static at.melnemex.mbanking.models.EBoxSearchFilter read(android.os.Parcel source, IdentityCollection __db__) {
        int _id = source.readInt();
        if(__db__.containsKey(_id)){
            if(__db__.isReserved(_id)){
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (at.melnemex.mbanking.models.EBoxSearchFilter) __db__.get(_id);
        }
        int __id__ = __db__.reserve();
        at.melnemex.mbanking.models.EBoxSearchFilter result = new at.melnemex.mbanking.models.EBoxSearchFilter();
        __db__.put(__id__, result);
        // The reads follow the same order as the writes in write: date, string, date, string;
        // reordering either side shifts values into the wrong fields.
        result.fromDate = ((java.util.Date)((java.util.Date)	source.readSerializable()));
        result.eboxUuid = ((java.lang.String)((java.lang.String)	source.readString()));
        result.toDate = ((java.util.Date)((java.util.Date)	source.readSerializable()));
        result.text = ((java.lang.String)((java.lang.String)	source.readString()));
        // Registers the completed filter under the parcel's id so a later reference to that id
        // returns this object.
        __db__.put(_id, result);
        return result;
    }

    /**
     * A filter already in the collection is written as its key only; otherwise a newly assigned
     * key comes first and then the four fields.
     */
    public static void write(at.melnemex.mbanking.models.EBoxSearchFilter toWrite, android.os.Parcel dest, int flags, IdentityCollection __db__) {
        int _db_ref_ = __db__.getKey(toWrite);
        if(_db_ref_ != -1){
            dest.writeInt(_db_ref_);
            return;
        }
        dest.writeInt(__db__.put(toWrite));
        dest.writeSerializable(toWrite.fromDate);
        dest.writeString(toWrite.eboxUuid);
        dest.writeSerializable(toWrite.toDate);
        dest.writeString(toWrite.text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        EBoxSearchFilter$$Parcelable.write(eBoxSearchFilter, dest, flags, new IdentityCollection());
    }

    @Override
    public EBoxSearchFilter getParcel() {
        return eBoxSearchFilter;
    }
}
