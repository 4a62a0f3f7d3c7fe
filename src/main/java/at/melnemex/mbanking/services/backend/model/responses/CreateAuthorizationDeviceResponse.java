/*
 * Holds an activation code, a QR code string, a transaction reference and a boolean flag, each in
 * a public field with a plain getter and setter.
 */
package at.melnemex.mbanking.services.backend.model.responses;

public class CreateAuthorizationDeviceResponse extends AbstractResponse {

    public String activationCode;
    /**
     * Primitive boolean, so it reads false when never set; its getter uses the get prefix rather
     * than is.
     */
    public boolean deliverQrCodeToSecurityApp;
    public String qrCode;
    /**
     * Declared here directly, because this class extends AbstractResponse rather than
     * AbstractTransactionResponse, which declares a field of the same name.
     */
    public String txReference;

    public String getActivationCode() {
        return activationCode;
    }

    public boolean getDeliverQrCodeToSecurityApp() {
        return deliverQrCodeToSecurityApp;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getTxReference() {
        return txReference;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setDeliverQrCodeToSecurityApp(boolean deliverQrCodeToSecurityApp) {
        this.deliverQrCodeToSecurityApp = deliverQrCodeToSecurityApp;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setTxReference(String txReference) {
        this.txReference = txReference;
    }
}
