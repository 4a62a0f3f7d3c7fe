/*
 * Wraps an EBoxMessage so it can be passed through an Android Parcel, copying every field of the
 * message and of its AbstractEBoxMessage superclass by name through InjectionUtil reflection.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection and hand off to the static
 * write and read methods, which must handle fields in exactly the same order. Each message on the
 * wire is preceded by an int id, so an instance already seen in the same collection is written as
 * its id alone and read back as that same object. Booleans travel as ints 1 or 0, Dates as
 * serializables, strings as strings and conversations as an int.
 */
package at.melnemex.mbanking.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EBoxMessage$$Parcelable implements Parcelable, ParcelWrapper<EBoxMessage> {

    /**
     * The wrapped message, exactly as passed to the constructor or produced by read; getParcel
     * hands back this same reference.
     */
    public EBoxMessage eBoxMessage;

    public EBoxMessage$$Parcelable(EBoxMessage eBoxMessage) {
        this.eBoxMessage = eBoxMessage;
    }

    /**
     * Android finds this static field by name to rebuild the wrapper; createFromParcel builds a
     * new IdentityCollection per call, so ids only resolve against other objects in the same
     * parcel read.
     */
    public static final Parcelable.Creator<EBoxMessage$$Parcelable> CREATOR = new Parcelable.Creator<EBoxMessage$$Parcelable>() {
        @Override
        public EBoxMessage$$Parcelable createFromParcel(Parcel in) {
            return new EBoxMessage$$Parcelable(EBoxMessage$$Parcelable.read(in, new IdentityCollection()));
        }

        @Override
        public EBoxMessage$$Parcelable[] newArray(int size) {
            return new EBoxMessage$$Parcelable[size];
        }
    };

    /**
     * Consumes exactly the sequence write produced: the id first, then the fields in fixed order;
     * swapping any two reads or writes shifts every later value into the wrong field.
     */
    public static at.melnemex.mbanking.models.EBoxMessage read(android.os.Parcel source, IdentityCollection __db__) {
        int _id = source.readInt();
        // A known id means either an instance already finished earlier in this parcel, returned
        // shared, or one still reserved and under construction, which can only happen through a
        // reference loop and aborts the read.
        if(__db__.containsKey(_id)){
            if(__db__.isReserved(_id)){
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (at.melnemex.mbanking.models.EBoxMessage) __db__.get(_id);
        }
        // The new instance is stored under a reserved slot before any field is read, so it is
        // tracked while its fields are being filled in.
        int __id__ = __db__.reserve();
        at.melnemex.mbanking.models.EBoxMessage result = new at.melnemex.mbanking.models.EBoxMessage();
        __db__.put(__id__, result);
        // Only an int of exactly 1 reads as true; 0 or any other value gives false, matching
        // write's 1/0 encoding.
        boolean _marked_ = (source.readInt() == 1);
        // Fields are set by their name string through reflection, so renaming a field in
        // EBoxMessage without updating this string fails at runtime, not at compile time.
        InjectionUtil.setField(at.melnemex.mbanking.models.EBoxMessage.class, result, "marked", _marked_);
        boolean _important_ = (source.readInt() == 1);
        InjectionUtil.setField(at.melnemex.mbanking.models.EBoxMessage.class, result, "important", _important_);
        boolean _showReceivedDataHeader_ = (source.readInt() == 1);
        InjectionUtil.setField(at.melnemex.mbanking.models.EBoxMessage.class, result, "showReceivedDataHeader", _showReceivedDataHeader_);
        boolean _showImportantHeader_ = (source.readInt() == 1);
        InjectionUtil.setField(at.melnemex.mbanking.models.EBoxMessage.class, result, "showImportantHeader", _showImportantHeader_);
        java.lang.String _subject_ = source.readString();
        InjectionUtil.setField(at.melnemex.mbanking.models.EBoxMessage.class, result, "subject", _subject_);
        boolean _deletable_ = (source.readInt() == 1);
        InjectionUtil.setField(at.melnemex.mbanking.models.EBoxMessage.class, result, "deletable", _deletable_);
        java.util.Date _substituteDeliveryAt_ = (java.util.Date) source.readSerializable();
        InjectionUtil.setField(at.melnemex.mbanking.models.EBoxMessage.class, result, "substituteDeliveryAt", _substituteDeliveryAt_);
        int _conversations_ = source.readInt();
        InjectionUtil.setField(at.melnemex.mbanking.models.EBoxMessage.class, result, "conversations", _conversations_);
        boolean _attachments_ = (source.readInt() == 1);
        // From here on the fields are declared in AbstractEBoxMessage, so that class, not
        // EBoxMessage, is passed as the declaring class for the reflective lookup.
        InjectionUtil.setField(AbstractEBoxMessage.class, result, "attachments", _attachments_);
        boolean _readRequired_ = (source.readInt() == 1);
        InjectionUtil.setField(AbstractEBoxMessage.class, result, "readRequired", _readRequired_);
        boolean _saveRequired_ = (source.readInt() == 1);
        InjectionUtil.setField(AbstractEBoxMessage.class, result, "saveRequired", _saveRequired_);
        java.lang.String _originator_ = source.readString();
        InjectionUtil.setField(AbstractEBoxMessage.class, result, "originator", _originator_);
        java.util.Date _confirmUntil_ = (java.util.Date) source.readSerializable();
        InjectionUtil.setField(AbstractEBoxMessage.class, result, "confirmUntil", _confirmUntil_);
        java.util.Date _readAt_ = (java.util.Date) source.readSerializable();
        InjectionUtil.setField(AbstractEBoxMessage.class, result, "readAt", _readAt_);
        java.util.Date _receivedAt_ = (java.util.Date) source.readSerializable();
        InjectionUtil.setField(AbstractEBoxMessage.class, result, "receivedAt", _receivedAt_);
        java.lang.String _uuid_ = source.readString();
        InjectionUtil.setField(AbstractEBoxMessage.class, result, "uuid", _uuid_);
        boolean _confirmRequired_ = (source.readInt() == 1);
        InjectionUtil.setField(AbstractEBoxMessage.class, result, "confirmRequired", _confirmRequired_);
        java.lang.String _confirmedBy_ = source.readString();
        InjectionUtil.setField(AbstractEBoxMessage.class, result, "confirmedBy", _confirmedBy_);
        java.util.Date _readUntil_ = (java.util.Date) source.readSerializable();
        InjectionUtil.setField(AbstractEBoxMessage.class, result, "readUntil", _readUntil_);
        java.util.Date _confirmedAt_ = (java.util.Date) source.readSerializable();
        InjectionUtil.setField(AbstractEBoxMessage.class, result, "confirmedAt", _confirmedAt_);
        java.lang.String _eBoxUUID_ = source.readString();
        InjectionUtil.setField(AbstractEBoxMessage.class, result, "eBoxUUID", _eBoxUUID_);
        // Registering the finished object under the id read from the parcel lets a later
        // occurrence of that id in the same parcel return this instance instead of reading fields
        // again.
        __db__.put(_id, result);
        return result;
    }

    /**
     * If toWrite already has a key in the collection only that key is written; otherwise put
     * assigns a new key, which is written before the fields, just as read expects.
     */
    public static void write(at.melnemex.mbanking.models.EBoxMessage toWrite, android.os.Parcel dest, int flags, IdentityCollection __db__) {
        int _db_ref_ = __db__.getKey(toWrite);
        if (_db_ref_ != -1) {
            dest.writeInt(_db_ref_);
            return;
        }
        dest.writeInt(__db__.put(toWrite));
        // Shared holder for each reflected boolean so it can be unboxed and turned into 1 or 0 in
        // a single expression.
        Boolean __boolean_value__;
        // The reflected value is unboxed and emitted as 1 for true or 0 for false; the order of
        // these writes must mirror the reads in read.
        dest.writeInt(((__boolean_value__ = (Boolean) InjectionUtil.getField(boolean.class, at.melnemex.mbanking.models.EBoxMessage.class, toWrite, "marked")) && __boolean_value__ ? 1 : 0));
        dest.writeInt(((__boolean_value__ = (Boolean) InjectionUtil.getField(boolean.class, at.melnemex.mbanking.models.EBoxMessage.class, toWrite, "important")) && __boolean_value__ ? 1 : 0));
        dest.writeInt(((__boolean_value__ = (Boolean) InjectionUtil.getField(boolean.class, at.melnemex.mbanking.models.EBoxMessage.class, toWrite, "showReceivedDataHeader")) && __boolean_value__ ? 1 : 0));
        dest.writeInt(((__boolean_value__ = (Boolean) InjectionUtil.getField(boolean.class, at.melnemex.mbanking.models.EBoxMessage.class, toWrite, "showImportantHeader")) && __boolean_value__ ? 1 : 0));
        dest.writeString((java.lang.String) InjectionUtil.getField(java.lang.String.class, at.melnemex.mbanking.models.EBoxMessage.class, toWrite, "subject"));
        dest.writeInt(((__boolean_value__ = (Boolean) InjectionUtil.getField(boolean.class, at.melnemex.mbanking.models.EBoxMessage.class, toWrite, "deletable")) && __boolean_value__ ? 1 : 0));
        dest.writeSerializable((java.util.Date) InjectionUtil.getField(java.util.Date.class, at.melnemex.mbanking.models.EBoxMessage.class, toWrite, "substituteDeliveryAt"));
        // conversations is written as a plain int taken from the reflected Integer and read back
        // with readInt.
        dest.writeInt(((Integer) InjectionUtil.getField(int.class, at.melnemex.mbanking.models.EBoxMessage.class, toWrite, "conversations")));
        dest.writeInt(((__boolean_value__ = (Boolean) InjectionUtil.getField(boolean.class, AbstractEBoxMessage.class, toWrite, "attachments")) && __boolean_value__ ? 1 : 0));
        dest.writeInt(((__boolean_value__ = (Boolean) InjectionUtil.getField(boolean.class, AbstractEBoxMessage.class, toWrite, "readRequired")) && __boolean_value__ ? 1 : 0));
        dest.writeInt(((__boolean_value__ = (Boolean) InjectionUtil.getField(boolean.class, AbstractEBoxMessage.class, toWrite, "saveRequired")) && __boolean_value__ ? 1 : 0));
        dest.writeString((java.lang.String) InjectionUtil.getField(java.lang.String.class, AbstractEBoxMessage.class, toWrite, "originator"));
        dest.writeSerializable((java.util.Date) InjectionUtil.getField(java.util.Date.class, AbstractEBoxMessage.class, toWrite, "confirmUntil"));
        dest.writeSerializable((java.util.Date) InjectionUtil.getField(java.util.Date.class, AbstractEBoxMessage.class, toWrite, "readAt"));
        dest.writeSerializable((java.util.Date) InjectionUtil.getField(java.util.Date.class, AbstractEBoxMessage.class, toWrite, "receivedAt"));
        dest.writeString((java.lang.String) InjectionUtil.getField(java.lang.String.class, AbstractEBoxMessage.class, toWrite, "uuid"));
        dest.writeInt(((__boolean_value__ = (Boolean) InjectionUtil.getField(boolean.class, AbstractEBoxMessage.class, toWrite, "confirmRequired")) && __boolean_value__ ? 1 : 0));
        dest.writeString((java.lang.String) InjectionUtil.getField(java.lang.String.class, AbstractEBoxMessage.class, toWrite, "confirmedBy"));
        dest.writeSerializable((java.util.Date) InjectionUtil.getField(java.util.Date.class, AbstractEBoxMessage.class, toWrite, "readUntil"));
        dest.writeSerializable((java.util.Date) InjectionUtil.getField(java.util.Date.class, AbstractEBoxMessage.class, toWrite, "confirmedAt"));
        dest.writeString((java.lang.String) InjectionUtil.getField(java.lang.String.class, AbstractEBoxMessage.class, toWrite, "eBoxUUID"));
    }

    /**
     * Returning 0 declares no special contents such as file descriptors in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // A new IdentityCollection per call means shared-instance ids only apply within this one
        // write.
        EBoxMessage$$Parcelable.write(eBoxMessage, dest, flags, new IdentityCollection());
    }

    @Override
    public EBoxMessage getParcel() {
        return eBoxMessage;
    }
}
