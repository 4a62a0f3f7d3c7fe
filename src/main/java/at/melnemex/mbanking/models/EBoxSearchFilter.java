/*
 * Holds search criteria: a fromDate to toDate range, an eboxUuid and free text. Any field may be
 * null, and nothing here checks that fromDate comes before toDate.
 */
package at.melnemex.mbanking.models;

import java.util.Date;

/**
 * The wire order used by EBoxSearchFilter$$Parcelable is fixed in that class, not by the order of
 * these declarations.
 */
public class EBoxSearchFilter {
    public Date fromDate;
    public String eboxUuid;
    public Date toDate;
    public String text;

    public String getEboxUuid() {
        return eboxUuid;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public String getText() {
        return text;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setEboxUuid(String eboxUuid) {
        this.eboxUuid = eboxUuid;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }
}
