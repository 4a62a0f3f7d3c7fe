/*
 * ORMLite entity that holds a country string and its BlockCardContact rows, which load eagerly as
 * a foreign collection.
 */
package at.melnemex.mbanking.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;

@DatabaseTable
public class BlockCardData {

    @DatabaseField(generatedId = true)
    public long id;

    @DatabaseField
    public String country;

    @ForeignCollectionField(eager = true)
    public Collection<BlockCardContact> contacts = new LinkedList<BlockCardContact>();

    public BlockCardData(String country, BlockCardContact[] contacts) {
        this.country = country;
        // Arrays.asList returns a fixed-size list backed by the array, so adding to or removing
        // from contacts then throws UnsupportedOperationException.
        this.contacts = Arrays.asList(contacts);
    }

    public BlockCardData(String country, Collection<BlockCardContact> contacts) {
        this.country = country;
        // Stores the given collection itself, so later changes to it show up here.
        this.contacts = contacts;
    }

    public Collection<BlockCardContact> getContacts() {
        return contacts;
    }

    public String getCountry() {
        return country;
    }

    public long getId() {
        return id;
    }

    public void setContacts(Collection<BlockCardContact> contacts) {
        this.contacts = contacts;
    }



    public void setId(long id) {
        this.id = id;
    }

    /**
     * Sets an empty country for ORMLite's no-argument construction, while contacts starts as an
     * empty LinkedList.
     */
    public BlockCardData() {
        this.country = new String();

    }
}
