/*
 * Extends AbstractTransactionRequest with a notification email address and mobile phone number.
 * The Gson SerializedName annotations fix the JSON keys to these exact names, so renaming a Java
 * field leaves the wire format unchanged. Values are stored as given, without any format check.
 */
package at.melnemex.mbanking.services.backend.model.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Request to update contact data (email, mobile).
 */
public class UpdateContactDataAgreementRequest extends AbstractTransactionRequest {

    /**
     * Notification email.
     */
    @SerializedName("notificationEmail")
    public String notificationEmail;

    /**
     * Notification mobile phone.
     */
    @SerializedName("notificationMobilePhone")
    public String notificationMobilePhone;


    public String getNotificationEmail() {
        return notificationEmail;
    }

    public String getNotificationMobilePhone() {
        return notificationMobilePhone;
    }

    public void setNotificationEmail(String notificationEmail) {
        this.notificationEmail = notificationEmail;
    }

    public void setNotificationMobilePhone(String notificationMobilePhone) {
        this.notificationMobilePhone = notificationMobilePhone;
    }
}
