/*
 * Carries an ad sync result: the inherited lastModified value and modified flag, plus an array of
 * ServiceAd entries that getAdArticles turns into AdArticle models in array order.
 */
package at.melnemex.mbanking.service.serviceentity;

import at.melnemex.mbanking.models.AdArticle;

import java.util.ArrayList;
import java.util.List;

public class ServiceSyncAds extends ServiceSyncBase {

    public ServiceAd[] getData() {
        return data;
    }

    public void setData(ServiceAd[] data) {
        this.data = data;
    }

    public ServiceAd[] data;

    public ServiceSyncAds() {

    }

    public List<AdArticle> getAdArticles() {
        // A missing array gives a new empty list rather than null, so callers can iterate without
        // a check.
        if (data == null) return new ArrayList<>();
        ArrayList<AdArticle> retVal = new ArrayList<>();
        for (ServiceAd ad : data) {
            retVal.add(ad.getAdArticle());
        }
        return retVal;
    }


    public ServiceSyncAds(long lastModified, boolean wasModified, ServiceAd[] data) {
        super(lastModified, wasModified);
        this.data = data;
    }
}
