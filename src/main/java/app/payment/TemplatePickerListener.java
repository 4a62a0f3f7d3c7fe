package app.payment;

import app.adapters.TemplateListAdapter;

/**
 * Template list click listener of the template picker: the adapter returns the tapped template
 * as the result of the owner's activity and closes it.
 */
public class TemplatePickerListener implements TemplateListAdapter.TemplateClickListener {

    public final TemplateSelectionFragment owner;

    /**
     * A listener that outlives its fragment still holds it through this reference.
     */
    public TemplatePickerListener(TemplateSelectionFragment owner) {
        this.owner = owner;
    }
}
