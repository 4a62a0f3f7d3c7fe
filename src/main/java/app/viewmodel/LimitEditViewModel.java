/*
 * Transaction authorization contract plus one operation that submits a limit edit.
 */
package app.viewmodel;

import at.melnemex.mbanking.models.eservice.limit.LimitEdit;

public interface LimitEditViewModel extends TransactionAuthorizationContract {

    void submitLimitEdit(LimitEdit limitEdit);

}
