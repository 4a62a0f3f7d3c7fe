/*
 * Copies thirteen recipient properties from one model to the other in each direction, using the
 * same setter order both ways. The list method applies the single-item mapping to each element,
 * keeping both order and size.
 */
package app.mapping;

import at.melnemex.mbanking.models.OrderRecipient;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts saved order recipients between the backend model and the app model, property by
 * property of the same name; a null source maps to null.
 */
public class OrderRecipientMapper {

    /**
     * Maps the backend model to the app model. The app type is the imported OrderRecipient, while
     * the backend one is written fully qualified because both share the same simple name.
     */
    public OrderRecipient toOrderRecipient(at.melnemex.mbanking.services.backend.model.OrderRecipient source) {
        if (source == null) {
            return null;
        }
        OrderRecipient target = new OrderRecipient();
        target.setRecipientAccountNumber(source.getRecipientAccountNumber());
        target.setRecipientAddress(source.getRecipientAddress());
        target.setRecipientAddress1(source.getRecipientAddress1());
        target.setRecipientAddress2(source.getRecipientAddress2());
        target.setRecipientAddress3(source.getRecipientAddress3());
        target.setRecipientBIC(source.getRecipientBIC());
        target.setRecipientBankAddress1(source.getRecipientBankAddress1());
        target.setRecipientBankAddress2(source.getRecipientBankAddress2());
        target.setRecipientBankAddress3(source.getRecipientBankAddress3());
        target.setRecipientBankName1(source.getRecipientBankName1());
        target.setRecipientBankName2(source.getRecipientBankName2());
        target.setRecipientIBAN(source.getRecipientIBAN());
        // The uuid is copied too, so the result carries the same identifier as its source.
        target.setUuid(source.getUuid());
        return target;
    }

    /**
     * A null list gives null rather than an empty list, while an empty list gives a new empty
     * list.
     */
    public List<OrderRecipient> toOrderRecipients(List<at.melnemex.mbanking.services.backend.model.OrderRecipient> source) {
        if (source == null) {
            return null;
        }
        List<OrderRecipient> targets = new ArrayList<>();
        // A null element maps to null and is still added, so three inputs always give three
        // outputs in the same positions.
        for (at.melnemex.mbanking.services.backend.model.OrderRecipient recipient : source) {
            targets.add(toOrderRecipient(recipient));
        }
        return targets;
    }

    /**
     * Maps in the reverse direction, from the app model to the backend model. A property added to
     * one direction must be added here as well to keep the two in step.
     */
    public at.melnemex.mbanking.services.backend.model.OrderRecipient fromOrderRecipient(OrderRecipient source) {
        if (source == null) {
            return null;
        }
        at.melnemex.mbanking.services.backend.model.OrderRecipient target = new at.melnemex.mbanking.services.backend.model.OrderRecipient();
        target.setRecipientAccountNumber(source.getRecipientAccountNumber());
        target.setRecipientAddress(source.getRecipientAddress());
        target.setRecipientAddress1(source.getRecipientAddress1());
        target.setRecipientAddress2(source.getRecipientAddress2());
        target.setRecipientAddress3(source.getRecipientAddress3());
        target.setRecipientBIC(source.getRecipientBIC());
        target.setRecipientBankAddress1(source.getRecipientBankAddress1());
        target.setRecipientBankAddress2(source.getRecipientBankAddress2());
        target.setRecipientBankAddress3(source.getRecipientBankAddress3());
        target.setRecipientBankName1(source.getRecipientBankName1());
        target.setRecipientBankName2(source.getRecipientBankName2());
        target.setRecipientIBAN(source.getRecipientIBAN());
        target.setUuid(source.getUuid());
        return target;
    }
}
