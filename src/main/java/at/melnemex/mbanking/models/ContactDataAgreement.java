/*
 * Plain holder for a transaction reference, a notification email address and a notification mobile
 * phone number. All three are public fields with matching getters and setters, and nothing here
 * checks their format or ties them to each other.
 */
package at.melnemex.mbanking.models;

public class ContactDataAgreement {

    public String txReference;

    public String notificationEmail;

    public String notificationMobilePhone;

    public String getNotificationEmail() {
        return notificationEmail;
    }

    public String getNotificationMobilePhone() {
        return notificationMobilePhone;
    }

    public String getTxReference() {
        return txReference;
    }

    public void setNotificationEmail(String notificationEmail) {
        this.notificationEmail = notificationEmail;
    }

    public void setNotificationMobilePhone(String notificationMobilePhone) {
        this.notificationMobilePhone = notificationMobilePhone;
    }

    public void setTxReference(String txReference) {
        this.txReference = txReference;
    }
}
