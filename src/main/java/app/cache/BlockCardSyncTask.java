/*
 * Rebuilds the cached card-blocking data as a three-level tree. Each data record is inserted, then
 * each of its contacts linked to it, then each contact's phone entries linked to their contact.
 * The tables are emptied first through the shared helper. The last-modified cache entry is written
 * after each contact's entries are stored, and any SQLException from a contact's inserts is
 * rethrown out of call().
 */
package app.cache;

import at.melnemex.mbanking.entitymanager.Message;
import at.melnemex.mbanking.models.BlockCardContact;
import at.melnemex.mbanking.models.BlockCardContactPhoneEntry;
import at.melnemex.mbanking.models.BlockCardData;
import at.melnemex.mbanking.service.serviceentity.ServiceSyncBlockCard;

import java.sql.SQLException;
import java.util.concurrent.Callable;

public class BlockCardSyncTask implements Callable {
    public final CacheRepository cacheRepository;
    public final ServiceSyncBlockCard blockCardSyncService;

    public BlockCardSyncTask(CacheRepository cacheRepository,
                             ServiceSyncBlockCard blockCardSyncService) {
        this.cacheRepository = cacheRepository;
        this.blockCardSyncService = blockCardSyncService;
    }

    @Override
    public Object call() throws Exception
    {
        // clearBlockCardTables clears children before parents and only prints its failures, so
        // inserting still goes ahead.
        cacheRepository.database.clearBlockCardTables();

        for (BlockCardData blockCardData : blockCardSyncService.getBlockCardData())
        {
            // insert block card data
            cacheRepository.database.getBlockCardDataDao().create(blockCardData);

            for (BlockCardContact blockCardContact : blockCardData.getContacts())
            {
                try
                {
                    // The contact must point at its data record before create so the stored row
                    // refers to that parent; the same holds for each phone entry below.
                    blockCardContact.setBlockCardData(blockCardData);
                    cacheRepository.database.getBlockCardContactDao().create(blockCardContact);

                    for (BlockCardContactPhoneEntry blockCardContactPhoneEntry : blockCardContact.getEntries())
                    {
                        blockCardContactPhoneEntry.setBlockCardContact(blockCardContact);
                        DatabaseHelper database = cacheRepository.database;
                        // The helper has no getter for the phone-entry DAO, so it is looked up
                        // once here and kept on the shared helper for later entries and later
                        // syncs.
                        if (database.blockCardContactPhoneEntryDao == null)
                        {
                            try
                            {
                                database.blockCardContactPhoneEntryDao = database.getDao(BlockCardContactPhoneEntry.class);
                            }
                            catch (SQLException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        database.blockCardContactPhoneEntryDao.create(blockCardContactPhoneEntry);
                    }

                    cacheRepository.saveCache(Message.ResponseType.BLOCK_CARD, blockCardSyncService.getLastModified(), -1);
                }
                catch (SQLException ex)
                {
                    // A database error stops the sync and is passed on to the caller, so no later
                    // contact saves the timestamp.
                    ex.printStackTrace();
                    throw ex;
                }
            }
        }

        return null;
    }
}
