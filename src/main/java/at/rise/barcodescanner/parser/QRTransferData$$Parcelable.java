/*
 * Flattens a QRTransferData into an Android Parcel and rebuilds it, wrapping it so it can go where
 * a Parcelable is needed and be unwrapped through getParcel. writeToParcel and CREATOR each start
 * a fresh IdentityCollection and delegate to the static write and read, which must handle the
 * fields in the same order. Each record begins with an int key, so an instance already seen in the
 * same pass travels as that key alone.
 */
package at.rise.barcodescanner.parser;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class QRTransferData$$Parcelable implements Parcelable, ParcelWrapper<QRTransferData> {

	public static final QRTransferData$$Parcelable.Creator<QRTransferData$$Parcelable> CREATOR = new QRTransferData$$Parcelable.Creator<QRTransferData$$Parcelable>() {
		@Override
		public QRTransferData$$Parcelable createFromParcel(Parcel parcel) {
			return new QRTransferData$$Parcelable(
					QRTransferData$$Parcelable.read( parcel, new IdentityCollection() ) );
		}

		@Override
		public QRTransferData$$Parcelable[] newArray(int size) {
			return new QRTransferData$$Parcelable[ size ];
		}
	};
	public QRTransferData qrTransferData;

	public QRTransferData$$Parcelable(QRTransferData data) {
		this.qrTransferData = data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		QRTransferData$$Parcelable.write( qrTransferData, parcel, flags, new IdentityCollection() );
	}

	/**
	 * A key other than -1 means this instance was already written in this pass, so only the key
	 * goes out.
	 */
	public static void write(QRTransferData data, Parcel parcel, int flags, IdentityCollection db) {
		int identity = db.getKey( data );
		if(identity != -1) {
			parcel.writeInt( identity );
			return;
		}
		parcel.writeInt( db.put( data ) );
		// The order below is the wire format: read consumes strings in the same sequence, so a
		// field added or moved here needs the same change there.
		parcel.writeString( data.amount );
		parcel.writeString( data.accountIdentifierPrefix );
		parcel.writeString( data.paymentReference );
		parcel.writeString( data.usage );
		parcel.writeString( data.specificSymbol );
		parcel.writeString( data.accountIdentifier );
		// The enum travels by constant name, with null kept as a null string; a name no longer
		// present in QRCodeType makes valueOf throw on read.
		parcel.writeString( data.type == null ? null
				: data.type.name() );
		parcel.writeString( data.message );
		parcel.writeString( data.constantSymbol );
		parcel.writeString( data.variableSymbol );
		parcel.writeString( data.bankIdentifier );
		parcel.writeString( data.receipient );
		parcel.writeString( data.currencyCode );
		parcel.writeInt( data.statusCode);
	}

	public static QRTransferData read(Parcel parcel, IdentityCollection ad) {
		int identity = parcel.readInt();
		// A key that is present but still reserved belongs to an object whose fields are being
		// read right now, which cannot be returned half built.
		if(ad.containsKey(identity)) {
			if(ad.isReserved(identity)) {
				throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building "
                                + "Parcelable and deseralization cannot continue.  This error is most"
                                + " likely due to using @ParcelConstructor or @ParcelFactory."
                );
			}
			return (QRTransferData)ad.get( identity );
		}
		// The new instance is registered under a reserved key before its fields are read, then
		// stored under the parcel's key so later references resolve to it.
		int identity2 = ad.reserve();
		QRTransferData data = new QRTransferData();
		ad.put(identity2, data);
		data.amount = parcel.readString();
		data.accountIdentifierPrefix = parcel.readString();
		data.paymentReference = parcel.readString();
		data.usage = parcel.readString();
		data.specificSymbol = parcel.readString();
		data.accountIdentifier = parcel.readString();
		String str = parcel.readString();
		data.type = str == null ? null : (QRTransferData.QRCodeType)Enum
				.valueOf( QRTransferData.QRCodeType.class, str );
		data.message = parcel.readString();
		data.constantSymbol = parcel.readString();
		data.variableSymbol = parcel.readString();
		data.bankIdentifier = parcel.readString();
		data.receipient = parcel.readString();
		data.currencyCode = parcel.readString();
		data.statusCode = parcel.readInt();
		ad.put( identity, data );
		return data;
	}

	@Override
	public QRTransferData getParcel() {
		return qrTransferData;
	}
}
