/*
 * Carries the values a login step returns, each in a public field with a plain getter and setter
 * that do no checking or conversion.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.AuthenticationMethod;

import java.util.List;

public class AbstractLoginResponse extends AbstractResponse {

    /**
     * The list is stored and returned exactly as given, not copied, so a change through either
     * reference is seen by both.
     */
    public List<String> agreementTypes;
    public AuthenticationMethod authenticationMethod;
    public String countryList;
    /**
     * Boxed Boolean, so null means no value was set; callers that unbox it must check for null
     * first.
     */
    public Boolean hasPortal;
    public String popUpMessage;
    /**
     * Boxed Integer counted in minutes; it stays null until set, so unboxing an unset value throws
     * NullPointerException.
     */
    public Integer sessionTimeoutInMinutes;

    public List<String> getAgreementTypes() {
        return agreementTypes;
    }

    public AuthenticationMethod getAuthenticationMethod() {
        return authenticationMethod;
    }

    public String getCountryList() {
        return countryList;
    }

    public Boolean getHasPortal() {
        return hasPortal;
    }

    public String getPopUpMessage() {
        return popUpMessage;
    }

    public Integer getSessionTimeoutInMinutes() {
        return sessionTimeoutInMinutes;
    }

    public void setAgreementTypes(List<String> agreementTypes) {
        this.agreementTypes = agreementTypes;
    }

    public void setAuthenticationMethod(AuthenticationMethod authenticationMethod) {
        this.authenticationMethod = authenticationMethod;
    }

    public void setCountryList(String countryList) {
        this.countryList = countryList;
    }

    public void setHasPortal(Boolean hasPortal) {
        this.hasPortal = hasPortal;
    }

    public void setPopUpMessage(String popUpMessage) {
        this.popUpMessage = popUpMessage;
    }

    public void setSessionTimeoutInMinutes(Integer sessionTimeoutInMinutes) {
        this.sessionTimeoutInMinutes = sessionTimeoutInMinutes;
    }
}
