/*
 * Bundles several synced service sections in one reply: ads, atm, card blocking, branches, help
 * and feedback, and the imprint. Each section has its own ServiceSync type and is held in a public
 * field with a getter and setter, and any of them is null until assigned.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.service.serviceentity.ServiceSyncAds;
import at.melnemex.mbanking.service.serviceentity.ServiceSyncAtm;
import at.melnemex.mbanking.service.serviceentity.ServiceSyncBlockCard;
import at.melnemex.mbanking.service.serviceentity.ServiceSyncBranch;
import at.melnemex.mbanking.service.serviceentity.ServiceSyncHelpAndFeedback;
import at.melnemex.mbanking.service.serviceentity.ServiceSyncImprint;

public class SyncResponse extends AbstractResponse {

    /**
     * No section has a default value, so each must be null-checked before use.
     */
    public ServiceSyncAds ads;
    public ServiceSyncAtm atm;
    public ServiceSyncBlockCard blockCard;
    public ServiceSyncBranch branch;
    public ServiceSyncHelpAndFeedback helpAndFeedback;
    /**
     * Named imprintUrl but typed ServiceSyncImprint, so it holds the imprint section object, not a
     * URL string; its getter and setter keep the imprintUrl name.
     */
    public ServiceSyncImprint imprintUrl;

    public ServiceSyncAds getAds() {
        return ads;
    }

    public ServiceSyncAtm getAtm() {
        return atm;
    }

    public ServiceSyncBlockCard getBlockCard() {
        return blockCard;
    }

    public ServiceSyncBranch getBranch() { return branch; }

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
