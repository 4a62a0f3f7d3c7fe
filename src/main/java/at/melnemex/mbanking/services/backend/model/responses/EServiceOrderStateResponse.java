/*
 * Holds a list of EServiceOrderState entries that starts empty; setOrders replaces the list
 * reference, so passing null makes getOrders return null.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.EServiceOrderState;

import java.util.ArrayList;
import java.util.List;

public class EServiceOrderStateResponse extends AbstractResponse{

    public List<EServiceOrderState> orders = new ArrayList<>();

    public List<EServiceOrderState> getOrders() {
        return orders;
    }

    public void setOrders(List<EServiceOrderState> orders) {
        this.orders = orders;
    }
}
