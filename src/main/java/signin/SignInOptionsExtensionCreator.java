/*
 * Rebuilds a GoogleSignInOptionsExtensionParcelable from a safe-parcel: id 1 is the version, id 2
 * the type and id 3 a Bundle, with other ids skipped up to the header's end position.
 */
package signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator for class {@link GoogleSignInOptionsExtensionParcelable}.
 */

public final class SignInOptionsExtensionCreator implements Parcelable.Creator {
  public final Object createFromParcel(Parcel parcel) {
    int header = SafeParcelReader.validateObjectHeader(parcel);
    Bundle bundle = null;
    // Version and type stay 0 and the bundle null when their ids are missing.
    int type = 0;
    int version = 0;
    while (parcel.dataPosition() < header) {
      int field = parcel.readInt();
      switch (65535 & field) {
        case 1:
          version = SafeParcelReader.readInt(parcel, field);
          continue;
        case 2:
          type = SafeParcelReader.readInt(parcel, field);
          continue;
        case 3:
          bundle = SafeParcelReader.createBundle(parcel, field);
          continue;
        default:
          SafeParcelReader.skipUnknownField(parcel, field);
          continue;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, header);
    // The constructor takes version before type, the reverse of their declaration order above;
    // both are ints, so a swap would compile.
    return new GoogleSignInOptionsExtensionParcelable(version, type, bundle);
  }

  public final Object[] newArray(int size) {
    return new GoogleSignInOptionsExtensionParcelable[size];
  }
}
