/*
 * Enumerates the two transfer kinds, SELF and SEPA.
 */
package app.transfer;

public enum TransferType {
    SELF,
    SEPA
}
