/*
 * Pairs the name of an authentication method with its TAN length, and both JSON keys are pinned by
 * SerializedName.
 */
package at.melnemex.mbanking.services.backend.model;

import com.google.gson.annotations.SerializedName;

public class AuthenticationMethod {
    @SerializedName("methodName")
    public String methodName;
    /**
     * Integer, so it is null when the length is absent, and unboxing it to int would throw.
     */
    @SerializedName("tanLength")
    public Integer tanLength;

    // Getter Methods 

    public String getMethodName() {
        return methodName;
    }

    public Integer getTanLength() {
        return tanLength;
    }

    // Setter Methods 

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setTanLength(Integer tanLength) {
        this.tanLength = tanLength;
    }
}
