/*
 * Wraps one Adviser object next to the inherited AbstractResponse fields; the field stays null
 * until set.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.Adviser;

public class AdviserResponse extends AbstractResponse {

    public Adviser adviser;

    public Adviser getAdviser() {
        return adviser;
    }

    public void setAdviser(Adviser adviser) {
        this.adviser = adviser;
    }
}
