/*
 * Lets the user pick one device from a list handed over through newInstance, then finishes the
 * activity with result code 1 and the chosen device in "EXTRA_DEVICE". newInstance wraps the list
 * into the arguments. On first creation, onViewCreated posts that list to the view model, and the
 * view model's live data calls onDevicesLoaded, which fills the adapter. The adapter's click
 * listener, set in onCreateView, builds the result intent.
 */
package app.screens;

import androidx.databinding.library.baseAdapters.BR;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.AuthorizationDevice;

import app.factory.ViewModelFactory;

import app.di.AppComponent2;

import app.lzma.JsonUtil;

import java.util.List;

import app.adapters.AuthorizationDeviceAdapter;

import app.databinding2.RecyclerBindingBase;

import org.parceler.Parcels;

import app.viewmodel.DeviceListActions;
import app.viewmodel.DeviceListViewModel;

import androidx.recyclerview.widget.DividerItemDecoration;

import app.resource.Resource;
import app.resource.ResultStatus;

public class AuthorizationDeviceSelectionFragment extends BaseFragment {


    public ViewModelFactory factory;
    /**
     * Created in onCreate, before the view, so onDevicesLoaded can fill it even before the
     * RecyclerView is bound.
     */
    public AuthorizationDeviceAdapter adapter;
    public RecyclerBindingBase binding;
    public DeviceListActions viewModel;

    /**
     * The list is wrapped with Parceler under "ARG_DEVICES" and unwrapped in onViewCreated.
     */
    public static AuthorizationDeviceSelectionFragment newInstance(List<AuthorizationDevice> devices) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_DEVICES", Parcels.wrap(devices));
        AuthorizationDeviceSelectionFragment fragment = new AuthorizationDeviceSelectionFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Only SUCCESS updates the adapter. The list is cleared first so a repeated delivery replaces
     * the items rather than adding them twice.
     */
    public void onDevicesLoaded(Resource result) {
        if (!ResultStatus.ERROR.equals(result.status) && ResultStatus.SUCCESS.equals(result.status)) {
            adapter.devices.clear();
            List<AuthorizationDevice> list = (List<AuthorizationDevice>) result.data;
            adapter.devices.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2 component = (AppComponent2) getComponent();
        this.factory = component.providerMap();
        this.adapter = new AuthorizationDeviceAdapter();
        this.viewModel = new ViewModelProvider(this, factory).get(DeviceListViewModel.class);
        // Observed with the fragment as owner, so it stays registered across view recreation.
        this.viewModel.getDevicesLiveData().observe(this, this::onDevicesLoaded);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_authorization_device_selection, container, false);
        binding.setVariable(BR.viewModel, viewModel);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 1 is the vertical orientation, one divider between stacked rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), 1);
        Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.listitem_divider);
        DisplayMetrics metrics = binding.getRoot().getContext().getResources().getDisplayMetrics();
        // Converts 10 dp using the screen's horizontal density. The value is used as a left and
        // right inset, so dividers stop short of both edges.
        int margin = JsonUtil.dpToPx(metrics.xdpi, 10);
        itemDecoration.setDrawable(new InsetDrawable(d, margin, 0, margin, 0));
        binding.recyclerView.addItemDecoration(itemDecoration);
        // Selecting a row returns it as a Parceler-wrapped extra with result code 1 and closes the
        // screen.
        adapter.listener = (device) -> {
            Intent data = new Intent();
            data.putExtra("EXTRA_DEVICE", Parcels.wrap(device));
            getActivity().setResult(1, data);
            getActivity().finish();
        };
        binding.recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null state means first creation; after recreation the list is not posted again and the
        // view model keeps what it already holds.
        if (savedInstanceState == null) {
            List<AuthorizationDevice> devices = (List<AuthorizationDevice>) Parcels.unwrap(getArguments().getParcelable("ARG_DEVICES"));
            viewModel.postDevices(devices);
        }

    }
}
