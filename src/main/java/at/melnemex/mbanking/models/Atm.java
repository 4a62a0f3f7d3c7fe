/*
 * Describes a cash machine stored in the ORMLite table "Atm" and exposed as a PoiItem of type ATM.
 * The address parts, the uid and the indexed coordinates are persisted. The numeric id and the
 * distance live only in memory and are filled in by setNumericId and setDistance. The nested
 * MapAtm reads the same table with only uid and coordinates and acts as a lightweight Node whose
 * numeric id comes from parsing uid.
 */
package at.melnemex.mbanking.models;

import com.google.android.gms.maps.model.LatLng;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import poi.PoiItem;

import cluster.Node;

@DatabaseTable(tableName = "Atm")
public class Atm implements PoiItem {

    @DatabaseField(id = true)
    public final String uid;
    /**
     * Not a database column. It stays 0 until setNumericId is called, and both getHashId and
     * getNumericId return it.
     */
    public long nId;
    @DatabaseField
    public final String street;
    @DatabaseField
    public final String number;
    @DatabaseField
    public final String postcode;
    @DatabaseField
    public final String city;
    @DatabaseField(index = true)
    public final double lat;
    @DatabaseField(index = true)
    public final double lng;

    /**
     * Stays -1 until setDistance is called and is not persisted.
     */
    public long distance = -1;

    public Atm(final String uid, final String street, final String number,
            final String city, final String postcode, final double lat,
            final double lng) {
        super();

        this.uid = uid;
        this.street = street;
        this.number = number;
        this.postcode = postcode;
        this.city = city;
        this.lat = lat;
        this.lng = lng;
    }

    // for ormlite
    @SuppressWarnings("unused")
    public Atm() {
        // Every constructor must give the final fields a value, so this one uses empty strings and
        // zero coordinates.
        this.uid = new String();
        this.street = new String();
        this.number = new String();
        this.postcode = new String();
        this.city = new String();
        this.lat = 0.0D;
        this.lng = 0.0D;
    }

    public String createSearchText() {
        final StringBuilder sb = new StringBuilder();

        // The parts are joined with no separator and then lowercased, so "Main St", "5", "1010",
        // "Wien" give "main st51010wien". A null part appears as "null".
        sb.append(street).append(number).append(postcode).append(city);

        return sb.toString().toLowerCase();
    }

    public String getCity() {
        return city;
    }

    @Override
    public long getDistance() {
        return this.distance;
    }

    public long getHashId() {
        return this.nId;
    }

    public double getLat() {
        return lat;
    }

    @Override
    public LatLng getLatLng() {
        // A new LatLng is built on each call.
        return new LatLng(this.lat, this.lng);
    }

    public double getLng() {
        return lng;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public long getNumericId() {
        return this.nId;
    }

    @Override
    public PoiItem.PoiType getPoIType() {
        return PoiItem.PoiType.ATM;
    }

    public String getPostcode() {
        return postcode;
    }

    @Override
    public String getSearchText() {
        // The text is rebuilt on every call and nothing is cached.
        return createSearchText();
    }

    public String getStreet() {
        return street;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public void setDistance(final long distance) {
        this.distance = distance;
    }

    public void setNumericId(final long nId) {
        this.nId = nId;
    }

    /**
     * simple interpretation of Node, used for mapping
     *
     */
    @DatabaseTable(tableName = "Atm")
    public static class MapAtm implements Node {

        @DatabaseField(id = true)
        public final String uid = null;
        @DatabaseField(index = true)
        public final double lat;
        @DatabaseField(index = true)
        public final double lng;

        /**
         * Stays 0 until postProcess parses uid, and getNodeId returns it.
         */
        public long id = 0;

        // ormlite
        @SuppressWarnings("unused")
        public MapAtm() {
            this.lat = 0.0D;
            this.lng = 0.0D;
        }

        @Override
        public long getNodeId() {
            return id;
        }

        @Override
        public double getNodeLatitude() {
            return lat;
        }

        @Override
        public double getNodeLongitude() {
            return lng;
        }

        public String getUid() {
            return uid;
        }

        /**
         * Long.parseLong throws NumberFormatException when uid is null or not a decimal number.
         * For example, "123" gives 123.
         */
        public void postProcess() {
            id = Long.parseLong(uid);
        }

    }
}
