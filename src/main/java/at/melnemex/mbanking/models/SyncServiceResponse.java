/*
 * Groups six sync sections, one per field, each with its own ServiceSync type: ATM, branch, ads,
 * help and feedback, imprint and block card. The fields are public, and plain getters and setters
 * read and write those same fields without checks. A section stays null until something assigns
 * it.
 */
package at.melnemex.mbanking.models;

import at.melnemex.mbanking.service.serviceentity.ServiceSyncAds;
import at.melnemex.mbanking.service.serviceentity.ServiceSyncAtm;
import at.melnemex.mbanking.service.serviceentity.ServiceSyncBlockCard;
import at.melnemex.mbanking.service.serviceentity.ServiceSyncBranch;
import at.melnemex.mbanking.service.serviceentity.ServiceSyncHelpAndFeedback;
import at.melnemex.mbanking.service.serviceentity.ServiceSyncImprint;

public class SyncServiceResponse {
    public ServiceSyncAtm atm;
    public ServiceSyncBranch branch;
    public ServiceSyncAds ads;
    public ServiceSyncHelpAndFeedback helpAndFeedback;
    /**
     * Despite the imprintUrl name, this holds a ServiceSyncImprint object rather than a URL
     * string, and getImprintUrl and setImprintUrl pass that object through unchanged.
     */
    public ServiceSyncImprint imprintUrl;
    public ServiceSyncBlockCard blockCard;

    public ServiceSyncAds getAds() {
        return ads;
    }

    public ServiceSyncAtm getAtm() {
        return atm;
    }

    public ServiceSyncBlockCard getBlockCard() {
        return blockCard;
    }

    public ServiceSyncBranch getBranch() {
        return branch;
    }

    public ServiceSyncHelpAndFeedback getHelpAndFeedback() {
        return helpAndFeedback;
    }

    public ServiceSyncImprint getImprintUrl() {
        return imprintUrl;
    }

    public void setAds(ServiceSyncAds ads) {
        this.ads = ads;
    }

    public void setAtm(ServiceSyncAtm atm) {
        this.atm = atm;
    }

    public void setBlockCard(ServiceSyncBlockCard blockCard) {
        this.blockCard = blockCard;
    }

    public void setBranch(ServiceSyncBranch branch) {
        this.branch = branch;
    }

    public void setHelpAndFeedback(ServiceSyncHelpAndFeedback helpAndFeedback) {
        this.helpAndFeedback = helpAndFeedback;
    }

    public void setImprintUrl(ServiceSyncImprint imprintUrl) {
        this.imprintUrl = imprintUrl;
    }
}
