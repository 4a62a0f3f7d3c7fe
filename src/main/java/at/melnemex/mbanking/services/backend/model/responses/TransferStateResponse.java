/*
 * Carries a list of Transfer objects that starts empty, has no setter and is returned as-is by the
 * getter.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.Transfer;

import java.util.ArrayList;
import java.util.List;

public class TransferStateResponse extends AbstractResponse {

    public List<Transfer> transfers = new ArrayList<>();

    public List<Transfer> getTransfers() {
        return transfers;
    }
}
