/*
 * Serves app content (ads, help entries, branches, ATMs, imprints, block-card data, exchange
 * rates) from the local cache database and refreshes it from the backend when needed. Most getters
 * check the shared session's lastSyncTime. If that time is zero or more than an hour old, they run
 * createSyncObservable and then re-read the cache. Otherwise they emit the cached value right
 * away. A sync sends the per-type cache timestamps, and storeSyncResponse writes each changed
 * section into the database before results reach the main thread. Exchange rates follow their own
 * Cache row's staleness instead, and every network error falls back to cached data.
 */
package app.content;

import android.content.Context;
import android.text.format.DateUtils;

import at.melnemex.mbanking.entitymanager.Message;
import at.melnemex.mbanking.models.AdArticle;
import at.melnemex.mbanking.models.Atm;
import at.melnemex.mbanking.models.BlockCardData;
import at.melnemex.mbanking.models.Branch;
import at.melnemex.mbanking.models.Cache;
import at.melnemex.mbanking.models.ConverterExchangeRateCurrency;
import at.melnemex.mbanking.models.HelpAndFeedback;
import at.melnemex.mbanking.models.Imprint;
import at.melnemex.mbanking.models.SyncServiceResponse;
import at.melnemex.mbanking.service.serviceentity.ServiceSyncAds;
import at.melnemex.mbanking.service.serviceentity.ServiceSyncAtm;
import at.melnemex.mbanking.service.serviceentity.ServiceSyncBlockCard;
import at.melnemex.mbanking.service.serviceentity.ServiceSyncBranch;
import at.melnemex.mbanking.service.serviceentity.ServiceSyncHelpAndFeedback;
import at.melnemex.mbanking.service.serviceentity.ServiceSyncImprint;
import at.melnemex.mbanking.services.backend.BackendService;

import com.bumptech.glide.Glide;

import app.cache.AtmSyncTask;
import app.cache.BlockCardSyncTask;
import app.cache.BranchSyncTask;
import app.cache.CacheRepository;
import app.cache.ExchangeRateSyncTask;
import app.cache.HelpAndFeedbackSyncTask;
import app.cache.ImprintSyncTask;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.repository.SessionState;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.functions.Functions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;



public class BackendContentRepository implements ContentRepository {

  public BackendService backendService;
  /**
   * Shared session state; lastSyncTime gates every getter except exchange rates and is rewritten
   * by storeSyncResponse.
   */
  public SessionState syncState;
  public Context context;
  public Logger logger = LoggerFactory.getLogger(BackendContentRepository.class);
  public CacheRepository cacheRepository = CacheRepository.getInstance();

  public BackendContentRepository(BackendService backendService, SessionState syncState,
      Context context) {
    this.backendService = backendService;
    this.syncState = syncState;
    this.context = context;
  }

  /**
   * After a sync, the image disk cache clear is started but not awaited, so the articles may
   * arrive before Glide has finished clearing.
   */
  @Override public Observable<List<AdArticle>> getAdArticles() {
    // Example: lastSyncTime set 30 minutes ago gives 1,800,000 ms elapsed, which is not above
    // 3,600,000, so cached articles are emitted without a network call.
    if (isExpired(syncState.lastSyncTime, DateUtils.HOUR_IN_MILLIS)) {
      // The map runs on the main thread because createSyncObservable ends with
      // observeOn(mainThread).
      return createSyncObservable().map(syncServiceResponse1 -> loadAdArticlesAfterClear(syncServiceResponse1))
          .onErrorReturn(response -> cacheRepository.getAdArticles());
    } else {
      return Observable.just(cacheRepository.getAdArticles());
    }
  }

  @Override public Observable<HelpAndFeedback[]> getHelpAndFeedback() {
    if (isExpired(syncState.lastSyncTime, DateUtils.HOUR_IN_MILLIS)) {
      return createSyncObservable().map(syncServiceResponse12 -> cacheRepository.getHelpAndFeedbacks())
          .onErrorReturn(response -> cacheRepository.getHelpAndFeedbacks());
    } else {
      return Observable.just(cacheRepository.getHelpAndFeedbacks());
    }
  }

  @Override public Observable<List<Branch>> getBranches() {
    if (isExpired(syncState.lastSyncTime, DateUtils.HOUR_IN_MILLIS)) {
      return createSyncObservable().map(response -> cacheRepository.getAllBranches())
          .onErrorReturn(response -> cacheRepository.getAllBranches());
    } else {
      return Observable.just(cacheRepository.getAllBranches());
    }
  }

  @Override public long getConverterExchangeRatesLastSync() {
    return cacheRepository.getCacheTimestamp(Message.ResponseType.CONVERTER_EXCHANGE_RATE);
  }

  @Override public Observable<List<Atm>> getAtms() {
    if (isExpired(syncState.lastSyncTime, DateUtils.HOUR_IN_MILLIS)) {
      return createSyncObservable().map(response -> cacheRepository.getAllAtms())
          .onErrorReturn(response -> cacheRepository.getAllAtms());
    } else {
      return Observable.just(cacheRepository.getAllAtms());
    }
  }

  @Override public Observable<Imprint[]> getImprints() {
    if (isExpired(syncState.lastSyncTime, DateUtils.HOUR_IN_MILLIS)) {
      return createSyncObservable().map(response -> cacheRepository.getImprints())
          .onErrorReturn(response -> cacheRepository.getImprints());
    } else {
      return Observable.just(cacheRepository.getImprints());
    }
  }

  @Override public Observable<BlockCardData[]> getBlockCards() {
    if (isExpired(syncState.lastSyncTime, DateUtils.HOUR_IN_MILLIS)) {
      return createSyncObservable().map(response -> cacheRepository.getBlockCardData())
          .onErrorReturn(response -> cacheRepository.getBlockCardData());
    } else {
      return Observable.just(cacheRepository.getBlockCardData());
    }
  }

  /**
   * Fire-and-forget refresh: emitted responses and errors are both discarded and the Disposable is
   * not kept, so the only lasting effect is the cache writes done in storeSyncResponse.
   */
  @Override public void sync() {
    createSyncObservable().subscribe(items -> {

    }, error -> {

    }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
  }

  /**
   * Compares elapsed time strictly, so exactly one hour elapsed (3,600,000 ms) is still fresh; a
   * zero timestamp means never synced and always counts as expired.
   */
  public final boolean isExpired(final long lastCacheTime, final long expireTime) {
    return (new Date().getTime() - lastCacheTime) > expireTime || lastCacheTime == 0;
  }

  /**
   * The sync response argument is not read; the articles come straight from the cache, which
   * storeSyncResponse has already updated.
   */
  public List<AdArticle> loadAdArticlesAfterClear(final SyncServiceResponse syncServiceResponse)
      throws Exception {
    Callable callable = this::clearLocalCache;
    // The clear runs on the io scheduler: Glide refuses to clear its disk cache on the main thread.
    Single.fromCallable(callable)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING);
    return cacheRepository.getAdArticles();
  }

  @Override public Observable<List<ConverterExchangeRateCurrency>> getConverterExchangeRates() {
    boolean stale;
    try {
      Cache cache = (Cache) cacheRepository.database.getCacheDao()
          .queryForId(Message.ResponseType.CONVERTER_EXCHANGE_RATE);
      // A missing Cache row means rates were never stored, so they are fetched.
      stale = cache == null || cache.isStale();
    } catch (SQLException e) {
      e.printStackTrace();
      // A database error counts as fresh, so the cached rates are served rather than a network
      // request.
      stale = false;
    }
    if (stale) {
      // On success the fetched rates are stored and then read back from the cache; on any error
      // the previously cached rates are emitted.
      return backendService.getConverterExchangeRates()
          .map(this::storeConverterExchangeRates).onErrorReturn(httpResult ->
              cacheRepository.getConverterExchangeRates());
    } else {
      return Observable.just(cacheRepository.getConverterExchangeRates());
    }
  }

  /**
   * Write failures are printed and swallowed, so the caller then receives whatever rates the cache
   * already held.
   */
  public List<ConverterExchangeRateCurrency> storeConverterExchangeRates(
      List<ConverterExchangeRateCurrency> exchangeRates) throws Exception {
    try {
      cacheRepository.database.getConverterExchangeRateCurrencyDao()
          .callBatchTasks(new ExchangeRateSyncTask(cacheRepository, exchangeRates));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cacheRepository.getConverterExchangeRates();
  }

  /**
   * Throws unless running on a background thread (Glide checks it), because clearing the disk
   * cache does file I/O.
   */
  public Object clearLocalCache() throws Exception {
    // clears the image disk cache
    Glide.get(context).clearDiskCache();
    // Single.fromCallable rejects a null result, so a placeholder object is returned to signal
    // completion.
    return new Object();
  }

  /**
   * Runs in doOnNext before the switch to the main thread. lastSyncTime is set first, so a
   * response whose writes partly fail still counts as a sync, and getters skip the network for the
   * next hour.
   */
  public void storeSyncResponse(SyncServiceResponse syncServiceResponse) throws Exception {
    syncState.lastSyncTime = new Date().getTime();
    if (syncServiceResponse.getAds().wasModified()) {
      ServiceSyncAds ads = syncServiceResponse.getAds();
      OrmLiteSqliteOpenHelper databaseHelper = cacheRepository.database;
      try {
        // The whole ads table is replaced rather than merged, so a modified ads section must carry
        // the full article list.
        TableUtils.clearTable(databaseHelper.getConnectionSource(), AdArticle.class);
      } catch (SQLException e) {
        e.printStackTrace();
      }
      boolean allStored = true;
      for (AdArticle article : ads.getAdArticles()) {
        try {
          cacheRepository.database.getAdArticleDao().create(article);
        } catch (SQLException e) {
          e.printStackTrace();
          allStored = false;
        }
      }
      // The ads timestamp advances only when every insert succeeded, so a later sync resends
      // the missing ones.
      if (allStored) {
        cacheRepository.saveCache(Message.ResponseType.AD_ARTICLE, ads.getLastModified(), -1L);
      }
    }
    if (syncServiceResponse.getAtm().wasModified()) {
      ServiceSyncAtm atm = syncServiceResponse.getAtm();
      try {
        // Each section's exceptions are caught separately, so one failing table does not stop the
        // later sections from being written.
        cacheRepository.database.getAtmDao()
            .callBatchTasks(new AtmSyncTask(cacheRepository, atm));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (syncServiceResponse.getBranch().wasModified()) {
      ServiceSyncBranch branch = syncServiceResponse.getBranch();
      try {
        cacheRepository.database.getBranchDao()
            .callBatchTasks(new BranchSyncTask(cacheRepository, branch));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (syncServiceResponse.getBlockCard().wasModified()) {
      ServiceSyncBlockCard blockCard = syncServiceResponse.getBlockCard();
      try {
        cacheRepository.database.getBlockCardDataDao()
            .callBatchTasks(new BlockCardSyncTask(cacheRepository, blockCard));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (syncServiceResponse.getHelpAndFeedback().wasModified()) {
      ServiceSyncHelpAndFeedback helpAndFeedback = syncServiceResponse.getHelpAndFeedback();
      try {
        cacheRepository.database.getHelpAndFeedbackDao()
            .callBatchTasks(new HelpAndFeedbackSyncTask(cacheRepository, helpAndFeedback));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (syncServiceResponse.getImprintUrl().wasModified()) {
      ServiceSyncImprint imprintUrl = syncServiceResponse.getImprintUrl();
      try {
        cacheRepository.database.getImprintDao()
            .callBatchTasks(new ImprintSyncTask(cacheRepository, imprintUrl));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    long lastSync = syncState.lastSyncTime;
  }

  public final Observable<SyncServiceResponse> createSyncObservable() {
    // The six timestamps are read when this method is called, not at subscription, so they reflect
    // the cache at that moment.
    Observable<SyncServiceResponse> syncResultAsyncResult = backendService.sync(
        cacheRepository.getCacheTimestamp(Message.ResponseType.AD_ARTICLE),
        cacheRepository.getCacheTimestamp(Message.ResponseType.ATM),
        cacheRepository.getCacheTimestamp(Message.ResponseType.BLOCK_CARD),
        cacheRepository.getCacheTimestamp(Message.ResponseType.BRANCH),
        cacheRepository.getCacheTimestamp(Message.ResponseType.IMPRINT),
        cacheRepository.getCacheTimestamp((Message.ResponseType.HELP_AND_FEEDBACK)))
          .subscribeOn(Schedulers.io());
    // The store step sits before observeOn so database writes stay off the main thread and finish
    // before any downstream map re-reads the cache.
    syncResultAsyncResult = syncResultAsyncResult.doOnNext(this::storeSyncResponse);
    syncResultAsyncResult = syncResultAsyncResult.observeOn(AndroidSchedulers.mainThread());
    return syncResultAsyncResult;
  }
}
