/*
 * Stands between its fragments and the content repository. Lists register as AtmBranchListeners,
 * and every registration starts a new load that pushes the ATMs and then the branches to all
 * registered listeners. Screens registered as PoiDataListeners get this activity as their click
 * listener once, and a click opens a detail only while at least one of them is registered as
 * shown. All loads are kept in one CompositeDisposable that onDestroy clears.
 */
package at.melnemex.mbanking.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.interfaces.FinderCom;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.content.ContentRepository;
import app.screens.AtmDetailFragment;
import app.screens.BranchDetailFragment;
import at.melnemex.mbanking.fragments.FinderListFragment;
import finder.AtmBranchListener;
import finder.LifecycleListenerRegistry;
import finder.PoiClickListener;
import finder.PoiDataListener;
import finder.PoiRegistryHost;
import io.reactivex.disposables.CompositeDisposable;
import poi.PoiItem;

/**
 * Lists the ATMs and branches; poiRepository is the content repository they are synchronised into.
 * A registered list gets them on each registration; a point picked in it opens its ATM or branch
 * detail in place of the list (back returns to the list).
 */
public class FinderListActivity extends MelneMexBaseActivity implements PoiRegistryHost, LifecycleListenerRegistry, PoiClickListener {
    public ContentRepository poiRepository;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Every registration triggers a load delivered to all listeners, so with two lists registered
     * the second registration hands the data to the first one again as well.
     */
    public List<AtmBranchListener> listeners = new ArrayList<>();
    /** Screens handed this activity as their click listener (once each), and those now shown. */
    public Set<PoiDataListener> poiScreens = new HashSet<>();
    public Set<PoiDataListener> shownScreens = new HashSet<>();


    @Override
    public String getScreenName() {
        return "Finder List Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finder_list_activity);
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, new FinderListFragment()).commit();
        }
    }

    @Override
    public void registerListener(AtmBranchListener listener) {
        listeners.add(listener);
        // one after the other: the first may sync the content, the second then reads the cache
        disposables.add(poiRepository.getAtms().doOnNext(atms -> {
            // Iterating a copy lets a listener unregister itself inside its callback without a
            // ConcurrentModificationException on listeners.
            for (AtmBranchListener each : new ArrayList<>(listeners)) {
                each.onAtmsLoaded(atms);
            }
        }).concatMap(atms -> poiRepository.getBranches()).subscribe(branches -> {
            for (AtmBranchListener each : new ArrayList<>(listeners)) {
                each.onBranchesLoaded(branches);
            }
        }, this::handleResultError));
    }

    @Override
    public void unregisterListener(AtmBranchListener listener) {
        // A load already running is not stopped; since delivery copies the current list, a removed
        // listener is just skipped.
        listeners.remove(listener);
    }

    @Override
    public void registerPoiListener(PoiDataListener screen) {
        // Set.add returns false for a screen seen before, so a screen that registers again after
        // unregistering is marked shown but not handed this activity a second time.
        shownScreens.add(screen);
        if (poiScreens.add(screen)) {
            screen.addPoiListener(this);
        }
    }

    @Override
    public void unregisterPoiListener(PoiDataListener screen) {
        // Only the shown set shrinks; the screen stays in poiScreens and keeps this activity as
        // its click listener.
        shownScreens.remove(screen);
    }

    @Override
    public void onPoiClicked(FinderCom.PoIId poi) {
        // Clicks that arrive once every screen has unregistered are ignored and open nothing.
        if (shownScreens.isEmpty()) {
            return;
        }
        // A kind of ATM picks the ATM detail; every other kind picks the branch detail.
        Fragment detail = poi.kind == PoiItem.PoiType.ATM ? new AtmDetailFragment() : new BranchDetailFragment();
        Bundle args = new Bundle();
        args.putString("id", poi.identifier);
        detail.setArguments(args);
        // addToBackStack(null) lets back pop the detail and bring the list back; without it back
        // would leave the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, detail).addToBackStack(null).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes every load started by registerListener, so no listener is called after
        // the activity is gone.
        disposables.clear();
    }
}
