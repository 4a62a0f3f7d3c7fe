/*
 * Lists the orders of one account in a recycler view. The account number and an optional card
 * index arrive as arguments and are passed to the view model in onCreate; onViewCreated observes
 * the view model's account, transfer and order-state LiveData. The account result chooses the
 * list: an electronic cash account gets the order-state adapter and a requestAuthorization call,
 * any other account gets the transfer adapter and a first submitTransfers call, which scrolling to
 * the bottom repeats with the loaded items. Tapping an item opens TransferStateDetailActivity with
 * that item as an extra.
 */
package app.screens;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.TransferStateDetailActivity;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.AEServiceOrderState;
import at.melnemex.mbanking.models.ElectronicCashAccount;
import at.melnemex.mbanking.models.Transfer;

import com.google.android.material.snackbar.Snackbar;

import app.di.AppComponent2;

import app.lzma.JsonUtil;

import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

import app.adapters.TransferListAdapter;
import app.adapters.OrderStateAdapter;

import app.databinding2.ProgressRecyclerBinding;

import org.parceler.Parcels;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.viewmodel.TransferContract;
import app.viewmodel.TransferOrdersViewModel;

import androidx.recyclerview.widget.DividerItemDecoration;

import app.resource.Resource;
import app.resource.ResultStatus;

import app.factory.ViewModelFactory;

public class TransferStateFragment extends BaseFragment {

    public static final Logger LOG = LoggerFactory.getLogger(TransferStateFragment.class);

    /**
     * Taken from the component's providerMap and used only to build the view model.
     */
    public ViewModelFactory viewModelFactory;

    /**
     * Set only from a successful account result; the scroll listener reads its number when asking
     * for more transfers.
     */
    public AAccount account;
    public ProgressRecyclerBinding binding;
    public TransferContract viewModel;
    public TransferListAdapter adapter;
    public OrderStateAdapter eServiceAdapter;

    /**
     * CARD_INDEX is stored only when non-null; getString returns null for a missing key, so the
     * view model receives null in that case as well.
     */
    public static TransferStateFragment newInstance(String accountNumber, String cardIndex) {
        Bundle args = new Bundle();
        args.putString("ACCOUNT_NUMBER", accountNumber);
        if (cardIndex != null) {
            args.putString("CARD_INDEX", cardIndex);
        }
        TransferStateFragment fragment = new TransferStateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both adapters are created once per fragment instance, while onViewCreated reassigns the
        // transfer adapter's click listener for each new view.
        eServiceAdapter = new OrderStateAdapter(getContext());
        AppComponent2 appComponent = (AppComponent2) getComponent();
        adapter = new TransferListAdapter();
        Preconditions.checkNotNull(appComponent.dependencies.getAccountFinder(), "Cannot return null from a non-@Nullable component method");
        viewModelFactory = appComponent.providerMap();
        // ViewModelProvider returns the same view model for this fragment across configuration
        // changes, but confirmAuthorization is called on every onCreate with the argument values.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(TransferOrdersViewModel.class);
        viewModel.confirmAuthorization(getArguments().getString("ACCOUNT_NUMBER"),
                getArguments().getString("CARD_INDEX"));
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.transfers_state_fragment, container,
                false);
        binding.setVariable(BR.viewModel, viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are tied to the view lifecycle, so they are removed when the view is destroyed
        // and registered again for the next view.
        viewModel.getAccountLiveData().observe(getViewLifecycleOwner(), this::onAccountChanged);
        viewModel.getTransfersLiveData().observe(getViewLifecycleOwner(), res -> showTransfers(res));
        viewModel.getOrderStatesLiveData().observe(getViewLifecycleOwner(), res -> showEServiceOrders(res));
        // The tapped transfer goes into the detail intent under the "order" key.
        adapter.listener = transfer -> {
            Intent details = new Intent(getContext(), TransferStateDetailActivity.class);
            details.putExtra("order", transfer);
            startActivity(details);
        };

        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Orientation 1 is DividerItemDecoration.VERTICAL, which draws dividers between stacked
        // rows.
        DividerItemDecoration itemDecorator = new DividerItemDecoration(getContext(), 1);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.listitem_divider);

        // 10 dp is converted to pixels with the display's horizontal dpi via JsonUtil.dpToPx; the
        // InsetDrawable then trims that many pixels off both the left and right ends of each
        // divider.
        int margin = 10;
        float xdpi = view.getContext().getResources().getDisplayMetrics().xdpi;
        margin = JsonUtil.dpToPx(xdpi, margin);

        itemDecorator.setDrawable(new InsetDrawable(drawable, margin, 0, margin, 0));
        binding.recyclerView.addItemDecoration(itemDecorator);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // The bottom is reached when the last completely visible position equals the last
                // row index; with 20 rows that is position 19. rows and items are separate adapter
                // lists, and only items is passed to the view model.
                if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == adapter.rows.size() - 1) {
                    // bottom of list!
                    Logger log = LOG;
                    // With no loaded transfers there is nothing to continue from, so reaching the
                    // bottom then requests nothing.
                    if (!adapter.items.isEmpty()) {
                        // true marks a follow-up request that carries the transfers already shown,
                        // unlike the first call in onAccountChanged.
                        viewModel.submitTransfers(account.getNumber(), true, adapter.items);
                    }
                }
            }
        });
    }

    /**
     * Results other than SUCCESS are ignored. The cast is guarded by isElectronicCashAccount; that
     * branch wraps the order and account with Parceler for the detail screen, while the other
     * branch starts transfers from an empty list, enables confirm and switches to the transfer
     * adapter.
     */
    public void onAccountChanged(Resource<AAccount> accountResource) {
        if (ResultStatus.SUCCESS.equals(accountResource.status)) {
            account = accountResource.data;
            if (account.isElectronicCashAccount()) {
                ElectronicCashAccount ecAcc = (ElectronicCashAccount) account;
                viewModel.requestAuthorization(ecAcc.getNumber(), ecAcc.getCardIndex());
                eServiceAdapter.listener = order -> {
                    Intent details = new Intent(getContext(), TransferStateDetailActivity.class);
                    details.putExtra("eservice_order", Parcels.wrap(order));
                    details.putExtra("eservice_account", Parcels.wrap(ecAcc));
                    startActivity(details);
                };
                binding.recyclerView.setAdapter(eServiceAdapter);
            } else {
                viewModel.submitTransfers(account.getNumber(), false, new ArrayList<>());
                viewModel.getConfirmEnabled().set(Boolean.TRUE);
                binding.recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * A success replaces the adapter's items in full and redraws the whole list; an error shows a
     * generic snackbar, and any other status leaves the list unchanged.
     */
    public final void showEServiceOrders(Resource<List<AEServiceOrderState>> res) {
        if (ResultStatus.SUCCESS.equals(res.status)) {
            eServiceAdapter.clearItems();
            eServiceAdapter.setItems(res.data);
            eServiceAdapter.notifyDataSetChanged();
        } else if (ResultStatus.ERROR.equals(res.status)) {
            Snackbar.make(binding.getRoot(), R.string.alert_generic_unknown_error, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Same handling as showEServiceOrders, applied to the transfer adapter.
     */
    public final void showTransfers(Resource<List<Transfer>> res) {
        if (ResultStatus.SUCCESS.equals(res.status)) {
            adapter.clearItems();
            adapter.setItems(res.data);
            adapter.notifyDataSetChanged();
        } else if (ResultStatus.ERROR.equals(res.status)) {
            Snackbar.make(binding.getRoot(), R.string.alert_generic_unknown_error, Snackbar.LENGTH_LONG).show();
        }
    }
}
