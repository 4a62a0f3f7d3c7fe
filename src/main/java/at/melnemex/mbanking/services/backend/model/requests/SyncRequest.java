/*
 * Groups six independent SyncServiceParameter fields: ads, atm, blockCard, branch, helpAndFeedback
 * and imprintUrl. Each is null until set, and the class never reads, checks or combines them, so
 * any subset may be filled and the rest stay null. Getters and setters pass the object reference
 * itself, so the caller and this request share each parameter object.
 */
package at.melnemex.mbanking.services.backend.model.requests;

import at.melnemex.mbanking.service.request.parameter.SyncServiceParameter;

public class SyncRequest {

	public SyncServiceParameter ads;
	public SyncServiceParameter atm;
	public SyncServiceParameter blockCard;
	public SyncServiceParameter branch;
	public SyncServiceParameter helpAndFeedback;
	public SyncServiceParameter imprintUrl;

	public SyncServiceParameter getAds() {
		return this.ads;
	}

	public SyncServiceParameter getAtm() {
		return this.atm;
	}

	public SyncServiceParameter getBlockCard() {
		return this.blockCard;
	}

	public SyncServiceParameter getBranch() {
		return this.branch;
	}

	public SyncServiceParameter getHelpAndFeedback() {
		return this.helpAndFeedback;
	}

	public SyncServiceParameter getImprintUrl() {
		return this.imprintUrl;
	}

	public void setAds( final SyncServiceParameter ads ) {
		this.ads = ads;
	}

	public void setAtm( final SyncServiceParameter atm ) {
		this.atm = atm;
	}

	public void setBlockCard( final SyncServiceParameter blockCard ) {
		this.blockCard = blockCard;
	}

	public void setBranch( final SyncServiceParameter branch ) {
		this.branch = branch;
	}

	public void setHelpAndFeedback( final SyncServiceParameter helpAndFeedback ) {
		this.helpAndFeedback = helpAndFeedback;
	}

	public void setImprintUrl( final SyncServiceParameter imprintUrl ) {
		this.imprintUrl = imprintUrl;
	}
}
