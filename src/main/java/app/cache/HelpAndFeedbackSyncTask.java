/*
 * Rebuilds the cached help-and-feedback content as a tree. Each root record is inserted, then its
 * single data record linked to it, then the data record's contacts, FAQs and FAQ URLs, each linked
 * to that data record before it is stored. The tables are emptied first through the helper. After
 * each root's subtree is written, the service's last-modified value is saved as the
 * help-and-feedback cache entry with -1 as the expiration argument, and an SQLException from any
 * insert is printed and rethrown out of call().
 */
package app.cache;

import at.melnemex.mbanking.entitymanager.Message;
import at.melnemex.mbanking.models.HelpAndFeedback;
import at.melnemex.mbanking.models.HelpAndFeedbackContact;
import at.melnemex.mbanking.models.HelpAndFeedbackData;
import at.melnemex.mbanking.models.HelpAndFeedbackFaq;
import at.melnemex.mbanking.models.HelpAndFeedbackFaqUrl;
import at.melnemex.mbanking.service.serviceentity.ServiceSyncHelpAndFeedback;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public class HelpAndFeedbackSyncTask implements Callable {
    public final CacheRepository cacheRepository;
    public final ServiceSyncHelpAndFeedback helpAndFeedbackSyncService;

    public HelpAndFeedbackSyncTask(CacheRepository cacheRepository, ServiceSyncHelpAndFeedback helpAndFeedbackSyncService) {
        this.cacheRepository = cacheRepository;
        this.helpAndFeedbackSyncService = helpAndFeedbackSyncService;
    }

    @Override
    public Object call() throws Exception {
        // Children are cleared before parents, and failures there are only printed, so the inserts
        // below still run.
        cacheRepository.database.clearHelpAndFeedbackTables();

        for (HelpAndFeedback helpAndFeedback : helpAndFeedbackSyncService.getHelpAndFeedback()) {
            try {
                // insert help and feedback data
                cacheRepository.database.getHelpAndFeedbackDao().create(helpAndFeedback);
                // get help and feedback data and insert it
                HelpAndFeedbackData helpAndFeedbackData = helpAndFeedback.getHelpAndFeedbackData();
                helpAndFeedbackData.setHelpAndFeedback(helpAndFeedback);
                cacheRepository.database.getHelpAndFeedbackDataDao().create(helpAndFeedbackData);
                // get help and feedback contact and insert it
                for (HelpAndFeedbackContact helpAndFeedbackContact : helpAndFeedbackData.getContacts()) {
                    helpAndFeedbackContact.setHelpAndFeedbackData(helpAndFeedbackData);
                    DatabaseHelper database = cacheRepository.database;
                    // The helper has no getters for the three child DAOs; each is looked up once
                    // and kept on the shared helper so later rows and later syncs reuse it.
                    if (database.helpAndFeedbackContactDao == null) {
                        try {
                            database.helpAndFeedbackContactDao = database.getDao(HelpAndFeedbackContact.class);
                        } catch (SQLException ex) {
                            ex.printStackTrace();
                        }
                    }
                    database.helpAndFeedbackContactDao.create(helpAndFeedbackContact);
                }
                // get help and feedback faq and insert it
                for (HelpAndFeedbackFaq helpAndFeedbackFaq : helpAndFeedbackData.getFaqs()) {
                    // Each child is given its data record before create so the stored row refers
                    // to it; the same holds for contacts above and FAQ URLs below.
                    helpAndFeedbackFaq.setHelpAndFeedbackData(helpAndFeedbackData);
                    DatabaseHelper database = cacheRepository.database;
                    if (database.helpAndFeedbackFaqDao == null) {
                        try {
                            database.helpAndFeedbackFaqDao = database.getDao(HelpAndFeedbackFaq.class);
                        } catch (SQLException ex) {
                            ex.printStackTrace();
                        }
                    }
                    database.helpAndFeedbackFaqDao.create(helpAndFeedbackFaq);
                }
                // get help and feedback urls and insert it
                for (HelpAndFeedbackFaqUrl helpAndFeedbackFaqUrl : helpAndFeedbackData.getFaqUrls()) {
                    helpAndFeedbackFaqUrl.setHelpAndFeedbackData(helpAndFeedbackData);
                    DatabaseHelper database = cacheRepository.database;
                    if (database.helpAndFeedbackFaqUrlDao == null) {
                        try {
                            database.helpAndFeedbackFaqUrlDao = database.getDao(HelpAndFeedbackFaqUrl.class);
                        } catch (SQLException ex) {
                            ex.printStackTrace();
                        }
                    }
                    database.helpAndFeedbackFaqUrlDao.create(helpAndFeedbackFaqUrl);
                }

                // The entry is saved once per root, so with three roots it is written three times,
                // and a failure in the second root leaves the entry saved by the first.
                cacheRepository.saveCache(Message.ResponseType.HELP_AND_FEEDBACK, helpAndFeedbackSyncService.getLastModified(), -1);
            } catch (SQLException e) {
                // A database error stops the sync and is passed on to the caller, so no later root
                // saves the timestamp.
                e.printStackTrace();
                throw e;
            }
        }

        return null;
    }
}
