/*
 * Carries statement entries in a list that starts empty, plus scaLimit, a primitive flag that
 * reads false unless set; there are no setters.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import java.util.ArrayList;
import java.util.List;

public class GetStatementsResponse extends AbstractResponse {

    public List<Statement> statements = new ArrayList<>();
    public boolean scaLimit;

    public boolean getScaLimit() {
        return scaLimit;
    }

    public List<Statement> getStatements() {
        return statements;
    }
}
