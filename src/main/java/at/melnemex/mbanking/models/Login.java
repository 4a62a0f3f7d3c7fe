/*
 * Holds the data returned for a login: session id and timeout, whether SCA is required and the SCA
 * login devices, the authentication method, a pop-up message, a country list, a portal flag,
 * agreement types and an adviser. Fields are public and every setter is a plain assignment. The
 * no-argument constructor leaves everything at defaults, while the second constructor fills only
 * part of the fields.
 */
package at.melnemex.mbanking.models;

import java.util.List;

public class Login {

    public boolean scaRequired;
    public String sessionId;
    /**
     * Primitive int, 0 until set; the name gives the unit as minutes.
     */
    public int sessionTimeoutInMinutes;
    public AuthenticationMethod authenticationMethod;
    public String popUpMessage;
    /**
     * A single String, not a list; nothing in this class splits or parses it.
     */
    public String countryList;
    public boolean hasPortal;
    public List<AgreementType> agreementTypes;
    public List<AuthorizationDevice> scaLoginDevices;
    public Adviser adviser;

    /**
     * Leaves booleans false, the timeout 0 and every reference null, for population through
     * setters or the public fields.
     */
    public Login()
    {
    }

    public Adviser getAdviser()
    {
        return this.adviser;
    }

    public List<AgreementType> getAgreementTypes()
    {
        return this.agreementTypes;
    }

    public AuthenticationMethod getAuthenticationMethod()
    {
        return this.authenticationMethod;
    }

    public String getCountryList()
    {
        return this.countryList;
    }

    public boolean getHasPortal()
    {
        return this.hasPortal;
    }

    public String getPopUpMessage()
    {
        return this.popUpMessage;
    }

    public List<AuthorizationDevice> getScaLoginDevices()
    {
        return this.scaLoginDevices;
    }

    /**
     * Only this getter is deprecated; the field and setSessionId are not, so writes through them
     * raise no deprecation warning.
     */
    @Deprecated
    public String getSessionId()
    {
        return this.sessionId;
    }

    public int getSessionTimeoutInMinutes()
    {
        return this.sessionTimeoutInMinutes;
    }

    public boolean isScaRequired()
    {
        return this.scaRequired;
    }

    public void setAdviser(Adviser p_adviser)
    {
        this.adviser = p_adviser;
    }

    public void setAgreementTypes(List<AgreementType> p_agreementTypes)
    {
        this.agreementTypes = p_agreementTypes;
    }

    public void setAuthenticationMethod(AuthenticationMethod p_authenticationMethod)
    {
        this.authenticationMethod = p_authenticationMethod;
    }

    public void setCountryList(String p_countryList)
    {
        this.countryList = p_countryList;
    }

    public void setHasPortal(boolean p_hasPortal)
    {
        this.hasPortal = p_hasPortal;
    }

    public void setPopUpMessage(String p_popUpMessage)
    {
        this.popUpMessage = p_popUpMessage;
    }

    public void setScaLoginDevices(List<AuthorizationDevice> p_scaLoginDevices)
    {
        this.scaLoginDevices = p_scaLoginDevices;
    }

    public void setScaRequired(boolean p_scaRequired)
    {
        this.scaRequired = p_scaRequired;
    }

    public void setSessionId(String p_sessionId)
    {
        this.sessionId = p_sessionId;
    }

    public void setSessionTimeoutInMinutes(int p_sessionTimeoutInMinutes)
    {
        this.sessionTimeoutInMinutes = p_sessionTimeoutInMinutes;
    }

    /**
     * Sets six fields from its arguments; scaRequired stays false and sessionId, scaLoginDevices
     * and adviser stay null, so those must be set separately.
     */
    public Login(int p_sessionTimeoutInMinutes, AuthenticationMethod p_authenticationMethod, String p_popUpMessage,
            String p_countryList, boolean p_hasPortal, List<AgreementType> p_agreementTypes, KycStateType p_type)
    {
        this.sessionTimeoutInMinutes = p_sessionTimeoutInMinutes;
        this.authenticationMethod = p_authenticationMethod;
        this.popUpMessage = p_popUpMessage;
        this.countryList = p_countryList;
        this.hasPortal = p_hasPortal;
        this.agreementTypes = p_agreementTypes;
    }
}
