/*
 * Bean holding an account number, a starting row id and a row limit; maxRows is a boxed Integer,
 * so it stays null when unset, unlike a primitive, which would default to 0.
 */
package at.melnemex.mbanking.services.backend.model.requests;

public class TransferStateRequest {

    public String accountNumber;
    public String fromRowId;
    public Integer maxRows;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getFromRowId() {
        return fromRowId;
    }

    public Integer getMaxRows() {
        return maxRows;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setFromRowId(String fromRowId) {
        this.fromRowId = fromRowId;
    }

    public void setMaxRows(Integer maxRows) {
        this.maxRows = maxRows;
    }
}
