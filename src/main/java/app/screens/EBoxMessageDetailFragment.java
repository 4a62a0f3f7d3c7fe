package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.EBoxMessage;
import at.melnemex.mbanking.models.EBoxMessageDetail;

import com.google.gson.Gson;

import app.resource.ResultStatus;
import app.viewmodel.EBoxMessageDetailContract;
import app.viewmodel.EboxMessageDetailViewModel;

/**
 * One e-box message: sender and date, status, subject and the texts of its conversation. The
 * message comes as JSON under "message"; deleting it asks first (DialogCloseListener) and closes
 * the screen once the backend deleted it.
 */
public class EBoxMessageDetailFragment extends BaseFragment {

    public EBoxMessageDetailContract viewModel;
    public EBoxMessage message;
    public TextView dateView;
    public TextView statusView;
    public TextView subjectView;
    public LinearLayout detailsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        viewModel = new ViewModelProvider(this, getComponent().providerMap()).get(EboxMessageDetailViewModel.class);
        String json = getArguments() != null ? getArguments().getString("message") : null;
        message = json != null ? new Gson().fromJson(json, EBoxMessage.class) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ebox_message_detail, container, false);
        dateView = view.findViewById(R.id.title);
        statusView = view.findViewById(R.id.message);
        subjectView = view.findViewById(R.id.subject);
        detailsView = view.findViewById(R.id.list_item);

        viewModel.getDetailResult().observe(getViewLifecycleOwner(), resource -> {
            detailsView.removeAllViews();
            if (resource.status == ResultStatus.SUCCESS) {
                for (EBoxMessageDetail detail : resource.data) {
                    TextView text = new TextView(getContext());
                    text.setText(detail.getText());
                    detailsView.addView(text);
                }
            }
        });
        viewModel.getResult().observe(getViewLifecycleOwner(), resource -> {
            if (resource.status == ResultStatus.SUCCESS) {
                requireActivity().finish();
            } else {
                statusView.setText(R.string.ebox_deletion_failed_message);
            }
        });

        if (message != null) {
            viewModel.loadDetail(message);
            dateView.setText(viewModel.getDateText().get());
            statusView.setText(viewModel.getSubjectText().get());
            subjectView.setText(viewModel.getBodyText().get());
            viewModel.openLink(message.getUuid());
        }
        return view;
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
            dialog.show(getParentFragmentManager(), "delete");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
