package app.core2;

import at.melnemex.mbanking.models.EBoxSearchFilter;

import text.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EBoxSearchValidator {
    public static final Logger LOG = LoggerFactory.getLogger(EBoxSearchValidator.class);

    public static boolean isValid(EBoxSearchFilter eBoxSearchFilter) {
        // Valid with a non-blank uuid and both dates set; a text, if given, narrows the search.
        boolean valid = StringUtils.isNotBlank(eBoxSearchFilter.getEboxUuid()) && eBoxSearchFilter.getFromDate() != null && eBoxSearchFilter.getToDate() != null;
        eBoxSearchFilter.getEboxUuid();
        return valid;
    }
}
