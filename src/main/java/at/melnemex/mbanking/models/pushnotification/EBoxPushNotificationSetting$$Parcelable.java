/*
 * Wraps an EBoxPushNotificationSetting so Android can pass it through a Parcel, with Parceler's
 * IdentityCollection recording each instance once and referring back to it by id afterwards.
 * writeToParcel and CREATOR each start a fresh identity map and call the static write and read.
 * Those two must handle fields in the same order: instance id, active flag as 1 or 0, a presence
 * marker with the notificationId long after it, then the notificationType enum name or null.
 */
package at.melnemex.mbanking.models.pushnotification;

import android.os.Parcel;
import android.os.Parcelable;

import at.melnemex.mbanking.models.PushNotificationSettingType;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import org.parceler.InjectionUtil;

public class EBoxPushNotificationSetting$$Parcelable implements Parcelable, ParcelWrapper<EBoxPushNotificationSetting>
{
    public EBoxPushNotificationSetting eBoxPushNotificationSetting$$0;
    public static final Parcelable.Creator<EBoxPushNotificationSetting$$Parcelable> CREATOR = new Creator<EBoxPushNotificationSetting$$Parcelable>()
    {
        public EBoxPushNotificationSetting$$Parcelable createFromParcel(Parcel parcel)
        {
            // A new IdentityCollection per parcel means an id only resolves back-references within
            // this one parcel.
            return new EBoxPushNotificationSetting$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public EBoxPushNotificationSetting$$Parcelable[] newArray(int size)
        {
            return new EBoxPushNotificationSetting$$Parcelable[size];
        }
    };

    public EBoxPushNotificationSetting$$Parcelable(EBoxPushNotificationSetting setting)
    {
        eBoxPushNotificationSetting$$0 = setting;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(eBoxPushNotificationSetting$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(EBoxPushNotificationSetting setting, Parcel parcel, int parcelFlags, IdentityCollection identityMap)
    {
        // getKey yields -1 for an instance not yet in the map, so the else branch runs the first
        // time each object is met and stores its fields in full.
        int id = identityMap.getKey(setting);
        if (id != -1)
        {
            // Already written: only the reference id is stored
            parcel.writeInt(id);
        }
        else
        {
            // put assigns and returns a fresh id, which read later takes as the key when it meets
            // the same id again.
            parcel.writeInt(identityMap.put(setting));
            // The fields are private to the base class and are reached by name through
            // InjectionUtil, so renaming them there breaks this.
            parcel.writeInt(InjectionUtil.getField(boolean.class, AbstractPushNotificationSetting.class, setting, "active").booleanValue() ? 1 : 0);
            // A null notificationId is written as marker -1 with no long after it, and read tests
            // the marker with < 0, so the marker must stay negative. Example: 42 is written as 1
            // then 42L.
            if (InjectionUtil.getField(java.lang.Long.class, AbstractPushNotificationSetting.class, setting, "notificationId") == null)
            {
                parcel.writeInt(-1);
            }
            else
            {
                parcel.writeInt(1);
                parcel.writeLong(InjectionUtil.getField(java.lang.Long.class, AbstractPushNotificationSetting.class, setting, "notificationId").longValue());
            }
            PushNotificationSettingType notificationType = setting.notificationType;
            // The enum is stored by its constant name, so on read a name that matches no
            // PushNotificationSettingType constant makes valueOf throw.
            parcel.writeString(notificationType == null ? null : notificationType.name());
        }
    }

    public static EBoxPushNotificationSetting read(Parcel parcel, IdentityCollection identityMap)
    {
        PushNotificationSettingType parsedType;
        int id = parcel.readInt();
        // A known id means the instance was already read earlier in this parcel. If isReserved
        // reports that its slot holds no instance yet, the code throws ParcelerRuntimeException
        // instead of returning an unfinished object.
        if (identityMap.containsKey(id))
        {
            if (identityMap.isReserved(id))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            else
            {
                return (EBoxPushNotificationSetting)identityMap.get(id);
            }
        }
        else
        {
            // The object is created and put in the map under a reserved slot before any of its
            // fields are read.
            int reservedId = identityMap.reserve();
            EBoxPushNotificationSetting setting = new EBoxPushNotificationSetting();
            identityMap.put(reservedId, setting);
            InjectionUtil.setField(AbstractPushNotificationSetting.class, setting, "active", parcel.readInt() == 1);
            java.lang.Long notificationId;
            // Matches the -1 / 1 marker from write. A long follows only a non-negative marker, so
            // reading it unconditionally would shift every later field.
            if (parcel.readInt() < 0)
            {
                notificationId = null;
            }
            else
            {
                notificationId = java.lang.Long.valueOf(parcel.readLong());
            }
            InjectionUtil.setField(AbstractPushNotificationSetting.class, setting, "notificationId", notificationId);
            java.lang.String typeName = parcel.readString();
            PushNotificationSettingType notificationType;
            if (typeName == null)
            {
                notificationType = null;
            }
            else
            {
                // valueOf throws IllegalArgumentException if the stored name matches no constant.
                parsedType = PushNotificationSettingType.valueOf(typeName);
                notificationType = parsedType;
            }
            setting.notificationType = notificationType;
            // Also keyed under the id read from the parcel, so later references carrying that id
            // return this same object.
            identityMap.put(id, setting);
            return setting;
        }
    }

    public EBoxPushNotificationSetting getParcel()
    {
        return eBoxPushNotificationSetting$$0;
    }
}
