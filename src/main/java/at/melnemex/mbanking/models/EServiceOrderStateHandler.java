/*
 * Holds a single final list of AEServiceOrderState, empty at creation; callers change its
 * contents, never the reference.
 */
package at.melnemex.mbanking.models;

import java.util.ArrayList;
import java.util.List;

public class EServiceOrderStateHandler {
    public final List<AEServiceOrderState> eServiceOrders = new ArrayList<>();
}
