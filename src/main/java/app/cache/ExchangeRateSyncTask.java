/*
 * Replaces the cached converter exchange rates with a list handed in by the caller rather than
 * fetched here. call() empties the table, writes each rate, and only then saves a cache entry
 * stamped with the current device time and a three-minute expiration. An SQLException while
 * writing is rethrown, so in that case no cache entry is saved.
 */
package app.cache;

import at.melnemex.mbanking.entitymanager.Message;
import at.melnemex.mbanking.models.ConverterExchangeRateCurrency;

import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class ExchangeRateSyncTask implements Callable {
    public final CacheRepository cacheRepository;
    public final List<ConverterExchangeRateCurrency> syncExchangeRates;

    public ExchangeRateSyncTask(CacheRepository cacheRepository, List<ConverterExchangeRateCurrency> syncExchangeRates) {
        this.cacheRepository = cacheRepository;
        this.syncExchangeRates = syncExchangeRates;
    }

    @Override
    public Object call() throws Exception
    {
        // clear table
        try
        {
            TableUtils.clearTable(cacheRepository.database.getConnectionSource(), ConverterExchangeRateCurrency.class);
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }

        try
        {
            // insert data
            for (ConverterExchangeRateCurrency converterExchangeRateCurrency : syncExchangeRates)
            {
                // createOrUpdate is used rather than create, so two list entries with the same
                // String id leave one row holding the later entry instead of failing.
                cacheRepository.database.getConverterExchangeRateCurrencyDao().createOrUpdate(converterExchangeRateCurrency);
            }
        }
        catch (SQLException ex)
        {
            // Rethrown so the batch transaction rolls back to the previous rates.
            ex.printStackTrace();
            throw ex;
        }

        final long syncTimestamp = new Date().getTime();
        // 1000 * 60 * 3 = 180000 ms.
        final long syncExpiration = 1000*60*3; // 3 minutes expiration time
        // The cache entry is saved only when the inserts succeeded, marking the table fresh for
        // 3 minutes.
        cacheRepository.saveCache(Message.ResponseType.CONVERTER_EXCHANGE_RATE, syncTimestamp, syncExpiration);

        return null;
    }
}
