/*
 * Carries one string of encrypted user data with plain accessors; nothing here encrypts or
 * decrypts it.
 */
package at.melnemex.mbanking.models;

public class EncryptedUserData {
	
    public String encryptedData;

    public EncryptedUserData() {
		super();
	}
    
	public String getEncryptedData() {
        return encryptedData;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }
}
