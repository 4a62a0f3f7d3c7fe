/*
 * Parses backend sync JSON with Gson into the service entities and checks what their getters make
 * of it. The tests cover branch lists and help-and-feedback data. The JSON is written inline, so
 * every expected value can be read straight off the test's own string.
 */
package at.melnemex.mbanking.service.serviceentity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import at.melnemex.mbanking.models.Branch;
import at.melnemex.mbanking.models.HelpAndFeedbackData;
import at.melnemex.mbanking.models.HelpAndFeedbackFaqUrl;
import at.melnemex.mbanking.models.OpeningHour;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/**
 * Sync content as the backend sends it, turned into the rows the content cache stores.
 */
public class SyncContentTest {

    private final Gson gson = new Gson();

    @Test
    public void branchesKeepTheirOpeningHoursInOrderAndDropBranchesWithoutCoordinates() {
        // The second branch has an empty lat string, so it has no usable position. getBranches
        // must drop it, which leaves one of the two branches.
        ServiceSyncBranch sync = gson.fromJson("{\"lastModified\":1,\"wasModified\":true,\"branches\":["
                + "{\"id\":\"B1\",\"name\":\"Main office\",\"telephone\":[\"+43 1\"],\"lat\":\"46.6247\",\"lon\":\"14.3050\","
                + "\"openingHours\":[{\"day\":\"MON\",\"start\":\"08:00\",\"end\":\"12:00\"},"
                + "{\"day\":\"MON\",\"start\":\"13:00\",\"end\":\"16:00\"}],\"employees\":[],\"facilities\":[]},"
                + "{\"id\":\"B2\",\"name\":\"No position\",\"telephone\":[],\"lat\":\"\",\"lon\":\"15.4\","
                + "\"openingHours\":[],\"employees\":[],\"facilities\":[]}]}", ServiceSyncBranch.class);

        List<Branch> branches = sync.getBranches();

        assertEquals(1, branches.size());
        assertEquals("Main office", branches.get(0).getName());
        // Both opening hours fall on MON. Reading them through the iterator checks that
        // 08:00–12:00 stays ahead of 13:00–16:00 and that neither is merged or lost.
        Iterator<OpeningHour> hours = branches.get(0).getOpeningHours().iterator();
        OpeningHour morning = hours.next();
        OpeningHour afternoon = hours.next();
        assertEquals("MON", morning.getDay());
        assertEquals("08:00", morning.getStart());
        assertEquals("12:00", morning.getEnd());
        assertEquals("13:00", afternoon.getStart());
    }

    @Test
    public void helpAndFeedbackCarriesAFaqUrlPerCountryAndToleratesMissingFaqs() {
        // The JSON has no faqs key at all. getFaqs must therefore still return a list, or the
        // isEmpty call below would throw.
        ServiceSyncHelpAndFeedbackContent content = gson.fromJson("{\"feedbackEmail\":\"help@example.org\","
                + "\"contacts\":[],\"faqUrls\":[{\"country\":\"AT\",\"faqUrl\":\"https://faq.example/at\"},"
                + "{\"country\":\"SI\",\"faqUrl\":\"https://faq.example/si\"}]}", ServiceSyncHelpAndFeedbackContent.class);

        HelpAndFeedbackData data = content.getHelpAndFeedbackData();

        assertTrue(data.getFaqs().isEmpty());
        // Each entry's country and URL are joined into one string. That way a single assertEquals
        // checks both entries and their order.
        List<String> urls = new ArrayList<>();
        for (HelpAndFeedbackFaqUrl url : data.getFaqUrls()) {
            urls.add(url.getCountry() + " " + url.getUrl());
        }
        assertEquals("[AT https://faq.example/at, SI https://faq.example/si]", urls.toString());
    }
}
