package finder;

import at.melnemex.mbanking.models.Branch;

import java.util.List;

/**
 * Receives the branches each time they are loaded.
 */
public interface BranchListener {

    /**
     * Called again after each reload, with the full list each time.
     */
    void onBranchesLoaded(List<Branch> branches);
}
