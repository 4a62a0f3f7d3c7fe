/*
 * Stores one contact person of a Branch as an ORMLite table row, with a generated id, a foreign
 * reference to the branch and text columns for name, title, function, mail, phone and image URL.
 * Several phone numbers share one column: the array constructor joins them with | and
 * getEmployeePhone splits them apart again.
 */
package at.melnemex.mbanking.models;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Employee {

	@DatabaseField(generatedId = true)
	public long id;

	@DatabaseField(foreign = true)
	public Branch branch;

	@DatabaseField
	public String employeeFirstName;

	@DatabaseField
	public String employeeLastName;

	@DatabaseField
	public String employeeTitle;

	@DatabaseField
	public String employeeFunction;

	@DatabaseField
	public String employeeMail;

	@DatabaseField
	public String employeePhone;

	@DatabaseField
	public String employeeImageUrl;

	/**
	 * No-argument constructor through which ORMLite builds rows; every text field starts as an
	 * empty string instead of null.
	 */
	public Employee() {
		employeeFirstName = new String();
		employeeLastName = new String();
		employeeTitle = new String();
		employeeFunction = new String();
		employeeMail = new String();
		employeePhone = new String();
		employeeImageUrl = new String();
	}

	/**
	 * "Parameterizing" constructor; phone numbers are stored joined by "|"
	 */
	public Employee(final String firstName, final String lastName,
			final String title, final String function, final String mail,
			final String[] phones, final String imageUrl) {
		// The branch is not set here and stays null until setBranch is called.
		employeeFirstName = firstName;
		employeeLastName = lastName;
		employeeTitle = title;
		employeeFunction = function;
		employeeMail = mail;
		// A null array stores null, which getEmployeePhone returns as null; {"0123", "0456"} is
		// stored as 0123|0456.
		if (phones != null) {
			employeePhone = TextUtils.join("|", phones);
		} else {
			employeePhone = null;
		}
		employeeImageUrl = imageUrl;
	}

	// Getter

	public Branch getBranch() {
		return branch;
	}

	public String getEmployeeFirstName() {
		return employeeFirstName;
	}

	public String getEmployeeFunction() {
		return employeeFunction;
	}

	public String getEmployeeImageUrl() {
		return employeeImageUrl;
	}

	public String getEmployeeLastName() {
		return employeeLastName;
	}

	public String getEmployeeMail() {
		return employeeMail;
	}

	public String[] getEmployeePhone() {
		// The pipe is escaped because split takes a regular expression. An empty stored string, as
		// left by the default constructor, gives a one-element array holding an empty string.
		return employeePhone == null ? null : employeePhone.split("\\|");
	}

	public String getEmployeeTitle() {
		return employeeTitle;
	}

	// Setter

	public void setBranch(final Branch branch) {
		this.branch = branch;
	}

	public void setEmployeeFirstName(final String employeeFirstName) {
		this.employeeFirstName = employeeFirstName;
	}

	public void setEmployeeFunction(final String employeeFunction) {
		this.employeeFunction = employeeFunction;
	}

	public void setEmployeeImageUrl(final String employeeImageUrl) {
		this.employeeImageUrl = employeeImageUrl;
	}

	public void setEmployeeLastName(final String employeeLastName) {
		this.employeeLastName = employeeLastName;
	}

	public void setEmployeeMail(final String employeeMail) {
		this.employeeMail = employeeMail;
	}

	/**
	 * Takes the already joined text, so several numbers must be passed separated by |.
	 */
	public void setEmployeePhone(final String employeePhone) {
		this.employeePhone = employeePhone;
	}

	public void setEmployeeTitle(final String employeeTitle) {
		this.employeeTitle = employeeTitle;
	}
}
