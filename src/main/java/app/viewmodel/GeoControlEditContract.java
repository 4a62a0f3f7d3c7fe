/*
 * Transaction contract extended with a call that submits an edited GeoControlEdit.
 */
package app.viewmodel;

import at.melnemex.mbanking.models.eservice.geocontrol.GeoControlEdit;

public interface GeoControlEditContract extends TransactionContract {

    void updateGeoControl(GeoControlEdit data);
}
