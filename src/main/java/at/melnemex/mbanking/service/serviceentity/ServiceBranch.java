/*
 * Mutable branch record: contact data, coordinates kept as strings, and nested opening-hour,
 * employee and facility arrays. getBranch builds the Branch model by converting each nested entry
 * through its own converter method and parsing the coordinates. It returns null when that fails,
 * so lat and lon are the fields whose content decides whether a Branch exists at all. The other
 * methods only read or assign single fields.
 */
package at.melnemex.mbanking.service.serviceentity;

import at.melnemex.mbanking.models.Branch;
import at.melnemex.mbanking.models.Employee;
import at.melnemex.mbanking.models.Facility;
import at.melnemex.mbanking.models.OpeningHour;

import java.util.LinkedList;

public class ServiceBranch
{
    /**
     * The simple class name, "ServiceBranch".
     */
    public static final String TAG = ServiceBranch.class.getSimpleName();

    public String id;
    public String name;
    public String address;
    public String zip;
    public String city;
    public String[] telephone;
    public String fax;
    public String email;
    public String bankCode;
    public String bic;
    /**
     * lat and lon are kept as strings and parsed only inside getBranch. Nothing checks them when
     * they are set.
     */
    public String lat;
    public String lon;
    public String additionalInfo;
    public String selfServiceInfo;
    public ServiceOpeningHour[] openingHours;
    public ServiceEmployee[] employees;
    public ServiceFacility[] facilities;

    public ServiceBranch()
    {
    }

    public ServiceBranch(String id, String name, String address, String zip, String city, String[] telephone, String fax, String email, String bankCode, String bic, String lat, String lon, String additionalInfo, String selfServiceInfo, ServiceOpeningHour[] openingHours, ServiceEmployee[] employees, ServiceFacility[] facilities)
    {
        this.id = id;
        this.name = name;
        this.address = address;
        this.zip = zip;
        this.city = city;
        this.telephone = telephone;
        this.fax = fax;
        this.email = email;
        this.bankCode = bankCode;
        this.bic = bic;
        this.lat = lat;
        this.lon = lon;
        this.additionalInfo = additionalInfo;
        this.selfServiceInfo = selfServiceInfo;
        this.openingHours = openingHours;
        this.employees = employees;
        this.facilities = facilities;
    }

    public String getAdditionalInfo()
    {
        return additionalInfo;
    }

    public String getAddress()
    {
        return address;
    }

    public String getBankCode()
    {
        return bankCode;
    }

    public String getBic()
    {
        return bic;
    }

    public Branch getBranch()
    {
        // These local lists shadow the array fields of the same names, so the loops reach the
        // arrays through this.
        final LinkedList<OpeningHour> openingHours = new LinkedList<OpeningHour>();
        // An enhanced for over a null array throws NullPointerException before the try below is
        // reached. So a missing openingHours, employees or facilities array makes the call throw
        // instead of returning null. An empty array gives an empty list.
        for (ServiceOpeningHour serviceOpeningHour : this.openingHours)
        {
            openingHours.add(serviceOpeningHour.getOpeningHour());
        }

        final LinkedList<Employee> employees = new LinkedList<Employee>();
        for (ServiceEmployee serviceEmployee : this.employees)
        {
            employees.add(serviceEmployee.getEmployee());
        }

        final LinkedList<Facility> facilities = new LinkedList<Facility>();
        for (ServiceFacility serviceFacility : this.facilities)
        {
            facilities.add(serviceFacility.getFacility());
        }

        // the ServiceBranch must contain proper coordinates to be able to return a valid Branch object.
        try
        {
            // parseDouble accepts "48.2082" and also " 16.37 ", since surrounding whitespace is
            // ignored. A null throws NullPointerException, and "" or "abc" throw
            // NumberFormatException; the catch below handles both.
            double latFloat = Double.parseDouble(lat);
            double lonFloat = Double.parseDouble(lon);

            // The telephone array is passed on as the same reference this object holds.
            return new Branch(id, name, address, zip, city, telephone, fax, email, bankCode, bic, latFloat, lonFloat, additionalInfo, selfServiceInfo, openingHours, employees, facilities);
        }
        catch (Exception e)
        {
            // The ServiceBranch did not have valid coordinates - so we cannot return a Branch object
            return null;
        }
    }

    public String getCity()
    {
        return city;
    }

    public String getEmail()
    {
        return email;
    }

    public ServiceEmployee[] getEmployees()
    {
        return employees;
    }

    public ServiceFacility[] getFacilities()
    {
        return facilities;
    }

    public String getFax()
    {
        return fax;
    }

    public String getId()
    {
        return id;
    }

    public String getLat()
    {
        return lat;
    }

    public String getLon()
    {
        return lon;
    }

    public String getName()
    {
        return name;
    }

    public ServiceOpeningHour[] getOpeningHours()
    {
        return openingHours;
    }

    public String getSelfServiceInfo()
    {
        return selfServiceInfo;
    }

    /**
     * Returns the stored array, not a copy.
     */
    public String[] getTelephone()
    {
        return telephone;
    }

    public String getZip()
    {
        return zip;
    }

    public void setAdditionalInfo(String additionalInfo)
    {
        this.additionalInfo = additionalInfo;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public void setBankCode(String bankCode)
    {
        this.bankCode = bankCode;
    }

    public void setBic(String bic)
    {
        this.bic = bic;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setEmployees(ServiceEmployee[] employees)
    {
        this.employees = employees;
    }

    public void setFacilities(ServiceFacility[] facilities)
    {
        this.facilities = facilities;
    }

    public void setFax(String fax)
    {
        this.fax = fax;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * Not validated here. An unparsable value shows up only as a null result from getBranch.
     */
    public void setLat(String lat)
    {
        this.lat = lat;
    }

    public void setLon(String lon)
    {
        this.lon = lon;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setOpeningHours(ServiceOpeningHour[] openingHours)
    {
        this.openingHours = openingHours;
    }

    public void setSelfServiceInfo(String selfServiceInfo)
    {
        this.selfServiceInfo = selfServiceInfo;
    }

    public void setTelephone(String[] telephone)
    {
        this.telephone = telephone;
    }

    public void setZip(String zip)
    {
        this.zip = zip;
    }
}
