package at.melnemex.mbanking.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.EBoxMessageDetailActivity;
import at.melnemex.mbanking.models.EBoxMessage;
import at.melnemex.mbanking.models.EBoxSearchFilter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.core2.ErrorMessages;
import app.resource.ResultStatus;
import app.screens.BaseFragment;
import app.viewmodel.EBoxMessageListViewModel;
import app.viewmodel.EboxMessageListView;

/**
 * The messages of one e-box, or of a search in it: the filter comes as JSON under "searchFilter"
 * (a filter with only the e-box uuid lists the whole box). A tap opens the message.
 */
public class EBoxMessageListFragment extends BaseFragment {

    public EboxMessageListView viewModel;
    public EBoxSearchFilter searchFilter;
    public List<EBoxMessage> messages = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    public TextView emptyView;

    public static EBoxMessageListFragment newInstance(EBoxSearchFilter filter) {
        EBoxMessageListFragment fragment = new EBoxMessageListFragment();
        Bundle args = new Bundle();
        args.putString("searchFilter", new Gson().toJson(filter));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, getComponent().providerMap()).get(EBoxMessageListViewModel.class);
        String json = getArguments() != null ? getArguments().getString("searchFilter") : null;
        searchFilter = json != null ? new Gson().fromJson(json, EBoxSearchFilter.class) : new EBoxSearchFilter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ebox_message_list, container, false);
        ListView list = view.findViewById(R.id.statement_list);
        emptyView = view.findViewById(R.id.empty);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, item, position, id) -> {
            Intent intent = new Intent(getActivity(), EBoxMessageDetailActivity.class);
            intent.putExtra("message", new Gson().toJson(messages.get(position)));
            startActivity(intent);
        });
        viewModel.getMessages().observe(getViewLifecycleOwner(), resource -> {
            adapter.clear();
            messages.clear();
            if (resource.status == ResultStatus.SUCCESS) {
                messages.addAll(resource.data);
                for (EBoxMessage message : messages) {
                    adapter.add(message.getSubject());
                }
                emptyView.setText(((EBoxMessageListViewModel) viewModel).emptyText.get());
                emptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                emptyView.setText(ErrorMessages.getGenericErrorMessage(requireContext(), resource.error));
                emptyView.setVisibility(View.VISIBLE);
            }
        });
        viewModel.searchMessages(searchFilter, true);
        return view;
    }
}
