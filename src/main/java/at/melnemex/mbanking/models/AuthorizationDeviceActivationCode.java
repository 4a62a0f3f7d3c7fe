/*
 * Carries an activation code, its transaction reference, a flag for delivering the QR code to a
 * security app, and the QR code bytes, all through plain getters and setters.
 */
package at.melnemex.mbanking.models;

public class AuthorizationDeviceActivationCode {

    public String activationCode;
    public String txReference;
    public boolean deliverQrCodeToSecurityApp;
    /**
     * The array is stored and returned by reference, so a caller that changes it also changes this
     * object.
     */
    public byte[] qrCode;

    public String getActivationCode() {
        return this.activationCode;
    }

    public boolean getDeliverQrCodeToSecurityApp() {
        return this.deliverQrCodeToSecurityApp;
    }

    public byte[] getQrCode() {
        return this.qrCode;
    }

    public String getTxReference() {
        return this.txReference;
    }

    public void setActivationCode(final String activationCode) {
        this.activationCode = activationCode;
    }

    public void setDeliverQrCodeToSecurityApp(
            final boolean deliverQrCodeToSecurityApp) {
        this.deliverQrCodeToSecurityApp = deliverQrCodeToSecurityApp;
    }

    public void setQrCode(final byte[] qrCode) {
        this.qrCode = qrCode;
    }

    public void setTxReference(final String txReference) {
        this.txReference = txReference;
    }

}
