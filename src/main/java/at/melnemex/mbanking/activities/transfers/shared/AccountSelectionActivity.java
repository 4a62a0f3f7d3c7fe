/*
 * Lets a signed-in user pick an account and hands the chosen id back to the launching screen as an
 * activity result. onCreate closes the screen at once when the session manager reports no login;
 * otherwise it inflates the layout, adds the selection fragment and sets up the action bar. The
 * fragment reports a pick through onAccountSelected. Back and the up arrow also return RESULT_OK,
 * but with the launching intent, so the caller has to look for the selection extra rather than
 * rely on the result code.
 */
package at.melnemex.mbanking.activities.transfers.shared;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.MelneMexBaseActivity;

import app.transfer.ui.AccountSelectionFragment;

public class AccountSelectionActivity extends MelneMexBaseActivity implements AccountSelectionFragment.AccountSelectionListener {

    public AccountSelectionFragment accountFragment;


    /**
     * Called by the hosted fragment; the id travels under the extra key accountNumberSelection,
     * which the caller must read from the result intent.
     */
    @Override
    public void onAccountSelected(String customerId) {
        Intent intent = new Intent();
        intent.putExtra("accountNumberSelection", customerId);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // Hands back the intent that started this screen, so any extras the caller passed in come
        // back unchanged and no selection extra is added.
        setResult(RESULT_OK, getIntent());
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a session the screen finishes before any layout is set, so no fragment is
        // created and the caller receives the default RESULT_CANCELED.
        if (sessionManager.isAuthenticated()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            setContentView(R.layout.self_transfer_activity);

            setupToolbar(R.id.app_toolbar);
            // The fragment is tagged with its simple class name, so it can be found again through
            // the fragment manager by that tag.
            accountFragment = new AccountSelectionFragment();
            //initialize the fragment to be hosted by the activity
            fragmentManager.beginTransaction()
                    .add(R.id.content, accountFragment, accountFragment.getClass().getSimpleName())
                    .commit();

            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle(R.string.actionbar_title_choose_account);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        else{
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                // Same outcome as the back button: RESULT_OK with the launching intent and no
                // selection.
                setResult(RESULT_OK, getIntent());
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // The session can end while the screen is in the background, so it is checked again on
        // every resume; isFinishing keeps finish from being called twice.
        if(!sessionManager.isAuthenticated() && !isFinishing()){
            finish();
        }
    }

    @Override
    public String getScreenName() {
        return "Account Selection Screen";
    }
}
