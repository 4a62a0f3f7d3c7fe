/*
 * Recreates WebImage objects from a safe-parcel Parcel by reading tagged fields up to the end
 * position that the header declares.
 */
package image.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.images.WebImage;

import common.SafeParcelReader;

public final class WebImageCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		int validate = SafeParcelReader.readHeader(parcel);
		// Fields absent from the parcel keep these defaults: version 0, a null uri, and a width
		// and height of 0.
		int versionCode = 0;
		Uri uri = null;
		int width = 0;
		int height = 0;
		// Each field header carries its field id in the low 16 bits. For example, id 3 reads the
		// width, and any unknown id is skipped so parsing can continue.
		while (parcel.dataPosition() < validate) {
			int header = parcel.readInt();
			int field = 65535 & header;
			switch (field) {
				case 1:
					versionCode = SafeParcelReader.readInt(parcel, header);
					break;
				case 2:
					uri = (Uri) SafeParcelReader.readParcelable(parcel, header, Uri.CREATOR);
					break;
				case 3:
					width = SafeParcelReader.readInt(parcel, header);
					break;
				case 4:
					height = SafeParcelReader.readInt(parcel, header);
					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, header);

			}
		}
		SafeParcelReader.finishObjectHeader(parcel, validate);
		return new WebImage(versionCode, uri, width, height);
	}

	@Override
	public final Object[] newArray(int i) {
		// Supplies a typed array of the requested length for Parcelable arrays.
		return new WebImage[i];
	}
}
