/*
 * Carries a notification email address and a notification mobile phone number as plain strings,
 * each null until set; neither value has its format checked.
 */
package at.melnemex.mbanking.services.backend.model.responses;

public class GetContactDataAgreementResponse extends AbstractResponse {

    public String notificationEmail;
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
