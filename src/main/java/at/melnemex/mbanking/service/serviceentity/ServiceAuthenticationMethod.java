/*
 * Immutable pair of method name and TAN length, which getAuthenticationMethod copies into a new
 * AuthenticationMethod model on each call.
 */
package at.melnemex.mbanking.service.serviceentity;

import at.melnemex.mbanking.models.AuthenticationMethod;

public class ServiceAuthenticationMethod
{
    public final String methodName;
    public final int tanLength;

    public ServiceAuthenticationMethod(String methodName, int tanLength)
    {
        this.methodName = methodName;
        this.tanLength = tanLength;
    }

    public AuthenticationMethod getAuthenticationMethod()
    {
        // A new model is built per call from the two final fields, so every result carries
        // identical values.
        return new AuthenticationMethod(methodName, tanLength);
    }

    public String getMethodName()
    {
        return methodName;
    }

    public int getTanLength()
    {
        return tanLength;
    }
}
