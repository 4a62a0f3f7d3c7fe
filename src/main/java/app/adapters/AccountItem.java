/*
 * List item that carries one account model for an account row.
 */
package app.adapters;

import at.melnemex.mbanking.models.AAccount;

public class AccountItem extends ListItem {

    public AAccount account;

}
