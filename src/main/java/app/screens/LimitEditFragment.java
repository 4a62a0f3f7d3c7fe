/*
 * Shows the electronic-cash limit edit form and submits it. onCreate takes the view-model factory,
 * banking service and backend service from the Dagger component before calling super. It then
 * unwraps the LimitEdit passed under "edit" as a prepare-only edit and gives it to the view model
 * only on a first creation. The confirm button sends the view model's current edit to the backend
 * with the session id. On success it stores the returned pre-contract reference and navigates to
 * ElectronicCashLimitFragment; on failure it fills the error text. Subscriptions are cleared when
 * the view is destroyed.
 */
package app.screens;

import androidx.databinding.library.baseAdapters.BR;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.ElectronicCashContractDocument;
import at.melnemex.mbanking.models.eservice.limit.LimitEdit;
import at.melnemex.mbanking.services.backend.BackendErrorCode;
import at.melnemex.mbanking.services.backend.BackendService;

import api.ApiException;
import dagger.internal.Preconditions;
import app.databinding2.TransferLimitBindingBase;
import app.di.AppComponent2;
import app.core2.ErrorMessages;
import app.factory.ViewModelFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.parceler.Parcels;
import app.repository.BankingService;
import io.reactivex.disposables.CompositeDisposable;
import app.viewmodel.LimitEditContract;
import app.viewmodel.LimitEditViewModel2;

public class LimitEditFragment extends BaseEServiceFragment {

    public Logger logger = LoggerFactory.getLogger(LimitEditFragment.class);

    public CompositeDisposable disposables = new CompositeDisposable();

    public TransferLimitBindingBase binding;

    public BackendService backendService;
    public BankingService session;

    public ViewModelFactory viewModelFactory;

    public LimitEditContract viewModel;

    public LimitEdit limitEdit;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // All dependencies are resolved before super.onCreate runs. Each checkNotNull throws a
        // NullPointerException with the given message if the component returns null.
        AppComponent2 daggerAppComponent = (AppComponent2) getComponent();
        this.viewModelFactory = daggerAppComponent.providerMap();
        BankingService accountRepository = daggerAppComponent.dependencies.getBankingDataRepository();
        Preconditions.checkNotNull(accountRepository, "Cannot return null from a non-@Nullable component method");
        this.session = accountRepository;
        BackendService service = daggerAppComponent.dependencies.getBackendService();
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
        this.backendService = service;
        this.viewModel = new ViewModelProvider(this, this.viewModelFactory).get(LimitEditViewModel2.class);

        super.onCreate(savedInstanceState);

        this.limitEdit = (LimitEdit) Parcels.unwrap(getArguments().getParcelable("edit"));
        // The unwrapped edit is flagged prepare-only before it reaches the view model or, through
        // the confirm button, the backend.
        limitEdit.setPrepareOnly(true);

        // With saved state, the retained view model keeps the values the user changed, so the
        // argument copy is pushed only on a first creation.
        if (savedInstanceState == null) {
            viewModel.setLimitEdit(limitEdit);
        }

        // Every contract document in the unwrapped edit is reset to unchecked on each creation,
        // saved state or not.
        for (ElectronicCashContractDocument electronicCashContractDocument : limitEdit.getContractDocuments()) {
            electronicCashContractDocument.setChecked(false);
        }

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The base view is created first; the form root is later added to the inherited content
        // container, and that container is returned as the fragment's view.
        super.onCreateView(layoutInflater, viewGroup, bundle);


        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_limit, viewGroup, false);
        binding.setVariable(BR.viewModel, this.viewModel);

        // The authentication method name sets the step count: "xtan" and "token" give 3 steps,
        // "kobil" gives 2, and any other name leaves the widget unchanged.
        String authID = session.getAuthenticationMethod().getMethodName();
        if (authID.equals("xtan")) {
            binding.stepWidget.setSteps(3);
        } else if (authID.equals("token")) {
            binding.stepWidget.setSteps(3);
        } else if (authID.equals("kobil")) {
            binding.stepWidget.setSteps(2);
        }
        binding.setVariable(BR.viewModel, this.viewModel);
        binding.errorText.setVisibility(View.GONE);

        // Confirm reads the edit from the view model into the inherited edit field, so the
        // pre-contract reference set on success ends up on that same object.
        binding.buttons.confirm.setOnClickListener( v -> {
            edit = viewModel.getLimitEdit();
            disposables.add(backendService.updateElectronicCashLimit(session.getSessionId(), (LimitEdit) edit)
                    .doOnSubscribe(disposable -> {
                        binding.buttons.confirm.setEnabled(false);
                        setProgressVisible(true);
                    })
                    .doFinally(() -> {
                        binding.buttons.confirm.setEnabled(true);
                        setProgressVisible(false);
                    }).subscribe((response -> {
                        binding.errorText.setVisibility(View.GONE);
                        ((LimitEdit) edit).setPreContractReference(response.getPreContractReference());
                        navigateTo(ElectronicCashLimitFragment.class);
                    }), this::showError)
            );
        });

        // Cancel hands the edit unwrapped in onCreate back to the view model.
        binding.buttons.cancel.setOnClickListener( v -> {
            viewModel.setLimitEdit(limitEdit);
        });

        addToContentContainer(binding.getRoot());

        return container;
    }

    /**
     * The generic error text is always set first. It is replaced by the backend's own message only
     * when the error's code maps to IMPEDE_NO_POPUP; any other code, or a throwable without a
     * backend result, keeps the generic text.
     */
    public void showError(Throwable th) throws Exception {
        binding.errorText.setText(R.string.alert_generic_unknown_error);
        binding.errorText.setVisibility(View.VISIBLE);

        ApiException error = ErrorMessages.asBackendException(th);
        if (error != null && error.result != null) {
            BackendErrorCode code = BackendErrorCode.getByStatusCode(error.result.getCode());
            if (BackendErrorCode.IMPEDE_NO_POPUP.equals(code)) {
                binding.errorText.setText(error.result.getMessage());
            }
        }
    }

    @Override
    public void onDestroyView() {
        // clear disposes pending requests so their callbacks cannot touch a destroyed binding, and
        // unlike dispose it leaves the container usable for the next view.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public String getScreenName() {
        return "Limit Form Screen";
    }
}
