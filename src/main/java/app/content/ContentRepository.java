/*
 * Declares content access for the app: getters for ads, help entries, branches, ATMs, imprints,
 * block-card data and exchange rates, the exchange-rate cache timestamp, and a refresh trigger.
 */
package app.content;

import at.melnemex.mbanking.models.AdArticle;
import at.melnemex.mbanking.models.Atm;
import at.melnemex.mbanking.models.BlockCardData;
import at.melnemex.mbanking.models.Branch;
import at.melnemex.mbanking.models.ConverterExchangeRateCurrency;
import at.melnemex.mbanking.models.HelpAndFeedback;
import at.melnemex.mbanking.models.Imprint;

import java.util.List;

import io.reactivex.Observable;

/**
 * Content lookups return Observable streams; the only plain-value members are the exchange-rate timestamp
 * and sync, which returns nothing.
 */
public interface ContentRepository {
    Observable<List<AdArticle>> getAdArticles();
    Observable<HelpAndFeedback[]> getHelpAndFeedback();
    Observable<List<Branch>> getBranches();
    long getConverterExchangeRatesLastSync();
    Observable<List<Atm>> getAtms();
    Observable<Imprint[]> getImprints();
    Observable<BlockCardData[]> getBlockCards();
    /**
     * Starts a backend refresh of the cache without giving the caller any result or error.
     */
    void sync();
    Observable<List<ConverterExchangeRateCurrency>> getConverterExchangeRates();
}
