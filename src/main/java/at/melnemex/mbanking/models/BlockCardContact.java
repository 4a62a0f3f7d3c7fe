/*
 * ORMLite entity for a named contact whose phone entries form an eagerly loaded foreign
 * collection. Each contact belongs to one BlockCardData row through the column blockCardData_id.
 */
package at.melnemex.mbanking.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;
import java.util.LinkedList;

@DatabaseTable
public class BlockCardContact {

    /**
     * Used as the column name of blockCardData below.
     */
    public static final String BCD_ID = "blockCardData_id";
    @DatabaseField(generatedId = true)
    public long id;

    @DatabaseField
    public String name;

    @ForeignCollectionField(eager = true)
    public Collection<BlockCardContactPhoneEntry> entries = new LinkedList<BlockCardContactPhoneEntry>();
    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = BCD_ID)
    public BlockCardData blockCardData;

    /**
     * Copies each array element into the list in order. A null array throws NullPointerException.
     */
    public BlockCardContact(String name, BlockCardContactPhoneEntry[] entries) {
        this.name = name;
        for (BlockCardContactPhoneEntry blockCardContactPhoneEntry : entries) {
            this.entries.add(blockCardContactPhoneEntry);
        }
    }

    public BlockCardData getBlockCardData() {
        return blockCardData;
    }

    public Collection<BlockCardContactPhoneEntry> getEntries() {
        return entries;
    }

    public String getName() {
        return name;
    }

    public void setBlockCardData(BlockCardData blockCardData) {
        this.blockCardData = blockCardData;
    }

    /**
     * No-argument constructor with an empty name, which ORMLite needs in order to build objects
     * from rows.
     */
    public BlockCardContact() {
        this.name = new String();

    }

}
