/*
 * Concrete account type that adds nothing to AAccount.
 */
package at.melnemex.mbanking.models;

public class BasicAccount extends AAccount {
}
