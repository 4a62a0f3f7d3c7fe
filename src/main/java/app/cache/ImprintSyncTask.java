/*
 * Replaces all cached Imprint rows with those from a ServiceSyncImprint, then records the sync's
 * last-modified time as the IMPRINT cache timestamp.
 */
package app.cache;

import at.melnemex.mbanking.entitymanager.Message;
import at.melnemex.mbanking.models.Imprint;
import at.melnemex.mbanking.service.serviceentity.ServiceSyncImprint;

import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public class ImprintSyncTask implements Callable {

    public final CacheRepository repository;
    public final ServiceSyncImprint syncData;

    public ImprintSyncTask(CacheRepository repository, ServiceSyncImprint data) {
        this.repository = repository;
        this.syncData = data;
    }

    @Override
    public Object call() throws Exception {
        try {
            // Clearing before inserting keeps old rows from surviving. A failed clear is only
            // printed, and the inserts still run.
            TableUtils.clearTable(repository.database.getConnectionSource(), Imprint.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        for (Imprint imprint : syncData.getImprintArray())
            repository.database.getImprintDao().create(imprint);

        // Runs only after every insert succeeds, because an exception from create leaves call
        // before reaching it. The length is recorded as -1.
        repository.saveCache(Message.ResponseType.IMPRINT, syncData.getLastModified(), -1);
        return null;
    }
}
