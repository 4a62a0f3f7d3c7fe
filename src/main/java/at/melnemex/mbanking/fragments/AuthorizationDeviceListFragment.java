/*
 * Lists the user's authorization devices from a view model that reloads on every resume, so
 * returning from the add or detail screen shows current data. The layout is data-bound to the view
 * model. The device list result is observed for the view's lifetime and pushed into the adapter,
 * and any result that is not a success goes to the hosting activity's error handling. Tapping a
 * row opens the device detail with the device wrapped by Parceler, and the menu item opens the add
 * screen.
 */
package at.melnemex.mbanking.fragments;

import androidx.databinding.library.baseAdapters.BR;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.AddAuthorizationDeviceActivity;
import at.melnemex.mbanking.activities.AuthorizationDeviceDetailActivity;
import at.melnemex.mbanking.activities.MelneMexBaseActivity;
import at.melnemex.mbanking.models.AuthorizationDevice;

import java.util.List;

import org.parceler.Parcels;

import app.adapters.AuthorizationDeviceListAdapter;
import app.databinding2.RecyclerProgressBindingBase;
import app.resource.Resource;
import app.resource.ResultStatus;
import app.screens.BaseFragment;
import app.viewmodel.AuthorizationDeviceListViewModel;

/**
 * The authorization devices of the user, loaded fresh each time the screen shows (progress and
 * empty text from the view model); a tapped device opens its detail, the menu adds a device.
 */
public class AuthorizationDeviceListFragment extends BaseFragment {

    public AuthorizationDeviceListViewModel viewModel;
    public RecyclerProgressBindingBase binding;
    public AuthorizationDeviceListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The view model comes from the component's provider map and is scoped to this fragment,
        // so it survives configuration changes along with the fragment.
        viewModel = new ViewModelProvider(this, getComponent().providerMap()).get(AuthorizationDeviceListViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_authorization_device_list, container, false);
        binding.setVariable(BR.viewModel, viewModel);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AuthorizationDeviceListAdapter();
        adapter.listener = device -> startActivity(new Intent(getActivity(), AuthorizationDeviceDetailActivity.class)
                .putExtra("arg_device", Parcels.wrap(device)));
        binding.recyclerView.setAdapter(adapter);
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so no
        // update reaches a dead binding.
        viewModel.getDeviceListResult().observe(getViewLifecycleOwner(), this::onDevicesLoaded);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, including the first display
        // right after onCreateView.
        viewModel.loadDevices(true);
    }

    public void onDevicesLoaded(Resource<List<AuthorizationDevice>> result) {
        // Any status other than SUCCESS is handed to the activity as an error, which requires the
        // host to be a MelneMexBaseActivity for the cast to hold.
        if (ResultStatus.SUCCESS.equals(result.status)) {
            adapter.devices = result.data;
            adapter.notifyDataSetChanged();
        } else {
            ((MelneMexBaseActivity) getActivity()).handleResultError(result.error);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_authorization_device_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_add_device) {
            startActivity(new Intent(getActivity(), AddAuthorizationDeviceActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
