/*
 * Carries the data for editing card limits: a currency, nullable whole-number values grouped as a
 * current value with minimum, maximum and step for ATM, cashpoint and foyer, two nullable flags, a
 * status, a pre-contract reference and a list of contract documents. Everything else comes from
 * AEServiceEdit. All fields are public and LimitEdit$$Parcelable reads and writes them directly,
 * skipping the accessors, so adding, removing or reordering a field here needs the same change in
 * that class's write and read.
 */
package at.melnemex.mbanking.models.eservice.limit;

import androidx.annotation.NonNull;

import at.melnemex.mbanking.models.ElectronicCashContractDocument;
import at.melnemex.mbanking.models.LimitElectronicCashStatus;
import at.melnemex.mbanking.models.eservice.sharedl.AEServiceEdit;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder of public fields with getters and setters that do no checking or conversion.
 */
public class LimitEdit extends AEServiceEdit {

	public String currency;
	/**
	 * Boxed Integer and Boolean fields let null mean "no value", which the parcel code keeps
	 * through its -1 marker.
	 */
	public Integer limitAtm;
	public Integer limitAtmMax;
	public Integer limitAtmMin;
	public Integer limitAtmStep;
	public Integer limitCashpoint;
	public Integer limitCashpointMax;
	public Integer limitCashpointMin;
	public Integer limitCashpointStep;
	public Boolean limitElectronicCashAvailable;
	public Integer limitFoyer;
	public Integer limitFoyerMax;
	public Integer limitFoyerMin;
	public Integer limitFoyerStep;
	public LimitElectronicCashStatus limitStatus;
	public String preContractReference;
	public Boolean prepareOnly;
	/**
	 * Starts as an empty list for objects built in code, but the parcel reader sets it to null
	 * when the stored count was -1.
	 */
	public List<ElectronicCashContractDocument> contractDocuments = new ArrayList<>();

	/**
	 * Returns the list itself, so changes made by the caller show up in this object.
	 */
	public List<ElectronicCashContractDocument> getContractDocuments() {
		return contractDocuments;
	}

	public String getCurrency() {
		return currency;
	}

	public Integer getLimitAtm() {
		return limitAtm;
	}

	public Integer getLimitAtmMax() {
		return limitAtmMax;
	}

	public Integer getLimitAtmMin() {
		return limitAtmMin;
	}

	public Integer getLimitAtmStep() {
		return limitAtmStep;
	}

	public Integer getLimitCashpoint() {
		return limitCashpoint;
	}

	public Integer getLimitCashpointMax() {
		return limitCashpointMax;
	}

	public Integer getLimitCashpointMin() {
		return limitCashpointMin;
	}

	public Integer getLimitCashpointStep() {
		return limitCashpointStep;
	}

	public Boolean getLimitElectronicCashAvailable() {
		return limitElectronicCashAvailable;
	}

	public Integer getLimitFoyer() {
		return limitFoyer;
	}

	public Integer getLimitFoyerMax() {
		return limitFoyerMax;
	}

	public Integer getLimitFoyerMin() {
		return limitFoyerMin;
	}

	public Integer getLimitFoyerStep() {
		return limitFoyerStep;
	}

	public LimitElectronicCashStatus getLimitStatus() {
		return limitStatus;
	}

	public String getPreContractReference() {
		return preContractReference;
	}

	public Boolean getPrepareOnly() {
		return prepareOnly;
	}

	/**
	 * The NonNull annotation only guides tools; the setter stores whatever it is given.
	 */
	public void setCurrency(@NonNull String currency) {
		this.currency = currency;
	}

	public void setLimitAtm(Integer limitAtm) {
		this.limitAtm = limitAtm;
	}

	public void setLimitAtmMax(Integer limitAtmMax) {
		this.limitAtmMax = limitAtmMax;
	}

	public void setLimitAtmMin(Integer limitAtmMin) {
		this.limitAtmMin = limitAtmMin;
	}

	/**
	 * The primitive parameter is boxed, so this setter can never set limitAtmStep to null, unlike
	 * the other number setters.
	 */
	public void setLimitAtmStep(int limitAtmStep) {
		this.limitAtmStep = limitAtmStep;
	}

	public void setLimitCashpoint(Integer limitCashpoint) {
		this.limitCashpoint = limitCashpoint;
	}

	public void setLimitCashpointMax(Integer limitCashpointMax) {
		this.limitCashpointMax = limitCashpointMax;
	}

	public void setLimitCashpointMin(Integer limitCashpointMin) {
		this.limitCashpointMin = limitCashpointMin;
	}

	public void setLimitCashpointStep(Integer limitCashpointStep) {
		this.limitCashpointStep = limitCashpointStep;
	}

	public void setLimitElectronicCashAvailable(Boolean limitElectronicCashAvailable) {
		this.limitElectronicCashAvailable = limitElectronicCashAvailable;
	}

	public void setLimitFoyer(Integer limitFoyer) {
		this.limitFoyer = limitFoyer;
	}

	public void setLimitFoyerMax(Integer limitFoyerMax) {
		this.limitFoyerMax = limitFoyerMax;
	}

	public void setLimitFoyerMin(Integer limitFoyerMin) {
		this.limitFoyerMin = limitFoyerMin;
	}

	public void setLimitFoyerStep(Integer limitFoyerStep) {
		this.limitFoyerStep = limitFoyerStep;
	}

	public void setLimitStatus(LimitElectronicCashStatus limitStatus) {
		this.limitStatus = limitStatus;
	}

	public void setPreContractReference(String preContractReference) {
		this.preContractReference = preContractReference;
	}

	/**
	 * Null, true and false stay three separate states here and in the parcel.
	 */
	public void setPrepareOnly(Boolean prepareOnly) {
		this.prepareOnly = prepareOnly;
	}
}
