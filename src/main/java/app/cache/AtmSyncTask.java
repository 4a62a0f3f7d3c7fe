/*
 * Refreshes the cached ATM table from the sync service. call() empties the Atm table, inserts each
 * ATM the service returns, and then saves the service's last-modified value as the ATM cache entry
 * with -1 as the expiration argument.
 */
package app.cache;

import at.melnemex.mbanking.entitymanager.Message;
import at.melnemex.mbanking.models.Atm;
import at.melnemex.mbanking.service.serviceentity.ServiceSyncAtm;

import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public class AtmSyncTask implements Callable {
    public final CacheRepository cacheRepository;
    public final ServiceSyncAtm atmSyncService;

    public AtmSyncTask(CacheRepository cacheRepository, ServiceSyncAtm atmSyncService) {
        this.cacheRepository = cacheRepository;
        this.atmSyncService = atmSyncService;
    }

    @Override
    public Object call() throws Exception {
        // clear table
        try {
            TableUtils.clearTable(cacheRepository.database.getConnectionSource(), Atm.class);
        } catch (SQLException ex) {
            // A failed clear is only printed; the inserts below still run against whatever rows
            // remain.
            ex.printStackTrace();
        }

        // insert data
        for (final Atm atm : atmSyncService.getData().getAtms()) {
            cacheRepository.database.getAtmDao().create(atm);
        }

        cacheRepository.saveCache(Message.ResponseType.ATM, atmSyncService.getLastModified(), -1);

        return null;
    }
}
