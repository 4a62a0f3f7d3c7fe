/*
 * Immutable employee record that getEmployee turns into an Employee model. ServiceBranch.getBranch
 * calls it once for each entry of its employees array.
 */
package at.melnemex.mbanking.service.serviceentity;

import at.melnemex.mbanking.models.Employee;

public class ServiceEmployee
{
    public final String employeeFirstName;
    public final String employeeLastName;
    public final String employeeTitle;
    public final String employeeFunction;
    public final String employeeMail;
    /**
     * The only array field. final fixes the reference, not the array's elements.
     */
    public final String[] employeePhone;
    public final String employeeImageUrl;

    public ServiceEmployee(String employeeFirstName, String employeeLastName, String employeeTitle, String employeeFunction, String employeeMail, String[] employeePhone, String employeeImageUrl)
    {
        this.employeeFirstName = employeeFirstName;
        this.employeeLastName = employeeLastName;
        this.employeeTitle = employeeTitle;
        this.employeeFunction = employeeFunction;
        this.employeeMail = employeeMail;
        this.employeePhone = employeePhone;
        this.employeeImageUrl = employeeImageUrl;
    }

    public Employee getEmployee()
    {
        // Builds a new Employee on each call. The argument order must follow the Employee
        // constructor.
        return new Employee(employeeFirstName, employeeLastName, employeeTitle, employeeFunction, employeeMail, employeePhone, employeeImageUrl);
    }
}
