/*
 * Makes an AccountTurnoverPushNotificationSetting an Android Parcelable. write emits an identity
 * int, then, for a first occurrence, every field in one fixed sequence, each fetched through
 * InjectionUtil by declaring class and field name. read creates a fresh instance and sets the
 * fields back in that same sequence, so any change on one side needs the matching change on the
 * other. An IdentityCollection, created anew by writeToParcel and by CREATOR.createFromParcel,
 * lets an instance met twice in one pass be encoded as just its id.
 */
package at.melnemex.mbanking.models.pushnotification;

import at.melnemex.mbanking.models.Amount;
import at.melnemex.mbanking.models.PushNotificationSettingType;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * The same wrapper holds a setting for writing or carries the one read rebuilt.
 */
public class AccountTurnoverPushNotificationSetting$$Parcelable implements android.os.Parcelable, ParcelWrapper<at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting> {
    public at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting accountTurnoverPushNotificationSetting$$0;

    /**
     * Stores the given reference without copying it; whatever the setting holds at write time is
     * what gets parceled.
     */
    public AccountTurnoverPushNotificationSetting$$Parcelable(at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting accountTurnoverPushNotificationSetting$$2) {
        accountTurnoverPushNotificationSetting$$0 = accountTurnoverPushNotificationSetting$$2;
    }

    /**
     * Parcelable hook handing off to write with a new identity collection; write ignores the flags
     * it receives.
     */
    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(accountTurnoverPushNotificationSetting$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes one setting. The identity int is always written. For an instance not yet recorded,
     * the fields follow in this order: outgoingLimitAmount, incomingLimitAmount, categoryColor,
     * balance, accountName, iban, icon, accountOwner, accountNumber, active, the notificationId
     * marker with its value, and the notificationType name. The Amount fields go through
     * writeSerializable, which requires Amount to be Serializable.
     */
    public static void write(at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting accountTurnoverPushNotificationSetting$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey gives -1 when this instance has not been written yet in this pass.
        int identity$$1 = identityMap$$0.getKey(accountTurnoverPushNotificationSetting$$1);
        if (identity$$1 != -1) {
            // Repeat occurrence: only the id is written, and read returns the instance it already
            // built for it.
            parcel$$1.writeInt(identity$$1);
        } else {
            // The new id from put is written ahead of the fields, so read knows which id the
            // rebuilt object belongs to.
            parcel$$1.writeInt(identityMap$$0.put(accountTurnoverPushNotificationSetting$$1));
            // Own limit fields come first, followed by the inherited account fields and then the
            // base notification fields; read expects this exact order.
            parcel$$1.writeSerializable((Amount) InjectionUtil.getField(Amount.class, at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting.class, accountTurnoverPushNotificationSetting$$1, "outgoingLimitAmount"));
            parcel$$1.writeSerializable((Amount) InjectionUtil.getField(Amount.class, at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting.class, accountTurnoverPushNotificationSetting$$1, "incomingLimitAmount"));
            parcel$$1.writeString((String) InjectionUtil.getField(String.class, at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountTurnoverPushNotificationSetting$$1, "categoryColor"));
            parcel$$1.writeSerializable((Amount) InjectionUtil.getField(Amount.class, at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountTurnoverPushNotificationSetting$$1, "balance"));
            parcel$$1.writeString((String) InjectionUtil.getField(String.class, at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountTurnoverPushNotificationSetting$$1, "accountName"));
            parcel$$1.writeString((String) InjectionUtil.getField(String.class, at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountTurnoverPushNotificationSetting$$1, "iban"));
            // The primitive int comes back boxed from getField and is unboxed before writing.
            parcel$$1.writeInt(((java.lang.Integer) InjectionUtil.getField(int.class, at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountTurnoverPushNotificationSetting$$1, "icon")).intValue());
            parcel$$1.writeString((String) InjectionUtil.getField(String.class, at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountTurnoverPushNotificationSetting$$1, "accountOwner"));
            parcel$$1.writeString((String) InjectionUtil.getField(String.class, at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountTurnoverPushNotificationSetting$$1, "accountNumber"));
            // Encoded as 1 for true and 0 for false.
            parcel$$1.writeInt(((java.lang.Boolean) InjectionUtil.getField(boolean.class, at.melnemex.mbanking.models.pushnotification.AbstractPushNotificationSetting.class, accountTurnoverPushNotificationSetting$$1, "active")).booleanValue() ? 1 : 0);
            // Null cannot be written as a long, so a marker int comes first: -1 alone for null, or
            // 1 followed by the value. For example, id 7 becomes 1 then 7L.
            if (InjectionUtil.getField(Long.class, at.melnemex.mbanking.models.pushnotification.AbstractPushNotificationSetting.class, accountTurnoverPushNotificationSetting$$1, "notificationId") == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(((java.lang.Long) InjectionUtil.getField(Long.class, at.melnemex.mbanking.models.pushnotification.AbstractPushNotificationSetting.class, accountTurnoverPushNotificationSetting$$1, "notificationId")).longValue());
            }
            // Taken from the public field directly and written as its constant name, or as a null
            // string when unset.
            PushNotificationSettingType type_ = accountTurnoverPushNotificationSetting$$1.notificationType;
            parcel$$1.writeString(type_ == null ? null : type_.name());
        }
    }

    /**
     * Returns 0 because the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Yields the wrapped setting, which is read's result when the wrapper came from a parcel.
     */
    @Override
    public AccountTurnoverPushNotificationSetting getParcel() {
        return accountTurnoverPushNotificationSetting$$0;
    }

    /**
     * Static Creator that Android looks up by name when turning a parcel back into this wrapper.
     */
    public static final android.os.Parcelable.Creator<at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting$$Parcelable> CREATOR = new android.os.Parcelable.Creator<at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting$$Parcelable>() {
        @Override
        public at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // Starting a new IdentityCollection confines id lookups to this one parcel.
            return new at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting$$Parcelable[] newArray(int size) {
            // Empty array of the requested length, as the Creator contract asks.
            return new at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting$$Parcelable[size];
        }
    };

    /**
     * Mirror of write. A known id returns the instance already rebuilt and reads no fields. An
     * unknown id builds a new object, registers it, fills all fields in write's order, and records
     * it under the id from the parcel.
     */
    public static at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting read(android.os.Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$0 = parcel$$4.readInt();
        // An already mapped id means no field data follows for it here.
        if (identityMap$$1.containsKey(identity$$0)) {
            // A reserved id belongs to an object still under construction, so the read aborts with
            // ParcelerRuntimeException instead of returning it.
            if (identityMap$$1.isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting) identityMap$$1.get(identity$$0);
        } else {
            at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting accountTurnoverPushNotificationSetting$$3;
            // Reserving a slot and storing the empty object in it before reading fields registers
            // the instance while it is still being filled.
            int reservation$$0 = identityMap$$1.reserve();
            accountTurnoverPushNotificationSetting$$3 = new at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting();
            identityMap$$1.put(reservation$$0, accountTurnoverPushNotificationSetting$$3);
            // Fields are set by declaring class and name in the same order write used; reordering
            // on either side shifts every later value.
            InjectionUtil.setField(at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting.class, accountTurnoverPushNotificationSetting$$3, "outgoingLimitAmount", (Amount) parcel$$4.readSerializable());
            InjectionUtil.setField(at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting.class, accountTurnoverPushNotificationSetting$$3, "incomingLimitAmount", (Amount) parcel$$4.readSerializable());
            InjectionUtil.setField(at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountTurnoverPushNotificationSetting$$3, "categoryColor", parcel$$4.readString());
            InjectionUtil.setField(at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountTurnoverPushNotificationSetting$$3, "balance", (Amount) parcel$$4.readSerializable());
            InjectionUtil.setField(at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountTurnoverPushNotificationSetting$$3, "accountName", parcel$$4.readString());
            InjectionUtil.setField(at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountTurnoverPushNotificationSetting$$3, "iban", parcel$$4.readString());
            // Plain int, matching writeInt in write.
            InjectionUtil.setField(at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountTurnoverPushNotificationSetting$$3, "icon", parcel$$4.readInt());
            InjectionUtil.setField(at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountTurnoverPushNotificationSetting$$3, "accountOwner", parcel$$4.readString());
            InjectionUtil.setField(at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountTurnoverPushNotificationSetting$$3, "accountNumber", parcel$$4.readString());
            // Only 1 becomes true; any other value becomes false.
            InjectionUtil.setField(at.melnemex.mbanking.models.pushnotification.AbstractPushNotificationSetting.class, accountTurnoverPushNotificationSetting$$3, "active", parcel$$4.readInt() == 1);
            // The marker comes first: a negative value (the -1 written for null) yields null
            // without reading a long; otherwise the next long is the id.
            InjectionUtil.setField(at.melnemex.mbanking.models.pushnotification.AbstractPushNotificationSetting.class, accountTurnoverPushNotificationSetting$$3, "notificationId", parcel$$4.readInt() < 0 ? null : Long.valueOf(parcel$$4.readLong()));
            // A null name gives a null type; an unknown name makes Enum.valueOf throw
            // IllegalArgumentException.
            String name$$0 = parcel$$4.readString();
            accountTurnoverPushNotificationSetting$$3.notificationType = name$$0 == null ? null : (PushNotificationSettingType) Enum.valueOf(PushNotificationSettingType.class, name$$0);
            // Records the finished object under the id read first, so later references to that id
            // in this read resolve to it.
            identityMap$$1.put(identity$$0, accountTurnoverPushNotificationSetting$$3);
            return accountTurnoverPushNotificationSetting$$3;
        }
    }
}
