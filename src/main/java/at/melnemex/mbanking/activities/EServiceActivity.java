/*
 * Unwraps the "extra" parcel once just to test its type: a GeoControlEdit opens the geo control
 * form, any other content the limit start screen. The still-wrapped Parcelable is passed unchanged
 * as the chosen fragment's "edit" argument. This runs only while R.id.content is empty, so after
 * recreation the restored fragment, possibly one navigated to later, keeps its place.
 */
package at.melnemex.mbanking.activities;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.eservice.geocontrol.GeoControlEdit;

import org.parceler.Parcels;

import app.screens.GeoControlFormFragment;
import app.screens.LimitInitialFragment;

/**
 * Card services (e-service orders): the edit handed over as "extra" (wrapped GeoControlEdit or
 * LimitEdit) starts the geo control form or the limit change; the e-service fragments then
 * navigate on inside this activity's content.
 */
public class EServiceActivity extends MelneMexBaseActivity {

    @Override
    public String getScreenName() {
        return "EService Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.electroniccash_overview_activity);
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            Parcelable edit = getIntent().getParcelableExtra("extra");
            // The type decides the screen; for example a wrapped LimitEdit is not a GeoControlEdit
            // and so opens LimitInitialFragment.
            Fragment fragment = Parcels.unwrap(edit) instanceof GeoControlEdit ? new GeoControlFormFragment() : new LimitInitialFragment();
            Bundle args = new Bundle();
            // The wrapper, not the unwrapped object, goes into the arguments, since a Bundle needs
            // a Parcelable and the fragment unwraps it again itself.
            args.putParcelable("edit", edit);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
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
