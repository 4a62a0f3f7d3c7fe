/*
 * Base class for the TAN step of an e-service order, shown as step 3 of 3. It puts the TAN form
 * into the superclass container. Only while the banking session is active does it copy the
 * session's authentication method into the edit, wire the commit and abort buttons and fill the
 * info box for "xtan" or "token". For "xtan" it starts the subclass's TAN request unless
 * tanRequested is set. Commit validates the form, stores the entered TAN in the edit and runs the
 * subclass's commit request. onDestroy disposes the subscriptions and resets the transaction
 * reference.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.services.backend.BackendService;
import at.melnemex.mbanking.uielements.InfoBox;
import at.melnemex.mbanking.uielements.TransferStepWidget;

import app.repository.BankingService;

import app.tan.TanInputForm;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.util.StringHelper;

public abstract class TanInputFragment extends BaseEServiceFragment {

    public static final String TAG3 = TanInputFragment.class.getSimpleName();


    public TanInputForm tanWidget;
    public Button positiveButton;
    public Button negativeButton;
    public BankingService bankingService;
    /**
     * Prevents a second TAN request while true; this class resets it to false in onCreate and
     * onDestroy.
     */
    public boolean tanRequested = false;
    public String authenticationMethod;
    public TransferStepWidget stepWidget;
    public InfoBox infoBox;
    public EditText tanInput;
    public TextView errorView;
    public BackendService backendService;
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tanRequested = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View mContentView = inflater.inflate(R.layout.transfer_tan_fragment, container, false);
        super.addToContentContainer(mContentView);

        // All setup happens only while the session is active. Otherwise the buttons and fields stay
        // null and onCommit would fail.
        if (bankingService.isSessionActive()) {
            // set default transaction signature method
            authenticationMethod = bankingService.getAuthenticationMethod().getMethodName();
            edit.setAuthenticationMethodName(authenticationMethod);

            tanInput = (EditText) mContentView.findViewById(R.id.tan);
            errorView = (TextView) mContentView.findViewById(R.id.errorTan);

            infoBox = (InfoBox) mContentView.findViewById(R.id.infoBoxWidget);

            stepWidget = (TransferStepWidget) mContentView.findViewById(R.id.transferStepWidget);
            // Marks this screen as the third of three steps.
            stepWidget.setSteps(3);
            stepWidget.setStep(3);

            LinearLayout transferButtonContainer = (LinearLayout) mContentView.findViewById(R.id.transferButtonContainer);

            // Buttons are wired only if the layout has the button container; otherwise
            // positiveButton and negativeButton stay null.
            if (transferButtonContainer != null) {
                positiveButton = (Button) mContentView.findViewById(R.id.positive);
                positiveButton.setOnClickListener(v -> onCommit());

                negativeButton = (Button) mContentView.findViewById(R.id.negative);
                // Abort navigates to the subclass's result screen instead of popping back.
                negativeButton.setOnClickListener(v -> navigateTo(getResultClass()));
                positiveButton.setText(R.string.transfer_btn_tan_commit);
                negativeButton.setText(R.string.transfer_btn_abort);
            }

            tanWidget = new TanInputForm(getActivity(), mContentView);
            tanWidget.bindTanField();
            infoBox.setBackgroundColor(getResources().getColor(R.color.infobox_background_color_info));
            StringHelper.resetIconColor(getResources(), R.color.infobox_icon_color_info,
                    infoBox, R.drawable.icon_circle_info);

            // For any method other than xtan or token, the info box keeps only its colors and
            // icon, with no texts and no hint.
            if (authenticationMethod.equals("xtan")) {
                infoBox.setDescriptionAndColor(getString(R.string.transfer_infobox_tan_description), getResources().getColor(R.color.infobox_text_color_info));
                infoBox.setTitleAndColor(getString(R.string.transfer_infobox_tan_title), getResources().getColor(R.color.infobox_text_color_info));
                tanInput.setHint(R.string.transfer_infobox_tan_input);

                if (!tanRequested) {
                    StringHelper.newBuilder("onRequestTan, requesting tan for ").append(edit).toString();
                    // Added to disposables so that onDestroy disposes a request that is still
                    // pending.
                    disposables.add(createTanRequest());
                }
            } else if (authenticationMethod.equals("token")) {
                infoBox.setDescriptionAndColor(getString(R.string.transfer_infobox_tan_description_token), getResources().getColor(R.color.infobox_text_color_info));
                infoBox.setTitleAndColor(getString(R.string.transfer_infobox_tan_title_token), getResources().getColor(R.color.infobox_text_color_info));
                tanInput.setHint(R.string.transfer_infobox_tan_input_token);

            }

        }

        return this.container;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // dispose, unlike clear, makes the composite reject later additions, which matches the end
        // of the fragment.
        disposables.dispose();

        tanRequested = false;

        // reset the tx reference
        edit.setTxReference(null);
    }

    public final void onCommit() {
        StringHelper.newBuilder("onRequestSignature, requesting signature for ").append(edit).toString();

        // Nothing is sent unless the TAN widget accepts the input.
        if (tanWidget.validate()) {
            hideKeyboard();

            // Only xtan keeps the edit's transaction reference; other methods, such as token,
            // commit without one.
            if (!"xtan".equals(authenticationMethod)) {
                edit.setTxReference(null);
            }

            edit.setTan(tanInput.getText().toString());

            disposables.add(createCommitRequest());

        }
    }

    /**
     * Subclass hooks: createTanRequest runs for xtan, createCommitRequest runs on commit, and
     * getResultClass names the screen that abort opens.
     */
    public abstract Disposable createTanRequest();
    public abstract Disposable createCommitRequest();
    public abstract Class<? extends BaseEServiceFragment> getResultClass();
}
