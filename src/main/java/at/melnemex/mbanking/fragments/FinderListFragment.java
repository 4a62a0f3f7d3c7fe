/*
 * Shows bank branches and ATMs in one searchable list, sorted by distance from the device's last
 * known location. The fragment registers itself with the hosting activity in onResume and
 * unregisters in onPause. The ATM and branch callbacks each rebuild the shared items list from
 * both sources and hand it to the adapter, which sorts and filters it. A location client connects
 * in onCreate, gives the adapter one position, re-sorts, then disconnects. Action-bar search text
 * sets the adapter's filter, and row taps go to every registered click listener as an id and type
 * pair.
 */
package at.melnemex.mbanking.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.interfaces.FinderCom;
import at.melnemex.mbanking.models.Atm;
import at.melnemex.mbanking.models.Branch;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import finder.AtmBranchListener;
import finder.BranchListener;
import finder.LifecycleListenerRegistry;
import finder.PoiClickListener;
import finder.PoiDataListener;
import poi.PoiItem;
import finder.PoiRegistryHost;

import app.adapters.PoiListAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FinderListFragment extends Fragment implements AtmBranchListener, BranchListener, PoiDataListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public static final String TAG = FinderListFragment.class.getSimpleName();
    /**
     * Built and connected in onCreate. It is disconnected after its first successful connection,
     * or in onPause if still connected.
     */
    public GoogleApiClient locationClient;
    public ListView listView;
    public AutoCompleteTextView searchText;
    public PoiListAdapter adapter;
    public List<Atm> atms;
    public List<Branch> branches;
    public List<PoiClickListener> listeners;
    /**
     * Merged list of branches followed by ATMs. The adapter is given this same list object, so
     * clearing it also changes what the adapter holds.
     */
    public List<PoiItem> items;

    public FinderListFragment() {
    }

    @Override
    public void onAtmsLoaded(List<Atm> atmList) {
        this.atms = atmList;
        // Only the ATM half is replaced; the branch list from the last delivery is reused when
        // merging.
        refreshList();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

        // Without fine-location permission the list keeps the adapter's current order, but the
        // client is still disconnected below.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Location location = LocationServices.FusedLocationApi.getLastLocation(locationClient);
            if (location != null) {
                adapter.location = location;
                adapter.sortByDistance();
                adapter.notifyDataSetChanged();
            }
        }

        // Only one position is read, so later movement of the device does not re-sort the list.
        locationClient.disconnect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onBranchesLoaded(List<Branch> branchList) {
        this.branches = branchList;
        this.refreshList();
    }

    @Override
    public void addPoiListener(PoiClickListener poiClickListener) {
        this.listeners.add(poiClickListener);
    }


    /**
     * Rebuilds from scratch, so repeated deliveries don't duplicate entries. For example, 3
     * branches and 5 ATMs give 8 items, branches first, before sorting. Filtering runs after the
     * sort, so a search typed earlier still applies to new data.
     */
    public void refreshList() {
        items.clear();
        items.addAll(branches);
        items.addAll(atms);
        // Both adapter fields are set to the same merged list, so the adapter starts from the full
        // set before applyFilter narrows it.
        adapter.allItems = adapter.visibleItems = items;
        adapter.sortByDistance();
        adapter.applyFilter();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Lists and adapter are created on attach, before onCreate starts the location client and
        // before onResume registers for data, so the callbacks find them ready.
        atms = new ArrayList();
        branches = new ArrayList();
        listeners = new ArrayList();
        items = new ArrayList();
        adapter = new PoiListAdapter(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        GoogleApiClient.Builder mLocationClientBuilder = new GoogleApiClient.Builder(getActivity());

        mLocationClientBuilder.addConnectionCallbacks(this);
        mLocationClientBuilder.addApi(LocationServices.API);

        locationClient = mLocationClientBuilder.build();
        locationClient.connect();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.finder_menu, menu);

        MenuItem menuItem = menu.findItem(R.id.finder_menu_search);
        SearchView mSearchView = (SearchView) MenuItemCompat.getActionView(menuItem);
        final MenuItem searchItem = menu.findItem(R.id.finder_menu_search);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // An empty query clears the filter
                String query = s.trim().toLowerCase();
                // Trimming makes a whitespace-only query such as "  " count as empty, and
                // lowercasing makes " ATM " filter on "atm".
                adapter.filterText = !query.equals("") ? query : null;
                adapter.applyFilter();
                adapter.notifyDataSetChanged();

                return false;
            }
        });

        searchText = (AutoCompleteTextView)mSearchView.findViewById(R.id.search_src_text);
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Filtering already happens on every keystroke, so the search key only hides the
                // keyboard; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AutoCompleteTextView textView = searchText;

                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);

                    return true;
                }

                return false;
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.finder_list_fragment, container, false);
        this.listView = (ListView)view.findViewById(R.id.finder_poi_list);
        this.listView.setAdapter(adapter);

        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                // The click index counts rows of the filtered, sorted visibleItems, so the lookup
                // has to use that list and not allItems.
                PoiItem poiItem = adapter.visibleItems.get(index);

                Iterator iterator = listeners.iterator();

                while(iterator.hasNext()) {
                    PoiClickListener listener = (PoiClickListener)iterator.next();
                    // Each listener gets its own id object built from the item's uid and type.
                    listener.onPoiClicked(new FinderCom.PoIId(poiItem.getUid(), poiItem.getPoIType()));
                }

            }
        });

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        ((PoiRegistryHost)this.getActivity()).unregisterPoiListener(this);
        ((LifecycleListenerRegistry)this.getActivity()).unregisterListener(this);

        // onConnected may already have disconnected the client, hence the check.
        if (this.locationClient.isConnected()) {
            this.locationClient.disconnect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter shares this list, so its rows are dropped until the next ATM or branch
        // delivery calls refreshList, which merges the stored atms and branches again.
        this.items.clear();
        ((PoiRegistryHost)this.getActivity()).registerPoiListener(this);
        ((LifecycleListenerRegistry)this.getActivity()).registerListener(this);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

}
