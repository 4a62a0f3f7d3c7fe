/*
 * Holds a single flag for whether cached accounts may be used.
 */
package at.melnemex.mbanking.services.backend.model.requests;

public class GetAccountsRequest {

	/**
	 * Primitive boolean, so it is false when never set.
	 */
	public boolean useCachedAccounts;

	public boolean isUseCachedAccounts() {
		return this.useCachedAccounts;
	}

	public void setUseCachedAccounts( final boolean useCachedAccounts ) {
		this.useCachedAccounts = useCachedAccounts;
	}

}
