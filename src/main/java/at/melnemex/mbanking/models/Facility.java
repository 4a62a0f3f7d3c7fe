/*
 * Stores one key/value entry belonging to a Branch as an ORMLite table row, with a generated id
 * and a foreign reference to the branch. Both text columns start as empty strings when ORMLite
 * builds an instance.
 */
package at.melnemex.mbanking.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Facility {

	@DatabaseField(generatedId = true)
	public long id;

	@DatabaseField(foreign = true)
	public Branch branch;

	@DatabaseField
	public String facilityKey;

	@DatabaseField
	public String facilityValue;

	/**
	 * No-argument constructor through which ORMLite builds rows.
	 */
	public Facility() {
		facilityKey = new String();
		facilityValue = new String();
	}

	/**
	 * "Parameterizing" constructor
	 */
	public Facility(final String key, final String value) {
		// The branch is not set here and stays null until setBranch is called.
		facilityKey = key;
		facilityValue = value;
	}

	// Getter

	public Branch getBranch() {
		return branch;
	}

	public String getFacilityKey() {
		return facilityKey;
	}

	public String getFacilityValue() {
		return facilityValue;
	}

	// Setter

	public void setBranch(final Branch branch) {
		this.branch = branch;
	}

	public void setFacilityKey(final String facilityKey) {
		this.facilityKey = facilityKey;
	}

	public void setFacilityValue(final String facilityValue) {
		this.facilityValue = facilityValue;
	}
}
