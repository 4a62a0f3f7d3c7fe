/*
 * Carries the list of templates; it starts empty, has no setter, and the getter returns the same
 * list.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.Template;

import java.util.ArrayList;
import java.util.List;

public class TemplateResponse extends AbstractResponse {

    public List<Template> templates = new ArrayList<>();

    public List<Template> getTemplates() {
        return templates;
    }
}
