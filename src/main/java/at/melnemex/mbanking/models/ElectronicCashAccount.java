/*
 * Holds card data on top of the shared AAccount fields: owner, type and index, expiry month and
 * year, flags for blocking, PIN ordering, limits and geo-control, a geo-control window and dates
 * kept as Longs, and a list of limit contract documents. Most accessors pass values straight
 * through. The constructor and the two geo-control date setters keep those dates non-null by
 * falling back to the current time. getFormattedValidUntilDate builds the short expiry text.
 */
package at.melnemex.mbanking.models;


import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ElectronicCashAccount extends AAccount {

	public String accountStatus;
	public Boolean blockCardAvailable;
	public String cardIndex;
	public String cardOwner;
	public String cardType;
	public Integer expiresMonth;
	public Integer expiresYear;
	public Boolean geoControlAvailable;
	public Long geoControlFrom;
	public GeoControlStatus geoControlStatus;
	public Long geoControlTo;
	public Long lastGeoControlDate;
	public Boolean limitElectronicCashAvailable;
	/**
	 * Starts empty rather than null, so callers can iterate it at once; the parcel reader can
	 * still replace it with null.
	 */
	public List<ElectronicCashContractDocument> limitContractDocuments = new ArrayList<>();
	public Long nextGeoControlDate;
	public Boolean pinOrderAvailable;

	/**
	 * Both geo-control dates default to the moment of construction, in milliseconds since the
	 * epoch as returned by Date.getTime.
	 */
	public ElectronicCashAccount() {
		this.nextGeoControlDate = new Date().getTime();
		this.lastGeoControlDate = new Date().getTime();
	}

	public String getAccountStatus() {
		return accountStatus;
	}

	public Boolean getBlockCardAvailable() {
		return blockCardAvailable;
	}

	public String getCardIndex() {
		return cardIndex;
	}

	public String getCardOwner() {
		return cardOwner;
	}

	public String getCardType() {
		return cardType;
	}

	public Integer getExpiresMonth() {
		return expiresMonth;
	}

	public Integer getExpiresYear() {
		return expiresYear;
	}

	/**
	 * Builds an MM/YY-style text, adding each part only when it has the expected digit count. A
	 * month is shown only with two digits (10 to 12), a year only with four, of which the last two
	 * are kept. Month 11 and year 2027 give 11/27, month 5 and year 2027 give just 27, month 12
	 * with a null year gives 12/, and both null give an empty string.
	 */
	public String getFormattedValidUntilDate() {
		StringBuilder builder = new StringBuilder();

		if ( expiresMonth != null ) {
			if ( expiresMonth.toString().length() == 2 ) {
				builder.append(expiresMonth).append("/");
			}
		}

		if ( expiresYear != null ) {
			if ( expiresYear.toString().length() == 4 ) {
				builder.append(expiresYear.toString().substring(2));
			}
		}

		return builder.toString();
	}

	public Boolean getGeoControlAvailable() {
		return geoControlAvailable;
	}

	public Long getGeoControlFrom() {
		return geoControlFrom;
	}

	public GeoControlStatus getGeoControlStatus() {
		return geoControlStatus;
	}

	public Long getGeoControlTo() {
		return geoControlTo;
	}

	public Long getLastGeoControlDate() {
		return lastGeoControlDate;
	}

	public List<ElectronicCashContractDocument> getLimitContractDocuments() {
		return limitContractDocuments;
	}

	public Boolean getLimitElectronicCashAvailable() {
		return limitElectronicCashAvailable;
	}

	public Long getNextGeoControlDate() {
		return nextGeoControlDate;
	}

	public Boolean getPinOrderAvailable() {
		return pinOrderAvailable;
	}

	public void setAccountStatus(String accountStatus) {
		this.accountStatus = accountStatus;
	}

	public void setBlockCardAvailable(Boolean blockCardAvailable) {
		this.blockCardAvailable = blockCardAvailable;
	}

	public void setCardIndex(String cardIndex) {
		this.cardIndex = cardIndex;
	}

	public void setCardOwner(String cardOwner) {
		this.cardOwner = cardOwner;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setExpiresMonth(Integer expiresMonth) {
		this.expiresMonth = expiresMonth;
	}

	public void setExpiresYear(Integer expiresYear) {
		this.expiresYear = expiresYear;
	}

	public void setGeoControlAvailable(Boolean geoControlAvailable) {
		this.geoControlAvailable = geoControlAvailable;
	}

	public void setGeoControlFrom(Long geoControlFrom) {
		this.geoControlFrom = geoControlFrom;
	}

	public void setGeoControlStatus(GeoControlStatus geoControlStatus) {
		this.geoControlStatus = geoControlStatus;
	}

	public void setGeoControlTo(Long geoControlTo) {
		this.geoControlTo = geoControlTo;
	}

	public void setLastGeoControlDate(Long lastGeoControlDate) {
		// A null argument is replaced with the current time, so this setter never stores null.
		this.lastGeoControlDate = lastGeoControlDate != null ? lastGeoControlDate : (new Date().getTime());
	}

	public void setLimitElectronicCashAvailable(Boolean limitElectronicCashAvailable) {
		this.limitElectronicCashAvailable = limitElectronicCashAvailable;
	}

	public void setNextGeoControlDate(Long nextGeoControlDate) {
		// Same fallback as setLastGeoControlDate: null becomes the current time in milliseconds.
		this.nextGeoControlDate = nextGeoControlDate != null ? nextGeoControlDate : (new Date().getTime());
	}

	public void setPinOrderAvailable(Boolean pinOrderAvailable) {
		this.pinOrderAvailable = pinOrderAvailable;
	}

	@Override
	public boolean isElectronicCashAccount() {
		return true;
	}

	/**
	 * Shows only the account number inherited from AAccount and the card index, e.g.
	 * ElectronicCashAccount[accountNr=123, cardIndex=2].
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(ElectronicCashAccount.class.getSimpleName()).append("[");
		sb.append("accountNr=").append(number);
		sb.append(", cardIndex=");
		return sb.append(cardIndex).append("]").toString();
	}
}
