/*
 * Lists order recipients in a RecyclerView and lets the user open, swipe and reload them. onCreate
 * takes the adapter from the component, gets the view model, observes its recipient list for the
 * whole fragment lifetime and restores the saved scroll state. onViewCreated triggers the first
 * load only on a fresh start and reapplies that scroll state. showRecipients switches between the
 * list and the error view, handleDeleteResult reacts to the view model's save result, and
 * onActivityResult reloads after the detail screen reports a save or a delete. The scroll position
 * survives through the "recycler" bundle key written in onSaveInstanceState.
 */
package app.screens;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.OrderRecipientDetailActivity;
import at.melnemex.mbanking.models.OrderRecipient;

import app.adapters.OrderRecipientAdapter;
import app.adapters.SettingsSwipeCallback;
import org.parceler.Parcels;
import androidx.recyclerview.widget.DividerItemDecoration;
import app.databinding2.ErrorRecyclerBinding;
import app.di.AppComponent2;
import app.factory.ViewModelFactory;
import app.ui.holder.ItemViewHolder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.resource.Resource;
import app.resource.ResultStatus;
import app.lzma.JsonUtil;
import app.viewmodel.OrderRecipientListViewModel;
import app.viewmodel.OrderRecipientViewModelContract;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class OrderRecipientListFragment extends BaseFragment {

    public final Logger logger = LoggerFactory.getLogger(OrderRecipientListFragment.class);

    public ViewModelFactory component4;

    /**
     * Layout-manager state read from the saved bundle in onCreate and applied in onViewCreated
     * once the view exists; null on a fresh start.
     */
    public Parcelable recyclerState;

    public OrderRecipientViewModelContract viewModel;
    public ErrorRecyclerBinding binding;

    public OrderRecipientAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AppComponent2 component = (AppComponent2) super.getComponent();
        adapter = component.orderRecipientAdapterProvider.get();

        component4 = component.providerMap();
        viewModel = new ViewModelProvider(this, component4).get(OrderRecipientListViewModel.class);
        // Uses the fragment itself as owner rather than the view lifecycle, so this observer stays
        // registered across view recreations and receives values while the fragment is started.
        viewModel.getRecipients().observe(this, this::showRecipients);

        if (savedInstanceState != null) {
            // Restore value of members from saved state
            recyclerState = savedInstanceState.getParcelable("recycler");
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_orderrecipient_list, container, false);
        binding.setVariable(BR.viewModel, viewModel);

        // Uses the view lifecycle as owner, so each recreated view registers its own observer and
        // the old one is dropped.
        viewModel.getSaveResult().observe(getViewLifecycleOwner(), recipientResource -> handleDeleteResult(recipientResource));

        // Rows can only be swiped left and cannot be dragged. The row at adapterPosition is looked
        // up in adapter.rows and passed to saveRecipient, whose result arrives in
        // handleDeleteResult.
        final SettingsSwipeCallback swipeCallback = new SettingsSwipeCallback(0, ItemTouchHelper.LEFT, new SettingsSwipeCallback.SwipeListener() {
            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int backgroundDirection, int adapterPosition) {
                // Only ItemViewHolder rows are acted on and other holder types are ignored; the
                // cast assumes the row at that position is an OrderRecipient.
                if (viewHolder instanceof ItemViewHolder) {
                    final OrderRecipient recipient = (OrderRecipient) adapter.rows.get(adapterPosition);
                    viewModel.saveRecipient(recipient);
                }

            }
        });

        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);

        // setup recycler
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        final Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.listitem_divider);
        // A 10 dp inset is converted to pixels using the horizontal screen density and applied on
        // the left and right of the divider, so divider lines stop short of both edges.
        final int padding = JsonUtil.dpToPx(binding.getRoot().getContext().getResources().getDisplayMetrics().xdpi, 10);
        itemDecoration.setDrawable(new InsetDrawable(divider, padding, 0, padding, 0));
        binding.recyclerView.addItemDecoration(itemDecoration);

        // Open detail on click
        adapter.clickListener = orderRecipient -> {
            // The tapped recipient is wrapped with Parceler and opened in the detail activity
            // under request code 1, the code onActivityResult checks.
            final Intent intent = new Intent(getActivity(), OrderRecipientDetailActivity.class);
            intent.putExtra("extra", Parcels.wrap(orderRecipient));
            startActivityForResult(intent, 1);
        };

        binding.recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    /**
     * On SUCCESS it shows a confirmation and forces a reload. On ERROR it shows an error and calls
     * notifyDataSetChanged so the swiped row is drawn back in place. Any other status does
     * nothing.
     */
    public final void handleDeleteResult(final Resource<OrderRecipient> recipientResource) {
        if (ResultStatus.SUCCESS.equals(recipientResource.status)) {
            Snackbar.make(this.getView(), R.string.orderrecipient_delete_success, Snackbar.LENGTH_LONG).show();
            viewModel.loadRecipients(true);
        }
        if (ResultStatus.ERROR.equals(recipientResource.status)) {
            Snackbar.make(this.getView(), R.string.orderrecipient_delete_error, Snackbar.LENGTH_LONG).show();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request code 1 comes from the detail screen. Result 2 means saved and 1 means deleted;
        // both force a reload with a matching message, and any other result leaves the list as is.
        if (requestCode == 1) {
            if (resultCode == 2) {
                viewModel.loadRecipients(true);
                Snackbar.make(this.getView(), R.string.orderrecipient_save_success, Snackbar.LENGTH_LONG).show();
                return;
            }
            if (resultCode == 1) {
                viewModel.loadRecipients(true);
                Snackbar.make(this.getView(), R.string.orderrecipient_delete_success, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Save UI state changes to the savedInstanceState.
        outState.putParcelable("recycler", binding.recyclerView.getLayoutManager().onSaveInstanceState());
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first load uses force false and runs only without saved state; on restoration, the
        // list comes back from the view model's existing LiveData through the fragment-scoped
        // observer.
        if (savedInstanceState == null) {
            viewModel.loadRecipients(false);
        }
        // Applied after onCreateView has set the layout manager; recyclerState is never cleared,
        // so it is applied again on each later view creation.
        if (recyclerState != null) {
            binding.recyclerView.getLayoutManager().onRestoreInstanceState(recyclerState);
        }
    }

    /**
     * On SUCCESS it makes the list visible, hides the error view and replaces the adapter's items
     * with the new data. On ERROR it hides the list and shows the timeout message with a retry
     * button. Each retry tap forces loadRecipients(true), whose result comes back here.
     */
    public final void showRecipients(final Resource<List<OrderRecipient>> listResource) {
        if (ResultStatus.SUCCESS.equals(listResource.status)) {
            final List<OrderRecipient> data = listResource.data;
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.errorView.getRoot().setVisibility(View.GONE);
            adapter.clearItems();
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
        }
        if (ResultStatus.ERROR.equals(listResource.status)) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.errorView.getRoot().setVisibility(View.VISIBLE);
            binding.errorView.retryButton.setText(R.string.list_button_retry);
            binding.errorView.messageText.setText(R.string.alert_response_timeout);
            binding.errorView.retryButton.setOnClickListener(view -> {
                viewModel.loadRecipients(true);
            });
        }
    }
}
