/*
 * Result screen of the own-account transfer. onCreate hands a file saver and the banking service
 * to the shared result fragment before the base's onCreate. onCreateView restyles the two buttons
 * once the base has built the view. The positive action starts a fresh transfer in self mode and
 * closes the current activity, so the finished flow is not left on the back stack.
 */
package app.selftransfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.transfer.TransferActivity;

import app.download.FileSaver;
import app.di.AppComponent2;
import app.repository.BankingService;
import app.transfer.ui.TransferResultFragment;
import dagger.internal.Preconditions;

public class SelfTransferSubmitFragment extends TransferResultFragment {

    public static final String TAG = SelfTransferSubmitFragment.class.getSimpleName();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppComponent2 component = (AppComponent2) this.getComponent();
        // Both dependencies come from the component, and each is null-checked before it is stored.
        FileSaver fileSaver = component.dependencies.getDownloadHelper();
        Preconditions.checkNotNull(fileSaver, "Cannot return null from a non-@Nullable component method");
        this.dataSource = fileSaver;
        BankingService bankingService = component.dependencies.getBankingDataRepository();
        Preconditions.checkNotNull(bankingService, "Cannot return null from a non-@Nullable component method");
        this.featureFlags = bankingService;
        // dataSource and featureFlags are assigned before super.onCreate; layoutResId is set only
        // after it.
        super.onCreate(savedInstanceState);
        this.layoutResId = R.layout.selftransfer_submit_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The buttons are styled only after super.onCreateView returns, once the base has built
        // the layout.
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        getPositiveButton().setText(R.string.selftransfer_btn_new_selftransfer);
        // The positive button gets the secondary background with dark text; the negative button
        // gets the corporate color with the background color as its text. Resources.getColor(int)
        // here ignores the theme.
        getPositiveButton().setBackgroundColor(getContext().getResources().getColor(R.color.mat_button_secondary_background_enabled));
        getPositiveButton().setTextColor(getContext().getResources().getColor(R.color.textcolor_dark));
        getNegativeButton().setBackgroundColor(getContext().getResources().getColor(R.color.corporate));
        getNegativeButton().setTextColor(getContext().getResources().getColor(R.color.backgroundColor));
        return layout;
    }

    @Override
    public void onPositiveAction() {
        // TransferActivity is started with TRANSFER_MODE set to SELF, and finish() then closes the
        // hosting activity behind it.
        Intent intent = new Intent(this.getContext(), TransferActivity.class);
        intent.putExtra("TRANSFER_MODE", "SELF");
        startActivity(intent);
        this.getActivity().finish();
    }
}
