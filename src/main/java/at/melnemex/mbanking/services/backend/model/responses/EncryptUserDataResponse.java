/*
 * Carries a single encryptedData string next to the inherited AbstractResponse fields; it stays
 * null until set.
 */
package at.melnemex.mbanking.services.backend.model.responses;

public class EncryptUserDataResponse extends AbstractResponse {

    public String encryptedData;

    public String getEncryptedData() {
        return encryptedData;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }
}
