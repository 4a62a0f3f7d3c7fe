/*
 * Lists the e-box messages that match a search filter passed in the fragment arguments. onCreate
 * gets the view model from the component's provider map and rebuilds the filter from its JSON.
 * onCreateView binds the layout, sets the adapter's tap listener and registers the message
 * observer, and only then calls searchMessages. Each result replaces the adapter's whole list: a
 * success fills it, and any other status leaves it empty and shows a snackbar.
 */
package at.melnemex.mbanking.fragments;

import androidx.databinding.library.baseAdapters.BR;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.EBoxMessageDetailActivity;
import at.melnemex.mbanking.models.EBoxSearchFilter;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import app.adapters.MessageListAdapter;
import app.databinding2.AccountListBinding;
import app.core2.ErrorMessages;
import app.resource.ResultStatus;
import app.screens.BaseFragment;
import app.viewmodel.EBoxMessageListViewModel;
import app.viewmodel.EboxMessageListView;

/**
 * The messages of one e-box, or of a search in it: the filter comes as JSON under "searchFilter"
 * (a filter with only the e-box uuid lists the whole box), in MessageListAdapter's rows. A tap
 * opens the message.
 */
public class EBoxMessageListFragment extends BaseFragment {

    public EboxMessageListView viewModel;
    public EBoxSearchFilter searchFilter;
    /**
     * Created with the fragment, so it outlives a recreated view; its context and listener are set
     * again in every onCreateView.
     */
    public MessageListAdapter adapter = new MessageListAdapter();
    public AccountListBinding binding;

    public static EBoxMessageListFragment newInstance(EBoxSearchFilter filter) {
        EBoxMessageListFragment fragment = new EBoxMessageListFragment();
        Bundle args = new Bundle();
        // The filter travels as a Gson JSON string and is parsed back in onCreate, so every field
        // it needs must survive a Gson round trip.
        args.putString("searchFilter", new Gson().toJson(filter));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, getComponent().providerMap()).get(EBoxMessageListViewModel.class);
        String json = getArguments() != null ? getArguments().getString("searchFilter") : null;
        // Missing arguments or a missing "searchFilter" key give an empty filter rather than a
        // null one, so searchMessages always gets an object.
        searchFilter = json != null ? new Gson().fromJson(json, EBoxSearchFilter.class) : new EBoxSearchFilter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ebox_message_list, container, false);
        // The list state (its empty text shows when the box or the search has no messages)
        binding.setVariable(BR.viewModel, viewModel);
        adapter.context = requireContext();
        adapter.listener = message -> {
            Intent intent = new Intent(getActivity(), EBoxMessageDetailActivity.class);
            intent.putExtra("message", new Gson().toJson(message));
            startActivity(intent);
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        viewModel.getMessages().observe(getViewLifecycleOwner(), resource -> {
            // Every emission hides the progress bar and clears the rows first, so a failed reload
            // shows an empty list rather than the previous rows.
            binding.progressBar.setVisibility(View.GONE);
            adapter.messages.clear();
            if (resource.status == ResultStatus.SUCCESS) {
                adapter.messages.addAll(resource.data);
            } else {
                Snackbar.make(binding.getRoot(), ErrorMessages.getGenericErrorMessage(requireContext(), resource.error), Snackbar.LENGTH_LONG).show();
            }
            adapter.notifyDataSetChanged();
        });
        // This runs on each view creation, so returning to a recreated view triggers the search
        // again.
        viewModel.searchMessages(searchFilter, true);
        return binding.getRoot();
    }
}
