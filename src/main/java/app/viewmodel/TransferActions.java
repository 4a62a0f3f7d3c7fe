/*
 * Adds transfer submission and a data reload to the transaction contract.
 */
package app.viewmodel;

import at.melnemex.mbanking.models.TransferData;

public interface TransferActions extends TransactionContract {
    void transfer(TransferData data);
    void reload();
}
