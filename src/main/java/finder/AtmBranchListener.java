package finder;

import at.melnemex.mbanking.models.Atm;

import java.util.List;

/**
 * Receives the ATMs and the branches each time they are loaded.
 */
public interface AtmBranchListener extends BranchListener {

    /**
     * Called again after each reload, with the full list each time.
     */
    void onAtmsLoaded(List<Atm> atms);
}
