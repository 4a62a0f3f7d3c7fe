/*
 * Marker contract that adds nothing to TransactionAuthorizationContract.
 */
package app.viewmodel;

public interface TransactionContract extends TransactionAuthorizationContract {
}
