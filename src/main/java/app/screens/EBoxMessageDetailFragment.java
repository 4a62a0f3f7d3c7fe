package app.screens;

import androidx.databinding.library.baseAdapters.BR;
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
import at.melnemex.mbanking.models.EBoxMessage;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import app.adapters.EBoxMessageAdapter;
import app.databinding2.ListBindingBase;
import app.di.AppComponent2;

import app.resource.ResultStatus;
import app.viewmodel.EBoxMessageDetailContract;
import app.viewmodel.EboxMessageDetailViewModel;

/**
 * One e-box message (the conversation screen): sender, date, status and subject over the messages
 * of its conversation (EBoxMessageAdapter: each message's attachments open on a tap, a message
 * that needs it is confirmed with its check box, an unread one is marked read at the bank). The
 * message comes as JSON under "message"; deleting it asks first (DialogCloseListener) and closes
 * the screen once the backend deleted it.
 */
public class EBoxMessageDetailFragment extends BaseFragment {

    public EBoxMessageDetailContract viewModel;
    public EBoxMessage message;
    public ListBindingBase binding;
    public EBoxMessageAdapter adapter = new EBoxMessageAdapter();

    /** The conversation adapter's hold on its screen (its messages show on the screen's root). */
    public static class ActionListener implements EBoxMessageAdapter.EBoxActionListener {
        public final EBoxMessageDetailFragment owner;

        public ActionListener(EBoxMessageDetailFragment owner) {
            this.owner = owner;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Scoped to this fragment, so the same view model survives a configuration change.
        viewModel = new ViewModelProvider(this, getComponent().providerMap()).get(EboxMessageDetailViewModel.class);
        String json = getArguments() != null ? getArguments().getString("message") : null;
        // A missing "message" argument leaves message null. Then nothing is loaded and the delete
        // item does nothing.
        message = json != null ? new Gson().fromJson(json, EBoxMessage.class) : null;
        AppComponent2 component = (AppComponent2) getComponent();
        adapter.eboxService = component.dependencies.getBankingDataRepository();
        adapter.downloader = component.dependencies.getDownloadHelper();
        adapter.context = requireContext();
        adapter.conversation = message;
        adapter.actionListener = new ActionListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ebox_message_detail, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        // Tied to the view's lifecycle, so the observers go away with the view and are added again
        // in the next onCreateView.
        viewModel.getDetailResult().observe(getViewLifecycleOwner(), resource -> {
            binding.progressBar.setVisibility(View.GONE);
            // The list is cleared on every result, so a failed load leaves it empty.
            adapter.clearItems();
            if (resource.status == ResultStatus.SUCCESS) {
                adapter.setItems(resource.data);
            }
            adapter.notifyDataSetChanged();
        });
        viewModel.getResult().observe(getViewLifecycleOwner(), resource -> {
            // Any status other than SUCCESS shows the failure snackbar.
            if (resource.status == ResultStatus.SUCCESS) {
                // Finishes the hosting activity, not just this fragment.
                requireActivity().finish();
            } else {
                Snackbar.make(binding.getRoot(), R.string.ebox_deletion_failed_message, Snackbar.LENGTH_LONG).show();
            }
        });

        if (message != null) {
            viewModel.loadDetail(message);
            // The binding's view model (it reads the message's texts and status)
            binding.setVariable(BR.viewModel, viewModel);
            viewModel.openLink(message.getUuid());
        }
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, R.id.menu_item_delete_ebox_message, Menu.NONE, R.string.ebox_delete_dialog_title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_delete_ebox_message && message != null) {
            ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(R.string.ebox_delete_dialog_title, R.string.ebox_delete_dialog_message,
                    R.string.ebox_delete_dialog_positive, R.string.ebox_delete_dialog_negative);
            dialog.listener = new DialogCloseListener(this);
            // Shown through the parent fragment manager under the tag "delete".
            // DialogCloseListener gets this fragment to act on the answer.
            dialog.show(getParentFragmentManager(), "delete");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
