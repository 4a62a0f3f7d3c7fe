/*
 * Loads the block-card entries from the injected repository once in onCreate, hides the progress
 * view when that stream ends, and on success fills the view pager with one page per entry. The
 * subscription is kept in a CompositeDisposable that onDestroy clears, so results arriving after
 * destruction are dropped; load errors go to the base class's handleResultError.
 */
package at.melnemex.mbanking.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import at.melnemex.mbanking.R;

import app.adapters.BlockCardPagerAdapter;
import app.content.ContentRepository;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Locks a card: the block-card hotlines from the content sync (blockCardService), one card lock page
 * per entry (BlockCardPagerAdapter hands each page its data).
 */
public class CardLockActivity extends MelneMexBaseActivity {
    /**
     * Filled by inject at the top of onCreate and read a few lines later, so injection has to stay
     * before the load.
     */
    public ContentRepository blockCardService;
    public CompositeDisposable disposables = new CompositeDisposable();


    @Override
    public String getScreenName() {
        return "Card Lock Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cardlock_activity);
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ViewPager pager = findViewById(R.id.viewpager);
        View progress = findViewById(R.id.cardlock_task_progress);
        // doFinally runs after success, after an error and on disposal alike, so the progress view
        // is hidden in every case, also when the load fails and no adapter is set.
        disposables.add(blockCardService.getBlockCards()
                .doFinally(() -> progress.setVisibility(View.GONE))
                .subscribe(blockCards -> pager.setAdapter(new BlockCardPagerAdapter(this, getSupportFragmentManager(), blockCards)),
                        this::handleResultError));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
