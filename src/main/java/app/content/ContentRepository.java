package app.content;

import at.melnemex.mbanking.models.AdArticle;
import at.melnemex.mbanking.models.Atm;
import at.melnemex.mbanking.models.BlockCardData;
import at.melnemex.mbanking.models.Branch;
import at.melnemex.mbanking.models.ConverterExchangeRateCurrency;
import at.melnemex.mbanking.models.HelpAndFeedback;
import at.melnemex.mbanking.models.Imprint;

import java.util.List;

import ta.d_2;

/**
 * Content lookups return d_2 streams; the only plain-value members are the exchange-rate timestamp
 * and sync, which returns nothing.
 */
public interface ContentRepository {
    d_2<List<AdArticle>> getAdArticles();
    d_2<HelpAndFeedback[]> getHelpAndFeedback();
    d_2<List<Branch>> getBranches();
    /**
     * Timestamp of the cached exchange rates, read from the cache table without contacting the
     * backend.
     */
    long getConverterExchangeRatesLastSync();
    d_2<List<Atm>> getAtms();
    d_2<Imprint[]> getImprints();
    d_2<BlockCardData[]> getBlockCards();
    void sync();
    d_2<List<ConverterExchangeRateCurrency>> getConverterExchangeRates();
}
