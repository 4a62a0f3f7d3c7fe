package app.core2;

import at.melnemex.mbanking.models.EBoxSearchFilter;

import strings.StringTools;

import logging.Logger2;
import logging.LoggerFactory2;

public class EBoxSearchValidator {
    public static final Logger2 LOG = LoggerFactory2.getLogger(EBoxSearchValidator.class);

    public static boolean isValid(EBoxSearchFilter eBoxSearchFilter) {
        // Valid only with a non-blank uuid, both dates set and the text left blank.
        boolean valid = StringTools.isNotBlank(eBoxSearchFilter.getEboxUuid()) && eBoxSearchFilter.getFromDate() != null && eBoxSearchFilter.getToDate() != null && StringTools.isBlank(eBoxSearchFilter.getText());
        eBoxSearchFilter.getEboxUuid();
        return valid;
    }
}
