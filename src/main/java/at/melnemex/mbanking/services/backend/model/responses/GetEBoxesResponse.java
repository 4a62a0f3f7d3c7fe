/*
 * Holds a list of EBox entries that starts empty; seteBoxes replaces the reference, so a null
 * passed in is what geteBoxes then returns.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.EBox;

import java.util.ArrayList;
import java.util.List;

public class GetEBoxesResponse extends AbstractResponse {

    public List<EBox> eBoxes = new ArrayList<>();

    public List<EBox> geteBoxes() {
        return eBoxes;
    }

    public void seteBoxes(List<EBox> eBoxes) {
        this.eBoxes = eBoxes;
    }
}
