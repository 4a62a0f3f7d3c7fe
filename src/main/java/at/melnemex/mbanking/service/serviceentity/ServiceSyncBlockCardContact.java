/*
 * Represents one named block-card contact with its phone entries and converts itself into the
 * BlockCardContact model.
 */
package at.melnemex.mbanking.service.serviceentity;

import at.melnemex.mbanking.models.BlockCardContact;
import at.melnemex.mbanking.models.BlockCardContactPhoneEntry;

public class ServiceSyncBlockCardContact {

    public ServiceSyncBlockCardContactPhoneEntry[] entries;

    public String name;

    public ServiceSyncBlockCardContact() {

    }

    public BlockCardContact getBlockCardContact() {
        // Each phone entry converts itself and keeps its index, so the model's entries line up one
        // to one with entries. entries must be set, because its length is read without a null
        // check.
        BlockCardContactPhoneEntry[] blockCardContactPhoneEntries = new BlockCardContactPhoneEntry[entries.length];
        for (int i = 0; i < entries.length; i++) {
            blockCardContactPhoneEntries[i] = entries[i].getBlockCardContactPhoneEntry();
        }
        // name is passed through unchanged, so a null name reaches the model as null.
        BlockCardContact retVal = new BlockCardContact(name, blockCardContactPhoneEntries);
        return retVal;
    }

    public ServiceSyncBlockCardContactPhoneEntry[] getEntries() {

        return entries;
    }

    public String getName() {
        return name;
    }

    /**
     * Stores the caller's array reference, not a copy.
     */
    public void setEntries(ServiceSyncBlockCardContactPhoneEntry[] entries) {
        this.entries = entries;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ServiceSyncBlockCardContact(String name, ServiceSyncBlockCardContactPhoneEntry[] entries) {
        this.name = name;
        this.entries = entries;
    }
}
