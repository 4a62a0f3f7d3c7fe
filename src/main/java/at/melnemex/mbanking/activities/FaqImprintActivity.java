package at.melnemex.mbanking.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.fragments.FaqImprintFragment;

/**
 * Help, FAQ and imprint (drawer item 12, no login needed): hosts the FAQ and imprint fragment
 * (layout fragment_faqimprint); its menu opens the licences.
 */
public class FaqImprintActivity extends MaterialNavigationDrawerActivity {

    @Override
    public String getScreenName() {
        return "FAQ Imprint Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faq_imprint_activity);
        setTitle(R.string.actionbar_title_faq_imprint);
        setupToolbar(R.id.app_toolbar);
        setupDrawer(12);
        // showContentFragment adds the fragment only when R.id.content is empty, so a recreated
        // activity keeps its restored fragment.
        showContentFragment(new FaqImprintFragment());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.imprint_menu, menu);
        // Returning true makes the imprint menu show.
        return true;
    }

    /**
     * The menu's licences item opens the open-source licences.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_license) {
            startActivity(new Intent(this, LicenseActivity.class));
            return true;
        }
        // Other items are left to the base class.
        return super.onOptionsItemSelected(item);
    }
}
