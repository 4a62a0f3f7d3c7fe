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

import b4.j_2;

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

import ta.d_2;
import ta.i_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import xa.e_2;

import za.a_2;

/**
 * Serves content from the local cache and triggers a backend sync first when the last sync is over
 * an hour old.
 */
public class BackendContentRepository implements ContentRepository {

  public BackendService backendService;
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

  @Override public d_2<List<AdArticle>> getAdArticles() {
    // A lastSyncTime of zero always counts as expired, so the first call after startup syncs.
    if (isExpired(syncState.lastSyncTime, DateUtils.HOUR_IN_MILLIS)) {
      // Ad articles also clear the image disk cache after the sync, and then the ads are read
      // again from the cache.
      return createSyncObservable().t(syncServiceResponse1 -> loadAdArticlesAfterClear(syncServiceResponse1))
          .v(response -> cacheRepository.getAdArticles());
    } else {
      return d_2.s(cacheRepository.getAdArticles());
    }
  }

  @Override public d_2<HelpAndFeedback[]> getHelpAndFeedback() {
    if (isExpired(syncState.lastSyncTime, DateUtils.HOUR_IN_MILLIS)) {
      return createSyncObservable().t(syncServiceResponse12 -> cacheRepository.getHelpAndFeedbacks())
          .v(response -> cacheRepository.getHelpAndFeedbacks());
    } else {
      return d_2.s(cacheRepository.getHelpAndFeedbacks());
    }
  }

  @Override public d_2<List<Branch>> getBranches() {
    if (isExpired(syncState.lastSyncTime, DateUtils.HOUR_IN_MILLIS)) {
      return createSyncObservable().t(response -> cacheRepository.getAllBranches())
          .v(response -> cacheRepository.getAllBranches());
    } else {
      return d_2.s(cacheRepository.getAllBranches());
    }
  }

  @Override public long getConverterExchangeRatesLastSync() {
    return cacheRepository.getCacheTimestamp(Message.ResponseType.CONVERTER_EXCHANGE_RATE);
  }

  @Override public d_2<List<Atm>> getAtms() {
    if (isExpired(syncState.lastSyncTime, DateUtils.HOUR_IN_MILLIS)) {
      return createSyncObservable().t(response -> cacheRepository.getAllAtms())
          .v(response -> cacheRepository.getAllAtms());
    } else {
      return d_2.s(cacheRepository.getAllAtms());
    }
  }

  @Override public d_2<Imprint[]> getImprints() {
    if (isExpired(syncState.lastSyncTime, DateUtils.HOUR_IN_MILLIS)) {
      return createSyncObservable().t(response -> cacheRepository.getImprints())
          .v(response -> cacheRepository.getImprints());
    } else {
      return d_2.s(cacheRepository.getImprints());
    }
  }

  @Override public d_2<BlockCardData[]> getBlockCards() {
    if (isExpired(syncState.lastSyncTime, DateUtils.HOUR_IN_MILLIS)) {
      return createSyncObservable().t(response -> cacheRepository.getBlockCardData())
          .v(response -> cacheRepository.getBlockCardData());
    } else {
      return d_2.s(cacheRepository.getBlockCardData());
    }
  }

  /**
   * Fire-and-forget sync whose results and errors are both ignored; the cache is still updated by
   * storeSyncResponse.
   */
  @Override public void sync() {
    createSyncObservable().z(items -> {

    }, error -> {

    }, a_2.c, a_2.d);
  }

  /**
   * Expired when more than expireTime ms have passed or nothing was ever cached; for example, with
   * a one hour limit, 3,600,001 ms is expired and 3,600,000 ms is not.
   */
  public final boolean isExpired(final long lastCacheTime, final long expireTime) {
    return (new Date().getTime() - lastCacheTime) > expireTime || lastCacheTime == 0;
  }

  /**
   * Starts the cache clear on a separate scheduler and returns the ads without waiting for it to
   * finish.
   */
  public List<AdArticle> loadAdArticlesAfterClear(final SyncServiceResponse syncServiceResponse)
      throws Exception {
    Callable callable = this::clearLocalCache;
    za.b_2.a(callable, "callable is null");
    eb.a_2 fromCallable = new eb.a_2<>(callable);
    ta.h_2 subscribeScheduler = ua.a_2.a();
    za.b_2.a(subscribeScheduler, "scheduler is null");
    eb.b_2 subscribedOn = new eb.b_2<>(fromCallable, subscribeScheduler);
    ta.h_2 observeScheduler = jb.a_2.a;
    za.b_2.a(observeScheduler, "scheduler is null");
    i_2 single = new eb.c<>(subscribedOn, observeScheduler);
    e_2 onSuccess = a_2.d;
    e_2 onError = a_2.e;
    za.b_2.a(onSuccess, "onSuccess is null");
    za.b_2.a(onError, "onError is null");
    single.b(new bb.e_2<>(onSuccess, onError));
    return cacheRepository.getAdArticles();
  }

  /**
   * Exchange rates use their own Cache row instead of the session sync time.
   */
  @Override public d_2<List<ConverterExchangeRateCurrency>> getConverterExchangeRates() {
    boolean stale;
    try {
      Cache cache = (Cache) cacheRepository.databaseHelper.getCacheDao()
          .queryForId(Message.ResponseType.CONVERTER_EXCHANGE_RATE);
      stale = cache == null || cache.isStale();
    } catch (SQLException e) {
      e.printStackTrace();
      stale = false;
    }
    if (stale) {
      return backendService.getConverterExchangeRates()
          .t(this::storeConverterExchangeRates).v(httpResult ->
              cacheRepository.getConverterExchangeRates());
    } else {
      return d_2.s(cacheRepository.getConverterExchangeRates());
    }
  }

  /**
   * Write errors are only printed, so callers always get whatever the cache holds afterward.
   */
  public List<ConverterExchangeRateCurrency> storeConverterExchangeRates(
      List<ConverterExchangeRateCurrency> exchangeRates) throws Exception {
    try {
      cacheRepository.databaseHelper.getConverterExchangeRateDao()
          .callBatchTasks(new ExchangeRateSyncTask(cacheRepository, exchangeRates));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return cacheRepository.getConverterExchangeRates();
  }

  /**
   * Throws unless running on a background thread, because clearing the disk cache does file I/O.
   */
  public Object clearLocalCache() throws Exception {
    b3.b_2 imageCacheManager = b3.b_2.b(context);
    if (!j_2.j()) {
      throw new IllegalArgumentException("You must call this method on a background thread");
    }
    // clears the image disk cache
    imageCacheManager.a.f.a().clear();
    return new Object();
  }

  public void storeSyncResponse(SyncServiceResponse syncServiceResponse) throws Exception {
    // The sync time is stamped before any writes, so a partly failed store still counts as a
    // completed sync.
    syncState.lastSyncTime = new Date().getTime();
    if (syncServiceResponse.getAds().wasModified()) {
      ServiceSyncAds ads = syncServiceResponse.getAds();
      OrmLiteSqliteOpenHelper databaseHelper = cacheRepository.databaseHelper;
      // Ads are replaced wholesale: the table is cleared, then every received article is inserted
      // one by one.
      try {
        TableUtils.clearTable(databaseHelper.getConnectionSource(), AdArticle.class);
      } catch (SQLException e) {
        e.printStackTrace();
      }
      for (AdArticle article : ads.getAdArticles()) {
        try {
          // A failed insert skips only that article; the rest still get stored.
          cacheRepository.databaseHelper.getAdArticleDao().create(article);
        } catch (SQLException e) {
          e.printStackTrace();
        }
      }
      // The ads timestamp advances even if some inserts failed, so later syncs will not resend the
      // missing ones.
      cacheRepository.updateCache(Message.ResponseType.AD_ARTICLE, ads.getLastModified(), -1L);
    }
    if (syncServiceResponse.getAtm().wasModified()) {
      ServiceSyncAtm atm = syncServiceResponse.getAtm();
      // Each section is written in its own batch and only when the server marks it modified, so
      // one failing section does not block the others.
      try {
        cacheRepository.databaseHelper.getAtmDao()
            .callBatchTasks(new AtmSyncTask(cacheRepository, atm));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (syncServiceResponse.getBranch().wasModified()) {
      ServiceSyncBranch branch = syncServiceResponse.getBranch();
      try {
        cacheRepository.databaseHelper.getBranchDao()
            .callBatchTasks(new BranchSyncTask(cacheRepository, branch));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (syncServiceResponse.getBlockCard().wasModified()) {
      ServiceSyncBlockCard blockCard = syncServiceResponse.getBlockCard();
      try {
        cacheRepository.databaseHelper.getBlockCardDao()
            .callBatchTasks(new BlockCardSyncTask(cacheRepository, blockCard));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (syncServiceResponse.getHelpAndFeedback().wasModified()) {
      ServiceSyncHelpAndFeedback helpAndFeedback = syncServiceResponse.getHelpAndFeedback();
      try {
        cacheRepository.databaseHelper.getHelpAndFeedbackDao()
            .callBatchTasks(new HelpAndFeedbackSyncTask(cacheRepository, helpAndFeedback));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (syncServiceResponse.getImprintUrl().wasModified()) {
      ServiceSyncImprint imprintUrl = syncServiceResponse.getImprintUrl();
      try {
        cacheRepository.databaseHelper.getImprintDao()
            .callBatchTasks(new ImprintSyncTask(cacheRepository, imprintUrl));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    long lastSync = syncState.lastSyncTime;
  }

  /**
   * Sends each section's last cache timestamp so the backend can report which sections changed;
   * the response is stored as a side effect before subscribers see it.
   */
  public final d_2<SyncServiceResponse> createSyncObservable() {
    d_2<SyncServiceResponse> syncResultAsyncResult = backendService.sync(
        cacheRepository.getCacheTimestamp(Message.ResponseType.AD_ARTICLE),
        cacheRepository.getCacheTimestamp(Message.ResponseType.ATM),
        cacheRepository.getCacheTimestamp(Message.ResponseType.BLOCK_CARD),
        cacheRepository.getCacheTimestamp(Message.ResponseType.BRANCH),
        cacheRepository.getCacheTimestamp(Message.ResponseType.IMPRINT),
        cacheRepository.getCacheTimestamp((Message.ResponseType.HELP_AND_FEEDBACK)))
          .B(jb.a_2.a).u(ua.a_2.a());
    // Storing runs in the emission path, so downstream readers of cacheRepository see the fresh
    // data.
    syncResultAsyncResult = syncResultAsyncResult.j((e_2<SyncServiceResponse>) this::storeSyncResponse,
      a_2.d, a_2.c, a_2.c);
    return syncResultAsyncResult;
  }
}
