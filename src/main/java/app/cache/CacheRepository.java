/*
 * Reads and writes the app's locally cached data through the DAOs of a shared DatabaseHelper, plus
 * a Cache table keyed by Message.ResponseType that records a timestamp and length for each cached
 * type. Each method catches SQLException, prints it and returns whatever it held when the failure
 * hit: an empty list, null for arrays and single lookups, or 0 for timestamps. saveCache,
 * getCacheTimestamp and removeCache manage the per-type bookkeeping row. Sync tasks such as
 * ImprintSyncTask write entity rows through the public database field and then call saveCache.
 */
package app.cache;

import at.melnemex.mbanking.entitymanager.Message;
import at.melnemex.mbanking.models.AdArticle;
import at.melnemex.mbanking.models.Atm;
import at.melnemex.mbanking.models.BlockCardData;
import at.melnemex.mbanking.models.Branch;
import at.melnemex.mbanking.models.Cache;
import at.melnemex.mbanking.models.ConverterExchangeRateCurrency;
import at.melnemex.mbanking.models.HelpAndFeedback;
import at.melnemex.mbanking.models.HelpAndFeedbackData;
import at.melnemex.mbanking.models.Imprint;

import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Single point of access to the data cached in the local database.
 */
public class CacheRepository {

    /**
     * Set lazily by getInstance. The constructor is also public, so other instances can exist, but
     * every one of them shares DatabaseHelper.instance.
     */
    public static CacheRepository instance;
    public DatabaseHelper database;

    /**
     * Creates the process-wide DatabaseHelper on first use, so every repository works against the
     * same helper and its DAOs.
     */
    public CacheRepository() {
        if (DatabaseHelper.instance == null) {
            DatabaseHelper.instance = new DatabaseHelper();
        }
        this.database = DatabaseHelper.instance;
    }

    public static CacheRepository getInstance() {
        if (instance == null) instance = new CacheRepository();
        return instance;
    }

    /**
     * Deletes only the bookkeeping row for this type; the cached entity rows stay, and
     * getCacheTimestamp then returns 0 for that type.
     */
    public void removeCache(Message.ResponseType type) {
        // delete cached data
        try {
            database.getCacheDao().deleteById(type);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // Method to retrieve result -> AdArticle
    public List<AdArticle> getAdArticles() {
        // Starts empty, so a failed query yields an empty list rather than null.
        List<AdArticle> result = new ArrayList<>();

        try {
            result = database.getAdArticleDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    // Method to retrieve result -> Atm
    public Atm getAtm(String id) {
        // Stays null both when no row has this id and when the query fails.
        Atm result = null;
        try {
            result = database.getAtmDao().queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<Atm> getAllAtms() {
        List<Atm> result = new ArrayList<>();
        try {
            result = database.getAtmDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    // Method to retrieve result -> BlockCardData
    public BlockCardData[] getBlockCardData() {
        // Null rather than an empty array when the query fails; an empty table gives a zero-length
        // array.
        BlockCardData[] result = null;

        try {
            List<BlockCardData> list = database.getBlockCardDataDao().queryForAll();
            result = new BlockCardData[list.size()];
            int index = 0;
            for (BlockCardData blockCardData : list) {
                result[index] = blockCardData;
                index++;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    // Method to retrieve result -> Branch
    public Branch getBranch(String id) {
        Branch result = null;

        try {
            result = database.getBranchDao().queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<Branch> getAllBranches() {
        List<Branch> result = new ArrayList<Branch>();
        try {
            result = database.getBranchDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    // Method to retrieve result -> ConverterExchangeRateCurrency
    public List<ConverterExchangeRateCurrency> getConverterExchangeRates() {
        List<ConverterExchangeRateCurrency> result = new ArrayList<>();

        try {
            QueryBuilder<ConverterExchangeRateCurrency, String> queryBuilder =
                    database.getConverterExchangeRateCurrencyDao().queryBuilder();
            // Sorts ascending on the position column, so rows come back in position order rather
            // than table order.
            queryBuilder.orderBy("position", true);
            result = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    // Method to retrieve result -> HelpAndFeedback + HelpAndFeedbackData
    public HelpAndFeedback[] getHelpAndFeedbacks() {
        HelpAndFeedback[] result = null;

        try {
            // get all feedbacks
            List<HelpAndFeedback> list = database.getHelpAndFeedbackDao().queryForAll();
            result = new HelpAndFeedback[list.size()];

            int index = 0;
            // Issues one extra data query per feedback entry, so N entries cost N+1 queries. If a
            // query fails partway, the partly filled array is returned with null in the slots not
            // yet reached, because result was allocated before the loop.
            for (HelpAndFeedback helpAndFeedback : list) {
                // find data for helpAndFeedback
                QueryBuilder<HelpAndFeedbackData, Long> queryBuilder2 =
                        database.getHelpAndFeedbackDataDao().queryBuilder();
                // Matches data rows on the foreign-key column helpAndFeedback_id.
                queryBuilder2.where().eq("helpAndFeedback_id", helpAndFeedback.getId());
                PreparedQuery<HelpAndFeedbackData> preparedQuery2 = queryBuilder2.prepare();

                // Takes the first matching data row; a feedback entry with no data row gets no
                // data attached.
                List<HelpAndFeedbackData> dataRows =
                        database.getHelpAndFeedbackDataDao().query(preparedQuery2);
                HelpAndFeedbackData helpAndFeedbackData = dataRows.isEmpty() ? null : dataRows.get(0);

                // combine
                helpAndFeedback.setHelpAndFeedbackData(helpAndFeedbackData);
                result[index] = helpAndFeedback;
                index++;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    // Method to retrieve result -> Imprint
    public Imprint[] getImprints() {
        // Null when the query fails, and a zero-length array when the table is empty.
        Imprint[] result = null;

        try {
            List<Imprint> list = database.getImprintDao().queryForAll();
            result = new Imprint[list.size()];

            int index = 0;
            for (Imprint imprint : list) {
                result[index] = imprint;
                index++;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }


    public List<Atm.MapAtm> getMapAtms() {
        List<Atm.MapAtm> result = new ArrayList<>();
        try {
            // the map ATM dao is created lazily
            if (database.mapAtmDao == null) {
                try {
                    database.mapAtmDao = database.getDao(Atm.MapAtm.class);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            result = database.mapAtmDao.queryForAll();
            // Each row gets postProcess before the list is returned.
            for (Atm.MapAtm item : result) {
                item.postProcess();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<Branch.MapBranch> getMapBranches() {
        ArrayList<Branch.MapBranch> result = new ArrayList<>();
        try {
            List<Branch> branches = database.getBranchDao().queryForAll();
            for (int i = 0, len = branches.size(); i < len; i++) {
                // Passes the loop index to toMapBranch, so each entry carries its position in the
                // query result: 0 for the first branch, 1 for the next, and so on.
                result.add(branches.get(i).toMapBranch(i));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The row is written with createOrUpdate under this type, so saving the same type twice
     * replaces the earlier timestamp and length instead of adding a row.
     */
    public final void saveCache(Message.ResponseType type, long timestamp, long length) {
        Cache cache = new Cache(type, timestamp, length);
        try {
            database.getCacheDao().createOrUpdate(cache);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 both when the type was never saved and when the query fails, so callers cannot
     * tell the two apart.
     */
    public long getCacheTimestamp(Message.ResponseType type) {
        try {
            Cache cache = database.getCacheDao().queryForId(type);
            if (cache == null)
                return 0;
            return cache.getTimestamp();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
