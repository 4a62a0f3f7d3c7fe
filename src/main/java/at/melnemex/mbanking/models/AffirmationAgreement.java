/*
 * Pairs a list of agreement documents, which starts empty, with a Boolean agreed flag that stays
 * null until setAgreed is called.
 */
package at.melnemex.mbanking.models;

import at.melnemex.mbanking.services.backend.model.responses.AgreementDocument;

import java.util.ArrayList;
import java.util.List;

public class AffirmationAgreement {

    public List<AgreementDocument> documents = new ArrayList<AgreementDocument>();
    public Boolean agreed;

    public Boolean getAgreed() {
        return agreed;
    }

    public List<AgreementDocument> getDocuments() {
        return documents;
    }

    public void setAgreed(final Boolean agreed) {
        this.agreed = agreed;
    }

}
