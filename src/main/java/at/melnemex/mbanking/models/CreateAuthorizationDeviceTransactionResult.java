/*
 * Adds three values to what AbstractTransactionResult holds: an activation code, QR code bytes,
 * and a flag for whether to deliver the QR code to the security app.
 */
package at.melnemex.mbanking.models;

public class CreateAuthorizationDeviceTransactionResult extends AbstractTransactionResult {

    public boolean deliverQrCodeToSecurityApp;

    public String activationCode;

    public byte[] qrCode;

    public String getActivationCode() {
        return activationCode;
    }

    public boolean getDeliverQrCodeToSecurityApp() {
        return deliverQrCodeToSecurityApp;
    }

    public byte[] getQrCode() {
        return qrCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setDeliverQrCodeToSecurityApp(boolean deliverQrCodeToSecurityApp) {
        this.deliverQrCodeToSecurityApp = deliverQrCodeToSecurityApp;
    }

    /**
     * Keeps the given array itself rather than a copy, so later changes to that array show through
     * getQrCode.
     */
    public void setQrCode(byte[] qrCode) {
        this.qrCode = qrCode;
    }

}
