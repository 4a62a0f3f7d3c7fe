/*
 * Extends AbstractResponse with an activation code, a QR code string, and a flag for delivering
 * the QR code to the security app. Both strings are null and the flag is false until set. Nothing
 * here links the fields, so a response may carry the flag without a QR code.
 */
package at.melnemex.mbanking.services.backend.model.requests;

import at.melnemex.mbanking.services.backend.model.responses.AbstractResponse;

public class GetCreateAuthorizationDeviceResultResponse extends AbstractResponse {

	public String activationCode;
	public boolean deliverQrCodeToSecurityApp;
	public String qrCode;

	public String getActivationCode() {
		return this.activationCode;
	}

	public boolean getDeliverQrCodeToSecurityApp() {
		return this.deliverQrCodeToSecurityApp;
	}

	public String getQrCode() {
		return this.qrCode;
	}

	public void setActivationCode( final String activationCode ) {
		this.activationCode = activationCode;
	}

	public void setDeliverQrCodeToSecurityApp( final boolean deliverQrCodeToSecurityApp ) {
		this.deliverQrCodeToSecurityApp = deliverQrCodeToSecurityApp;
	}

	public void setQrCode( final String qrCode ) {
		this.qrCode = qrCode;
	}

}
