package app.core2;

import at.melnemex.mbanking.models.EBoxSearchFilter;

import text.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EBoxSearchValidator {
    public static final Logger LOG = LoggerFactory.getLogger(EBoxSearchValidator.class);

    public static boolean isValid(EBoxSearchFilter eBoxSearchFilter) {
        // Valid only with a non-blank uuid, both dates set and the text left blank.
        boolean valid = StringUtils.isNotBlank(eBoxSearchFilter.getEboxUuid()) && eBoxSearchFilter.getFromDate() != null && eBoxSearchFilter.getToDate() != null && StringUtils.isBlank(eBoxSearchFilter.getText());
        eBoxSearchFilter.getEboxUuid();
        return valid;
    }
}
