/*
 * Models a bank branch both as an ORMLite table row and as a map point of interest. The persisted
 * columns hold contact details, codes and coordinates, while the opening-hour, employee and
 * facility lists are foreign collections kept in their own tables. Map and search code reads the
 * branch through the PoiItem methods: a lowercase search text, the coordinates, a numeric node id
 * and a distance that the caller sets. toMapBranch copies the id, the coordinates and a given node
 * id into a small immutable MapBranch for the clustering Node interface. Telephone numbers are
 * stored as one pipe-joined string and split back on read.
 */
package at.melnemex.mbanking.models;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import poi.PoiItem;

import cluster.Node;

import java.util.Collection;
import java.util.LinkedList;

/**
 * No tableName is given, so ORMLite derives the table name from the class name.
 */
@DatabaseTable
public class Branch implements PoiItem {

    /**
     * unique ID for this bank branch
     */
    @DatabaseField(id = true, index = true)
    public String id;

    /**
     * identifies the node of this branch on the map
     */
    public long nid;
    /**
     * Like nid, this is not a database column, so neither value survives a reload; distance stays
     * -1 until setDistance is called.
     */
    public long distance = -1;


    /**
     * name of branch
     */
    @DatabaseField
    public String name;

    /**
     * street and house number of branch
     */
    @DatabaseField
    public String address;

    /**
     * ZIP code of branch
     */
    @DatabaseField
    public String zip;

    /**
     * city in which branch is located
     */
    @DatabaseField
    public String city;

    /**
     * telephone number(s) of branch; can be several entries, separated by pipes "|"
     */
    @DatabaseField
    public String telephone;

    /**
     * fax number of branch
     */
    @DatabaseField
    public String fax;

    /**
     * email address of branch
     */
    @DatabaseField
    public String email;

    /**
     * bank code of branch
     */
    @DatabaseField
    public String bankCode;

    /**
     * BIC of this branch
     */
    @DatabaseField
    public String bic;

    /** location on map, latitude */
    @DatabaseField(index = true)
    public final double lat;
    /** location on map, longitude */
    @DatabaseField(index = true)
    public final double lon;

    /**
     * additional information that need to be displayed
     */
    @DatabaseField
    public String additionalInfo;

    /**
     * the self service facilities provided by branch
     */
    @DatabaseField
    public String selfServiceInfo;


    /**
     * opening hours of branch
     */
    @ForeignCollectionField(eager = false)
    public Collection<OpeningHour> openingHours = new LinkedList<>();

    /**
     * employees that can be addressed at branch
     */
    @ForeignCollectionField(eager = false)
    public Collection<Employee> employees = new LinkedList<>();

    /**
     * facilities at branch
     */
    @ForeignCollectionField(eager = false)
    public Collection<Facility> facilities = new LinkedList<>();

    /**
     * No-argument constructor that ORMLite needs to build rows. Every text field except telephone
     * starts as an empty string, and the coordinates start at 0, 0. The collections start as empty
     * LinkedLists, but because eager is false, rows loaded by ORMLite get lazy collections backed
     * by the foreign tables instead.
     */
    public Branch() {
        this.id = new String();
        this.name = new String();
        this.address = new String();
        this.zip = new String();
        this.city = new String();
        this.fax = new String();
        this.email = new String();
        this.bankCode = new String();
        this.bic = new String();
        this.lat = 0d;
        this.lon = 0d;
        this.additionalInfo = new String();
        this.selfServiceInfo = new String();
    }

    /**
     * Telephone numbers arrive as an array and are joined with a pipe into the single column, so
     * {"111", "222"} becomes "111|222". The three collections are kept as passed, not copied.
     */
    public Branch(String id, String name, String address, String zip, String city, String[] telephoneNumbers, String fax, String email, String bankCode, String
            bic, double lat, double lon, String additionalInfo, String selfServiceInfo, Collection<OpeningHour> openingHours, Collection<Employee> employees,
                  Collection<Facility> facilities) {
        super();
        this.id = id;
        this.name = name;
        this.address = address;
        this.zip = zip;
        this.city = city;
        this.telephone = TextUtils.join("|", telephoneNumbers);
        this.fax = fax;
        this.email = email;
        this.bankCode = bankCode;
        this.bic = bic;
        this.lat = lat;
        this.lon = lon;
        this.additionalInfo = additionalInfo;
        this.selfServiceInfo = selfServiceInfo;
        this.openingHours = openingHours;
        this.employees = employees;
        this.facilities = facilities;
    }

    /**
     * The node id comes from the argument, not from the nid field, so the caller decides which
     * node id the map snapshot carries.
     */
    public MapBranch toMapBranch(long nid) {
        return new MapBranch(this.id, nid, this.lat, this.lon);
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getAddress() {
        return address;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBic() {
        return bic;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public Collection<Employee> getEmployees() {
        return employees;
    }

    public Collection<Facility> getFacilities() {
        return facilities;
    }

    public String getFax() {
        return fax;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lon;
    }

    public String getName() {
        return name;
    }

    public Collection<OpeningHour> getOpeningHours() {
        return openingHours;
    }

    public String getSelfServiceInfo() {
        return selfServiceInfo;
    }

    /**
     * split takes a regular expression, so the pipe must be escaped. "111|222" gives {"111",
     * "222"}, and an empty string gives one empty element.
     */
    public String[] getTelephone() {
        return this.telephone.split("\\|");
    }

    public String getZip() {
        return zip;
    }

    /**
     * The branch id doubles as the PoI uid, the same value MapBranch.getUid returns for its
     * snapshot.
     */
    @Override
    public String getUid() {
        return id;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmployees(Collection<Employee> employees) {
        this.employees = employees;
    }

    public void setFacilities(Collection<Facility> facilities) {
        this.facilities = facilities;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpeningHours(Collection<OpeningHour> openingHours) {
        this.openingHours = openingHours;
    }

    public void setSelfServiceInfo(String selfServiceInfo) {
        this.selfServiceInfo = selfServiceInfo;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    /**
     * Concatenates the fields without separators and lowercases them with the default locale. Name
     * "Main" and city "Wien" end up in one run such as "main...wien", so a query can match across
     * field borders. A null field shows up as the text null.
     */
    public String createSearchText() {
        return (name + address + zip + city + bankCode).toLowerCase();
    }

    /**
     * Rebuilt on every call rather than cached, so it reflects any setter changes.
     */
    @Override
    public String getSearchText() {
        return createSearchText();
    }

    @Override
    public PoiItem.PoiType getPoIType() {
        return PoiType.BRANCH;
    }

    /**
     * nid is not a database column, so it has to be assigned here after loading; getNumericId
     * returns it.
     */
    public void setNumericId(long nid) {
        this.nid = nid;
    }

    @Override
    public long getNumericId() {
        return nid;
    }

    /**
     * This class never computes the distance itself; it only stores what the caller passes in.
     */
    @Override
    public void setDistance(long distance) {
        this.distance = distance;
    }

    @Override
    public LatLng getLatLng() {
        // Builds a new LatLng from the stored coordinates on each call.
        return new LatLng(this.lat, this.lon);
    }

    @Override
    public long getDistance() {
        return distance;
    }

    /**
     * Immutable subset of a branch for map clustering: the node id and coordinates serve the Node
     * interface, and the branch id is available through getUid.
     */
    public static class MapBranch implements Node {

        public static final String TAG = "MapBranch";

        public final long nid;

        public final double lat;

        public final double lng;

        public final String id;

        public MapBranch(final String id, final long nid, final double lat, final double lng) {
            super();
            this.id = id;
            this.nid = nid;
            this.lat = lat;
            this.lng = lng;
        }

        @Override
        public long getNodeId() {
            return nid;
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
            return id;
        }

    }
}
