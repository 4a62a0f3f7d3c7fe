/*
 * Agreement-specific result type that adds nothing to AbstractTransactionResult.
 */
package at.melnemex.mbanking.models;

public class AgreementTransactionResult extends AbstractTransactionResult {

}
