/*
 * Loads the customer's adviser from the banking service once the view exists, then fills the card
 * with the name and contact buttons. A progress indicator shows while loading and is hidden when
 * the request ends, whatever the outcome. On failure the message text shows the error and the
 * adviser card stays hidden. The fetched adviser is kept in a field that the mail and call
 * handlers read, and the subscription is cleared along with the view.
 */
package at.melnemex.mbanking.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.FinderActivity;
import at.melnemex.mbanking.models.Adviser;

import app.core2.ErrorMessages;
import app.di.AppComponent2;
import app.repository.BankingService;
import app.screens.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Contact and feedback: the customer's personal adviser with buttons to mail and to call, and the
 * finder of ATMs and branches.
 */
public class AdviserFragment extends BaseFragment {

    public BankingService bankingService;
    /**
     * Holds the adviser request so it can be dropped in onDestroyView; clear, unlike dispose,
     * leaves the container usable when the view is created again.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public Adviser adviser;
    public View container;
    public View progress;
    public TextView nameView;
    public TextView messageView;
    public View emailButton;
    public View phoneButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bankingService = ((AppComponent2) getComponent()).dependencies.getBankingDataRepository();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.adviser_fragment, parent, false);
        container = view.findViewById(R.id.adviser_container);
        progress = view.findViewById(R.id.adviser_loading_progress);
        nameView = view.findViewById(R.id.name);
        messageView = view.findViewById(R.id.message);
        emailButton = view.findViewById(R.id.button_email_branch);
        phoneButton = view.findViewById(R.id.button_phone_branch);
        emailButton.setOnClickListener(v -> sendMail());
        phoneButton.setOnClickListener(v -> call());
        view.findViewById(R.id.finder_button).setOnClickListener(v -> startActivity(new Intent(getActivity(), FinderActivity.class)));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        container.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        // Results are delivered on the main thread because the callbacks touch views; doFinally
        // hides the progress after success and after error alike.
        disposables.add(bankingService.fetchAdviser()
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> progress.setVisibility(View.GONE))
                .subscribe(this::showAdviser,
                        error -> messageView.setText(ErrorMessages.getErrorMessage(getContext(), error))));
    }

    public void showAdviser(Adviser adviser) {
        this.adviser = adviser;
        container.setVisibility(View.VISIBLE);
        nameView.setText(adviser.getName());
        // Each contact button is shown only when its value is present, so a button cannot be
        // tapped for a missing address or number.
        emailButton.setVisibility(adviser.getEMail() != null ? View.VISIBLE : View.GONE);
        phoneButton.setVisibility(adviser.getMachineReadablePhoneNumber() != null ? View.VISIBLE : View.GONE);
    }

    public void sendMail() {
        // Opens a mail app through a mailto link with a prefilled subject; ACTION_SENDTO limits
        // the choice to apps that handle mailto.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + adviser.getEMail()));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.adviser_mailtemplatesimplesubject));
        startActivity(intent);
    }

    public void call() {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + adviser.getMachineReadablePhoneNumber())));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }
}
