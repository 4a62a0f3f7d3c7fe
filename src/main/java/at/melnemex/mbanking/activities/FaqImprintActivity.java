package at.melnemex.mbanking.activities;

import android.os.Bundle;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.fragments.FaqImprintFragment;

/**
 * Help, FAQ and imprint (drawer item 12, no login needed): hosts the FAQ and imprint fragment
 * (layout fragment_faqimprint).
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
        showContentFragment(new FaqImprintFragment());
    }
}
