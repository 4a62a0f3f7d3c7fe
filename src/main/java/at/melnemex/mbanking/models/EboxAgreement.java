/*
 * Holds one boxed flag, sendToEBox, which can be null as well as true or false.
 */
package at.melnemex.mbanking.models;

public class EboxAgreement {
    public Boolean sendToEBox;

    public Boolean getSendToEBox() {
        return sendToEBox;
    }

    public void setSendToEBox(final Boolean sendToEBox) {
        this.sendToEBox = sendToEBox;
    }
}
