/*
 * Mutable result of a statement fetch: the statements plus two flags. noMoreData starts false and
 * neither constructor sets it. statements stays null after the no-argument constructor.
 */
package at.melnemex.mbanking.models;

import java.util.List;

public class StatementsData {
    public List<Statement> statements;
    public boolean noMoreData = false;
    /**
     * Set by the second constructor or by the setter; false by default.
     */
    public boolean scaLimit;

    public List<Statement> getStatements() {
        return statements;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public boolean isScaLimit() {
        return scaLimit;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void setScaLimit(boolean scaLimit) {
        this.scaLimit = scaLimit;
    }

    public void setStatements(List<Statement> statements) {
        this.statements = statements;
    }

    public StatementsData() {
    }

    public StatementsData(final List<Statement> statements, final boolean scaLimit) {
        this.statements = statements;
        this.scaLimit = scaLimit;
    }
}
