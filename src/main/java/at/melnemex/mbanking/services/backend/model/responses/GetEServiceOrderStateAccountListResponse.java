/*
 * Carries a list of EServiceOrderStateAccount entries beside the inherited AbstractResponse
 * fields.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.EServiceOrderStateAccount;

import java.util.List;

public class GetEServiceOrderStateAccountListResponse extends AbstractResponse {

    /**
     * Starts null rather than empty, so callers must check the getter's result before iterating
     * it.
     */
    public List<EServiceOrderStateAccount> eServiceOrderStateAccounts;

    public List<EServiceOrderStateAccount> geteServiceOrderStateAccounts() {
        return eServiceOrderStateAccounts;
    }

    public void seteServiceOrderStateAccounts(List<EServiceOrderStateAccount> eServiceOrderStateAccounts) {
        this.eServiceOrderStateAccounts = eServiceOrderStateAccounts;
    }
}
