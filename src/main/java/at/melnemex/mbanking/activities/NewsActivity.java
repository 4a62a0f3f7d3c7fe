/*
 * Shows one news article: the AdArticle passed under the "article" extra has a body used as a URL,
 * which is loaded into the web view of the NewsFragment declared in the layout. The screen does
 * not build the navigation drawer, stays open when logged out, and its up button returns to
 * SplashActivity.
 */
package at.melnemex.mbanking.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.fragments.NewsFragment;
import at.melnemex.mbanking.models.AdArticle;

public class NewsActivity extends MaterialNavigationDrawerActivity {

    public NewsFragment newsFragment;

    @Override
    public String getScreenName() {
        return "News Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate here.
        this.getDaggerComponent().inject(this);

        setContentView(R.layout.news_activity);
        setTitle(R.string.actionbar_title_news);
        // False keeps this screen open after a logout.
        finishIfLoggedOut = false;
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The fragment is found by id right after setContentView, so it must be declared in
        // news_activity.
        newsFragment = (NewsFragment) getSupportFragmentManager().findFragmentById(R.id.news_fragment);

        // Callers must put an AdArticle under "article"; the body loaded below comes from it.
        AdArticle adArticle = getIntent().getParcelableExtra("article");

        // the article body is loaded as url into the fragment's web view
        newsFragment.webView.clearCache(true);
        newsFragment.webView.loadUrl(adArticle.getBody());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Up returns to SplashActivity, and CLEAR_TOP removes the screens above an existing
            // SplashActivity, instead of going back to the previous screen.
            case android.R.id.home:
                // launch activity (clear stack)
                Intent intent2 = new Intent(NewsActivity.this, SplashActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
