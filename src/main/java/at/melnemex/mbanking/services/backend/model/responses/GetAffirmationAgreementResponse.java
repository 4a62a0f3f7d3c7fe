/*
 * Holds a final list of DocumentUrlResponse entries that starts empty, together with a boxed
 * agreed flag.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import java.util.ArrayList;
import java.util.List;

public class GetAffirmationAgreementResponse extends AbstractResponse{

    public final List<DocumentUrlResponse> documents = new ArrayList<>();

    public Boolean agreed;

    public List<DocumentUrlResponse> getDocuments() {
        return documents;
    }

    /**
     * Returns Boolean rather than boolean, so null means no value and unboxing it throws.
     */
    public Boolean isAgreed() {
        return agreed;
    }

    public void setAgreed(Boolean agreed) {
        this.agreed = agreed;
    }
}
