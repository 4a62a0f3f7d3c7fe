/*
 * Simple bean pairing an authentication method name with a TAN length. The no-argument constructor
 * leaves the name null and the length 0.
 */
package at.melnemex.mbanking.models;

public class AuthenticationMethod {

	public String methodName;
	public int tanLength;

	public AuthenticationMethod() {
		super();
	}

	public AuthenticationMethod(final String methodName, final int tanLength) {
		super();
		this.methodName = methodName;
		this.tanLength = tanLength;
	}

	public String getMethodName() {
		return methodName;
	}

	public int getTanLength() {
		return tanLength;
	}

	public void setMethodName(final String methodName) {
		this.methodName = methodName;
	}

	public void setTanLength(final int tanLength) {
		this.tanLength = tanLength;
	}

}
