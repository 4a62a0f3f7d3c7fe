/*
 * Callback that receives a tapped account together with a list of strings.
 */
package app.adapters;

import at.melnemex.mbanking.models.AAccount;

import java.util.List;

public interface AccountClickListener {
    void onAccountClick(
            AAccount data, List<String> accounts
    );
}
