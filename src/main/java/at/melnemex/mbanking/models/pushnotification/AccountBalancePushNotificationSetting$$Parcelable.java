/*
 * Wraps an AccountBalancePushNotificationSetting as an Android Parcelable. write flattens its
 * fields in a fixed order, fetching each through InjectionUtil by declaring class and field name.
 * read builds a new instance and sets the same fields in the same order, so the two must stay in
 * lockstep or every later value is misread. An IdentityCollection tracks instances within one
 * write or one read; an object already seen is encoded only as its int id. writeToParcel and
 * CREATOR.createFromParcel are the Parcelable entry points, and each starts a fresh collection.
 */
package at.melnemex.mbanking.models.pushnotification;

import at.melnemex.mbanking.models.Amount;
import at.melnemex.mbanking.models.PushNotificationSettingType;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * One wrapper serves both directions: it is built around an existing setting before writing, or
 * around the instance rebuilt by read.
 */
public class AccountBalancePushNotificationSetting$$Parcelable implements android.os.Parcelable, ParcelWrapper<at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting> {
    public at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting accountBalancePushNotificationSetting$$0;

    /**
     * Keeps the reference as given, without copying, so later changes to the setting are what gets
     * written.
     */
    public AccountBalancePushNotificationSetting$$Parcelable(at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting accountBalancePushNotificationSetting$$2) {
        accountBalancePushNotificationSetting$$0 = accountBalancePushNotificationSetting$$2;
    }

    /**
     * Parcelable hook that delegates to write; the flags value is passed along, but write does not
     * use it.
     */
    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(accountBalancePushNotificationSetting$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Appends one setting to the parcel. An int identity comes first; then, only for an instance
     * not yet written with this collection, the fields follow. The order is upperLimitAmount,
     * lowerLimitAmount, categoryColor, balance, accountName, iban, icon, accountOwner,
     * accountNumber, active, the notificationId marker and value, and finally the notificationType
     * name. Amounts go through writeSerializable, so Amount must be Serializable.
     */
    public static void write(at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting accountBalancePushNotificationSetting$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // -1 means the collection holds no id for this instance yet.
        int identity$$1 = identityMap$$0.getKey(accountBalancePushNotificationSetting$$1);
        // Already written earlier in this pass, so only its id is emitted, and read maps it back
        // to the instance it built then.
        if (identity$$1 != -1) {
            parcel$$1.writeInt(identity$$1);
        } else {
            // put registers the instance and returns its new id, which precedes the fields so read
            // can pair them with that id.
            parcel$$1.writeInt(identityMap$$0.put(accountBalancePushNotificationSetting$$1));
            // Subclass fields come first, then those of AbstractAccountPushNotificationSetting,
            // then those of AbstractPushNotificationSetting; read consumes them in exactly this
            // order.
            parcel$$1.writeSerializable((Amount) InjectionUtil.getField(Amount.class, at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting.class, accountBalancePushNotificationSetting$$1, "upperLimitAmount"));
            parcel$$1.writeSerializable((Amount) InjectionUtil.getField(Amount.class, at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting.class, accountBalancePushNotificationSetting$$1, "lowerLimitAmount"));
            parcel$$1.writeString((String) InjectionUtil.getField(String.class, at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountBalancePushNotificationSetting$$1, "categoryColor"));
            parcel$$1.writeSerializable((Amount) InjectionUtil.getField(Amount.class, at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountBalancePushNotificationSetting$$1, "balance"));
            parcel$$1.writeString((String) InjectionUtil.getField(String.class, at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountBalancePushNotificationSetting$$1, "accountName"));
            parcel$$1.writeString((String) InjectionUtil.getField(String.class, at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountBalancePushNotificationSetting$$1, "iban"));
            // getField yields a boxed Integer for the primitive int field, hence the cast and
            // intValue.
            parcel$$1.writeInt(((java.lang.Integer) InjectionUtil.getField(int.class, at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountBalancePushNotificationSetting$$1, "icon")).intValue());
            parcel$$1.writeString((String) InjectionUtil.getField(String.class, at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountBalancePushNotificationSetting$$1, "accountOwner"));
            parcel$$1.writeString((String) InjectionUtil.getField(String.class, at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountBalancePushNotificationSetting$$1, "accountNumber"));
            // The boolean travels as an int: 1 for true, 0 for false.
            parcel$$1.writeInt(((java.lang.Boolean) InjectionUtil.getField(boolean.class, at.melnemex.mbanking.models.pushnotification.AbstractPushNotificationSetting.class, accountBalancePushNotificationSetting$$1, "active")).booleanValue() ? 1 : 0);
            // A nullable Long gets a marker int first. For null, -1 is written and no long
            // follows; otherwise 1 is written, then the value. For example, id 42 is written as 1
            // then 42L, and null as just -1.
            if (InjectionUtil.getField(Long.class, at.melnemex.mbanking.models.pushnotification.AbstractPushNotificationSetting.class, accountBalancePushNotificationSetting$$1, "notificationId") == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeLong(((java.lang.Long) InjectionUtil.getField(Long.class, at.melnemex.mbanking.models.pushnotification.AbstractPushNotificationSetting.class, accountBalancePushNotificationSetting$$1, "notificationId")).longValue());
            }
            // Read straight from the public field and written by constant name; null is written as
            // a null string.
            PushNotificationSettingType type_ = accountBalancePushNotificationSetting$$1.notificationType;
            parcel$$1.writeString(type_ == null ? null : type_.name());
        }
    }

    /**
     * 0 tells Android the parcel contains no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * After unparceling, this is the instance built by read.
     */
    @Override
    public AccountBalancePushNotificationSetting getParcel() {
        return accountBalancePushNotificationSetting$$0;
    }

    /**
     * Android finds this static field by name to rebuild the wrapper from a parcel.
     */
    public static final android.os.Parcelable.Creator<at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting$$Parcelable> CREATOR = new android.os.Parcelable.Creator<at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting$$Parcelable>() {
        @Override
        public at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // A new IdentityCollection per parcel keeps ids from other reads from being reused
            // here.
            return new at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting$$Parcelable[] newArray(int size) {
            // Returns an empty array of the requested size, as the Creator contract requires.
            return new at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting$$Parcelable[size];
        }
    };

    /**
     * Rebuilds one setting, mirroring write step by step. An id already known returns the earlier
     * instance without reading any fields. An unknown id creates a new object and reads every
     * field in write's order.
     */
    public static at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting read(android.os.Parcel parcel$$4, IdentityCollection identityMap$$1) {
        int identity$$0 = parcel$$4.readInt();
        // An id seen before in this read means the parcel carries no fields for it at this point.
        if (identityMap$$1.containsKey(identity$$0)) {
            // A reserved entry marks an object whose construction has not finished; the read stops
            // with ParcelerRuntimeException instead of returning it.
            if (identityMap$$1.isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting) identityMap$$1.get(identity$$0);
        } else {
            at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting accountBalancePushNotificationSetting$$3;
            // The reservation is taken and filled with the new, still empty object before any
            // field is read, so the object is registered while it is being populated.
            int reservation$$0 = identityMap$$1.reserve();
            accountBalancePushNotificationSetting$$3 = new at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting();
            identityMap$$1.put(reservation$$0, accountBalancePushNotificationSetting$$3);
            // Each field is set by its declaring class and field name, in the order write emitted
            // them; reordering either side garbles or breaks every value after the change.
            InjectionUtil.setField(at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting.class, accountBalancePushNotificationSetting$$3, "upperLimitAmount", (Amount) parcel$$4.readSerializable());
            InjectionUtil.setField(at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting.class, accountBalancePushNotificationSetting$$3, "lowerLimitAmount", (Amount) parcel$$4.readSerializable());
            InjectionUtil.setField(at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountBalancePushNotificationSetting$$3, "categoryColor", parcel$$4.readString());
            InjectionUtil.setField(at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountBalancePushNotificationSetting$$3, "balance", (Amount) parcel$$4.readSerializable());
            InjectionUtil.setField(at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountBalancePushNotificationSetting$$3, "accountName", parcel$$4.readString());
            InjectionUtil.setField(at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountBalancePushNotificationSetting$$3, "iban", parcel$$4.readString());
            // Read back as a plain int, matching writeInt on the write side.
            InjectionUtil.setField(at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountBalancePushNotificationSetting$$3, "icon", parcel$$4.readInt());
            InjectionUtil.setField(at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountBalancePushNotificationSetting$$3, "accountOwner", parcel$$4.readString());
            InjectionUtil.setField(at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting.class, accountBalancePushNotificationSetting$$3, "accountNumber", parcel$$4.readString());
            // Only 1 yields true; any other int yields false.
            InjectionUtil.setField(at.melnemex.mbanking.models.pushnotification.AbstractPushNotificationSetting.class, accountBalancePushNotificationSetting$$3, "active", parcel$$4.readInt() == 1);
            // The marker is read before the value: a negative marker (the -1 written for null)
            // yields null and consumes no long; otherwise the next long becomes the id.
            InjectionUtil.setField(at.melnemex.mbanking.models.pushnotification.AbstractPushNotificationSetting.class, accountBalancePushNotificationSetting$$3, "notificationId", parcel$$4.readInt() < 0 ? null : Long.valueOf(parcel$$4.readLong()));
            // A null string restores a null type; a name that is not a constant of
            // PushNotificationSettingType makes Enum.valueOf throw IllegalArgumentException.
            String name$$0 = parcel$$4.readString();
            accountBalancePushNotificationSetting$$3.notificationType = name$$0 == null ? null : (PushNotificationSettingType) Enum.valueOf(PushNotificationSettingType.class, name$$0);
            // Maps the id read at the start to the finished object, so later occurrences of that
            // id in this read return it.
            identityMap$$1.put(identity$$0, accountBalancePushNotificationSetting$$3);
            return accountBalancePushNotificationSetting$$3;
        }
    }
}
