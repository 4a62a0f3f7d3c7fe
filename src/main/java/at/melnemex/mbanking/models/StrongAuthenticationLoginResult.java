/*
 * Mutable login result that adds session data to AbstractTransactionResult: agreement types, a
 * portal flag, an adviser, an authentication method, a pop-up message, a country list and a
 * session timeout. agreementTypes starts as an empty list. Every other field starts null,
 * including the boxed Boolean and Integer, so callers must check them before unboxing.
 */
package at.melnemex.mbanking.models;

import java.util.ArrayList;
import java.util.List;

public class StrongAuthenticationLoginResult extends AbstractTransactionResult {

    public List<AgreementType> agreementTypes = new ArrayList<>();
    public Boolean hasPortal;
    public Adviser adviser;
    public AuthenticationMethod authenticationMethod;
    public String popUpMessage;
    /**
     * A single String, not a list; nothing here splits it into separate countries.
     */
    public String countryList;
    /**
     * Boxed Integer that stays null unless set; unboxing it into an int while it is null throws
     * NullPointerException.
     */
    public Integer sessionTimeoutInMinutes;

    public Adviser getAdviser() {
        return adviser;
    }

    public List<AgreementType> getAgreementTypes() {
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

    public void setAdviser(Adviser adviser) {
        this.adviser = adviser;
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
