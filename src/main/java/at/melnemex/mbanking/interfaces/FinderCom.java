/*
 * Declares the POI identifier that finder screens pass to each other. PoIId pairs an identifier
 * string with a POI kind and implements Parcelable: the identifier is written first, then the kind
 * as a Serializable, and CREATOR reads them back in that order.
 */
package at.melnemex.mbanking.interfaces;

import android.os.Parcel;
import android.os.Parcelable;

import poi.PoiItem;

/**
 * What the finder screens pass between each other about points of interest.
 */
public interface FinderCom {

    class PoIId implements Parcelable {
    
        public final String            identifier;
        public final PoiItem.PoiType   kind;
    
        public PoIId(String identifier, PoiItem.PoiType kind) {
            this.identifier = identifier;
            this.kind = kind;
        }
    
        /**
         * Example: identifier "42" gives "PoI:42:" followed by the kind's toString; a null field
         * prints as "null".
         */
        public String toString() {
            return new StringBuilder("PoI:").append(identifier).append(":").append(kind).toString();
        }
    
        @Override public int describeContents() { return 0; }
    
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(identifier);
            // The read order in createFromParcel must match: string first, then the Serializable.
            dest.writeSerializable(kind);
        }
    
        /**
         * The raw Creator returns Object, but every object it builds is a PoIId, so the typed
         * field holds.
         */
        public static final Parcelable.Creator<PoIId> CREATOR = new Creator() {
        
            @Override
            public Object createFromParcel(Parcel source) {
                String           i = source.readString();
                PoiItem.PoiType  k = (PoiItem.PoiType)source.readSerializable();
                return new PoIId(i,k);
            }
        
            @Override
            public Object[] newArray(int size) { return new PoIId[size]; }
        };
    }
}
