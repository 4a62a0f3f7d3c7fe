package at.melnemex.mbanking.services.backend.model.requests;

import o7.b_2;

/**
 * Request to update contact data (email, mobile).
 */
public class UpdateContactDataAgreementRequest extends AbstractTransactionRequest {

    /**
     * Notification email.
     */
    @b_2("notificationEmail")
    public String notificationEmail;

    /**
     * Notification mobile phone.
     */
    @b_2("notificationMobilePhone")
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
