/*
 * ORMLite entity for one labelled group of phone numbers that belongs to a BlockCardContact.
 */
package at.melnemex.mbanking.models;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class BlockCardContactPhoneEntry {

    @DatabaseField
    public String label;

    /**
     * A String array is not a plain column type, so it is stored in serialized form as one value.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public String[] phoneNumber;

    /**
     * Foreign key back to the owning contact, refreshed automatically when the entry is loaded.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public BlockCardContact blockCardContact;

    public BlockCardContactPhoneEntry(String label, String[] phoneNumber) {
        this.label = label;
        this.phoneNumber = phoneNumber;
    }

    public BlockCardContact getBlockCardContact() {
        return blockCardContact;
    }

    public String getLabel() {
        return label;
    }

    public String[] getPhoneNumber() {
        return phoneNumber;
    }

    public void setBlockCardContact(BlockCardContact blockCardContact) {
        this.blockCardContact = blockCardContact;
    }

    public BlockCardContactPhoneEntry() {
        this.label = new String();
    }

}
