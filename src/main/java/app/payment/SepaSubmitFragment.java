/*
 * Result screen of a SEPA transfer, whose positive action starts a new SEPA transfer. onCreate
 * injects a file saver as dataSource and the banking service as featureFlags before the base
 * class's onCreate, then chooses the SEPA submit layout. onCreateView lets the base class build
 * the view and restyles both buttons on top of it.
 */
package app.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.transfer.TransferActivity;

import app.di.AppComponent2;
import app.repository.BankingService;
import app.transfer.ui.TransferResultFragment;

import app.download.FileSaver;

import dagger.internal.Preconditions;

public class SepaSubmitFragment extends TransferResultFragment {
    public static final String TAG = SepaSubmitFragment.class.getSimpleName();

    @Override
    public void onPositiveAction() {
        // Starts TransferActivity with TRANSFER_MODE set to SEPA and finishes the hosting
        // activity, so the completed flow is not left on the back stack.
        Intent intent = new Intent(getContext(), TransferActivity.class);
        intent.putExtra("TRANSFER_MODE", "SEPA");
        startActivity(intent);
        getActivity().finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppComponent2 appComponent = (AppComponent2) getComponent();
        FileSaver source = appComponent.dependencies.getDownloadHelper();
        Preconditions.checkNotNull(source, "Cannot return null from a non-@Nullable component method");
        dataSource = source;
        BankingService bankingService = appComponent.dependencies.getBankingDataRepository();
        Preconditions.checkNotNull(bankingService, "Cannot return null from a non-@Nullable component method");
        // The banking service doubles as the feature-flag source of the base class.
        featureFlags = bankingService;
        super.onCreate(savedInstanceState);
        layoutResId = R.layout.sepa_submit_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Restyle the positive and negative buttons
        getPositiveButton().setText(R.string.sepa_btn_new_sepa);
        // The positive button gets the secondary background with dark text; the negative button
        // gets the corporate color with background-colored text.
        getPositiveButton().setBackgroundColor(getContext().getResources().getColor(R.color.mat_button_secondary_background_enabled));
        getPositiveButton().setTextColor(getContext().getResources().getColor(R.color.textcolor_dark));
        getNegativeButton().setBackgroundColor(getContext().getResources().getColor(R.color.corporate));
        getNegativeButton().setTextColor(getContext().getResources().getColor(R.color.backgroundColor));

        return view;
    }
}
