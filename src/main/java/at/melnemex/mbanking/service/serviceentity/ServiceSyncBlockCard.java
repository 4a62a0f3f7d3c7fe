/*
 * Carries a block-card sync result: an array of ServiceSyncBlockCardData, each of which builds its
 * own country and contact tree when getBlockCardData converts the whole array into BlockCardData
 * models.
 */
package at.melnemex.mbanking.service.serviceentity;

import at.melnemex.mbanking.models.BlockCardData;

public class ServiceSyncBlockCard extends ServiceSyncBase {


    public ServiceSyncBlockCardData[] data;

    public ServiceSyncBlockCard() {

    }

    public BlockCardData[] getBlockCardData() {
        // The result has the same length and order as data, and an empty array gives an empty
        // result. data must be non-null, because its length is read directly.
        BlockCardData[] retVal = new BlockCardData[data.length];
        int i = 0;
        for (ServiceSyncBlockCardData blockCardData :
                data) {
            retVal[i] = blockCardData.getBlockCardData();
            i++;
        }
        return retVal;
    }

    public ServiceSyncBlockCardData[] getData() {
        return data;
    }

    public void setData(ServiceSyncBlockCardData[] data) {
        this.data = data;
    }

    public ServiceSyncBlockCard(long lastModified, boolean wasModified, ServiceSyncBlockCardData[] data) {
        super(lastModified, wasModified);
        this.data = data;
    }
}
