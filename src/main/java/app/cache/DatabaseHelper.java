/*
 * Owns the app's local SQLite cache through ORMLite. The constructor prepares the database file
 * before the open helper opens it: a file with an older nonzero schema version is deleted, and a
 * missing file is filled by copying a bundled raw resource. onCreate builds the tables itself only
 * when that copy failed, and onUpgrade swaps the file for the bundled copy again. The sync tasks
 * share one helper, reaching DAOs through lazy getters or, for tables without a getter, through
 * the public DAO fields directly, and they use the two clear methods to empty related tables
 * children first.
 */
package app.cache;

import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.app.MelneMexApp;
import at.melnemex.mbanking.entitymanager.Message;
import at.melnemex.mbanking.models.AdArticle;
import at.melnemex.mbanking.models.Atm;
import at.melnemex.mbanking.models.BlockCardContact;
import at.melnemex.mbanking.models.BlockCardContactPhoneEntry;
import at.melnemex.mbanking.models.BlockCardData;
import at.melnemex.mbanking.models.Branch;
import at.melnemex.mbanking.models.Cache;
import at.melnemex.mbanking.models.ConverterExchangeRateCurrency;
import at.melnemex.mbanking.models.CountryExchangeRateCurrency;
import at.melnemex.mbanking.models.Employee;
import at.melnemex.mbanking.models.Facility;
import at.melnemex.mbanking.models.HelpAndFeedback;
import at.melnemex.mbanking.models.HelpAndFeedbackContact;
import at.melnemex.mbanking.models.HelpAndFeedbackData;
import at.melnemex.mbanking.models.HelpAndFeedbackFaq;
import at.melnemex.mbanking.models.HelpAndFeedbackFaqUrl;
import at.melnemex.mbanking.models.Imprint;
import at.melnemex.mbanking.models.OpeningHour;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    public static final Logger logger = LoggerFactory.getLogger(DatabaseHelper.class);

    public static DatabaseHelper instance;

    private static final String DATABASE_NAME = "3beg-mbanking.sqlite";

    /**
     * Compared in the constructor with the version stored in an existing file; a file reporting 1
     * to 3 is discarded and replaced by the bundled copy.
     */
    private static final int DATABASE_VERSION = 4;

    /**
     * Whether the predeployed database copy is in use; cleared when copying it
     * fails, so that onCreate creates the tables instead
     */
    public boolean predeployedCopyPending = true;

    /**
     * ATM
     */
    public Dao<Atm, String> atmDao;
    public Dao<Atm.MapAtm, String> mapAtmDao;

    /**
     * Branch
     */
    public Dao<Branch, String> branchDao;
    /**
     * There is no getter here for the opening hour, employee and facility DAOs; the branch sync
     * task looks each one up on first use and stores it in these fields.
     */
    public Dao<OpeningHour, Long> openingHourDao;
    public Dao<Employee, Long> employeeDao;
    public Dao<Facility, Long> facilityDao;

    /**
     * Generic cache
     */
    public Dao<Cache, Message.ResponseType> cacheDao;

    /**
     * AdArticle
     */
    public Dao<AdArticle, Long> adArticleDao;

    /**
     * The data and contact DAOs come from getters below; the phone-entry DAO is looked up and
     * stored by the block-card sync task.
     */
    public Dao<BlockCardData, Long> blockCardDataDao;
    public Dao<BlockCardContact, Long> blockCardContactDao;
    public Dao<BlockCardContactPhoneEntry, Long> blockCardContactPhoneEntryDao;

    public Dao<ConverterExchangeRateCurrency, String> converterExchangeRateCurrencyDao;

    public Dao<HelpAndFeedback, Long> helpAndFeedbackDao;
    public Dao<HelpAndFeedbackData,Long> helpAndFeedbackDataDao;
    /**
     * There are no getters here for the contact, FAQ and FAQ URL DAOs; the help-and-feedback sync
     * task sets them on first use.
     */
    public Dao<HelpAndFeedbackContact, Long> helpAndFeedbackContactDao;
    public Dao<HelpAndFeedbackFaq, Long> helpAndFeedbackFaqDao;
    public Dao<Imprint, Long> imprintDao;
    public Dao<HelpAndFeedbackFaqUrl, Long> helpAndFeedbackFaqUrlDao;

    public DatabaseHelper() {
        // Schema version 4. Raising it makes the check below replace older files with the bundled
        // copy.
        super(MelneMexApp.instance, DATABASE_NAME, null, DATABASE_VERSION);

        // getDatabasePath gives the file the open helper will use for this name, so the checks
        // below act on that same file.
        File dbFile = MelneMexApp.instance.getDatabasePath(DATABASE_NAME);

        // An existing file with an older schema is replaced here, before the helper opens it.
        if (dbFile.exists()) {
            // The file is opened read-only and closed at once, just to read its stored
            // user_version; the helper itself has not opened it yet.
            SQLiteDatabase existing = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            int existingVersion = existing.getVersion();
            existing.close();
            // Version 0 is left alone, as is the current version 4 or anything higher. For
            // example, a stored 3 deletes the file, which the next check then recopies.
            if (existingVersion > 0 && existingVersion < DATABASE_VERSION) {
                SQLiteDatabase.deleteDatabase(dbFile);
            }
        }

        // This also covers a first install, when no file exists yet.
        if (!dbFile.exists()) {
            copyDatabase(dbFile);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // The flag is cleared only when copyDatabase hits an IOException; otherwise nothing is
            // created here, so the tables have to come from the copied file. All calls share one
            // try, so a creation failure is printed and leaves the remaining tables uncreated.
            if (!predeployedCopyPending) {
                TableUtils.createTable(connectionSource, AdArticle.class);
                TableUtils.createTable(connectionSource, Atm.class);
                TableUtils.createTable(connectionSource, Branch.class);
                TableUtils.createTable(connectionSource, OpeningHour.class);
                TableUtils.createTable(connectionSource, Employee.class);
                TableUtils.createTable(connectionSource, Facility.class);
                TableUtils.createTable(connectionSource, BlockCardContact.class);
                TableUtils.createTable(connectionSource, BlockCardContactPhoneEntry.class);
                TableUtils.createTable(connectionSource, BlockCardData.class);
                TableUtils.createTable(connectionSource, HelpAndFeedback.class);
                TableUtils.createTable(connectionSource, HelpAndFeedbackData.class);
                TableUtils.createTable(connectionSource, HelpAndFeedbackContact.class);
                TableUtils.createTable(connectionSource, HelpAndFeedbackFaq.class);
                TableUtils.createTable(connectionSource, ConverterExchangeRateCurrency.class);
                TableUtils.createTable(connectionSource, CountryExchangeRateCurrency.class);
                TableUtils.createTable(connectionSource, Cache.class);
                TableUtils.createTable(connectionSource, Imprint.class);
                TableUtils.createTable(connectionSource, HelpAndFeedbackFaqUrl.class);
            }
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Existing installs with an older schema are replaced with the bundled copy in the
        // constructor, before the file is opened. This only works if the bundled file already
        // carries the new schema.
        File dbFile = MelneMexApp.instance.getDatabasePath(DATABASE_NAME);

        // copyDatabase writes only when the target is absent, so the file must be deleted first or
        // the copy would be skipped. If no file exists at all, nothing happens.
        if (dbFile.exists()) {
            dbFile.delete();
            copyDatabase(dbFile);
        }
    }

    /**
     * Clears the blockcard database tables
     */
    public void clearBlockCardTables() {
        try {
            // Phone entries go first, then contacts, then data, so each table is cleared before
            // the one its rows point to. One try covers all three, so a failure skips the later
            // clears.
            TableUtils.clearTable(connectionSource, BlockCardContactPhoneEntry.class);
            TableUtils.clearTable(connectionSource, BlockCardContact.class);
            TableUtils.clearTable(connectionSource, BlockCardData.class);

        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clears the help and feedback database tables
     */
    public void clearHelpAndFeedbackTables() {
        try {
            // Contacts, FAQs and FAQ URLs are cleared before the data record they are linked to,
            // and that before the root table; a failure is printed and skips the remaining clears.
            TableUtils.clearTable(connectionSource, HelpAndFeedbackContact.class);
            TableUtils.clearTable(connectionSource, HelpAndFeedbackFaq.class);
            TableUtils.clearTable(connectionSource, HelpAndFeedbackFaqUrl.class);
            TableUtils.clearTable(connectionSource, HelpAndFeedbackData.class);
            TableUtils.clearTable(connectionSource, HelpAndFeedback.class);

        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    public Dao<AdArticle, Long> getAdArticleDao() {
        // The DAO is created lazily and kept. If getDao throws, the error is printed, null is
        // returned and the lookup is tried again on the next call. The other getters follow the
        // same pattern.
        if (adArticleDao == null) {
            try {
                adArticleDao = getDao(AdArticle.class);
            } catch (SQLException ex) {
                ex.printStackTrace();
            }

        }
        return adArticleDao;
    }

    public Dao<Atm, String> getAtmDao() {
        if (atmDao == null) {
            try {
                atmDao = getDao(Atm.class);

            } catch (SQLException ex) {
                ex.printStackTrace();
            }

        }
        return atmDao;
    }

    public Dao<BlockCardContact, Long> getBlockCardContactDao() {
        if (blockCardContactDao == null) {
            try {
                blockCardContactDao = getDao(BlockCardContact.class);

            } catch (SQLException ex) {
                ex.printStackTrace();
            }

        }
        return blockCardContactDao;
    }

    public Dao<BlockCardData, Long> getBlockCardDataDao() {
        if (blockCardDataDao == null) {
            try {
                blockCardDataDao = getDao(BlockCardData.class);

            } catch (SQLException ex) {
                ex.printStackTrace();
            }

        }
        return blockCardDataDao;
    }


    public Dao<Branch, String> getBranchDao() {
        if (branchDao == null) {
            try {
                branchDao = getDao(Branch.class);

            } catch (SQLException ex) {
                ex.printStackTrace();
            }

        }
        return branchDao;
    }

    /**
     * Keyed by the response type, so each kind of synced data has at most one cache row.
     */
    public Dao<Cache, Message.ResponseType> getCacheDao() {
        if (cacheDao == null) {
            try {
                cacheDao = getDao(Cache.class);

            } catch (SQLException ex) {
                ex.printStackTrace();
            }

        }
        return cacheDao;
    }

    public Dao<ConverterExchangeRateCurrency, String> getConverterExchangeRateCurrencyDao() {
        if (converterExchangeRateCurrencyDao == null) {
            try {
                converterExchangeRateCurrencyDao = getDao(ConverterExchangeRateCurrency.class);

            } catch (SQLException ex) {
                ex.printStackTrace();
            }

        }
        return converterExchangeRateCurrencyDao;
    }

    public Dao<HelpAndFeedback, Long> getHelpAndFeedbackDao() {
        if (helpAndFeedbackDao == null) {
            try {
                helpAndFeedbackDao = getDao(HelpAndFeedback.class);

            } catch (SQLException ex) {
                ex.printStackTrace();
            }

        }
        return helpAndFeedbackDao;
    }

    public Dao<HelpAndFeedbackData, Long> getHelpAndFeedbackDataDao() {
        if (helpAndFeedbackDataDao == null) {
            try {
                helpAndFeedbackDataDao = getDao(HelpAndFeedbackData.class);

            } catch (SQLException ex) {
                ex.printStackTrace();
            }

        }
        return helpAndFeedbackDataDao;
    }

    public Dao<Imprint, Long> getImprintDao() {
        if (imprintDao == null) {
            try {
                imprintDao = getDao(Imprint.class);

            } catch (SQLException ex) {
                ex.printStackTrace();
            }

        }
        return imprintDao;
    }

    /**
     * Copies the predeployed database from the raw resources to the given file
     * @param dbFile to copy the stream
     */
    public void copyDatabase(File dbFile) {
        // Does nothing when the file already exists, so a caller wanting a fresh copy deletes it
        // first, as onUpgrade does.
        if (!dbFile.exists()) {
            Resources resources = MelneMexApp.instance.getResources();

            InputStream inputStream = null;
            OutputStream outputStream = null;
            // Any IOException in this block, from creating the file to closing the streams, clears
            // predeployedCopyPending so that onCreate builds the tables itself.
            try {
                File f1 = new File(dbFile.getParent());

                // mkdir creates only the last directory level; if the directory already exists it
                // returns false, which is ignored.
                f1.mkdir();
                dbFile.createNewFile();
                inputStream = resources.openRawResource(R.raw.predeployed_db);

                outputStream = new FileOutputStream(dbFile);

                //transfer bytes from the input file to the output file
                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1024-byte chunks until read reports -1 at end of stream; each write
                // uses the count actually read, so a short last chunk is not padded.
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }

                inputStream.close();

                //Close the streams
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                //invalidate the flag
                predeployedCopyPending = false;

            } finally {
                // Closing again here covers the error path, where the streams may still be open; a
                // close failure is only printed.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
