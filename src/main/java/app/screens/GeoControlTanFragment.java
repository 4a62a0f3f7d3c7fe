/*
 * TAN step of the geo-control flow. Both requests send the same geo-control update with the
 * session id and the current edit. Both show the progress overlay on subscribe and hide it when
 * the call ends either way. The TAN request stores the returned transaction reference and marks
 * the TAN as requested. The commit request ends the session locally, stores the order document
 * link on the edit and moves to the submit screen, which receives that edit. Errors that map to a
 * backend error go to the activity's handler; other errors mark the TAN field as failed with a
 * no-connection message.
 */
package app.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.MelneMexBaseActivity;
import at.melnemex.mbanking.models.eservice.geocontrol.GeoControlEdit;
import at.melnemex.mbanking.services.backend.BackendErrorCode;
import at.melnemex.mbanking.services.backend.BackendService;

import app.di.AppComponent2;

import app.repository.BankingService;

import app.core2.ErrorMessages;

import api.ApiException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.reactivex.internal.functions.Functions;

public class GeoControlTanFragment extends TanInputFragment {

	public static final Logger LOG = LoggerFactory.getLogger(GeoControlTanFragment.class);

	@Override
	@SuppressWarnings("checkstyle:JavadocMethod")
	public void onCreate(@Nullable Bundle savedInstanceState) {

		// Services are assigned before super.onCreate, so they are in place when the parent's
		// setup runs; a null from the component throws at once.
		AppComponent2 component = (AppComponent2) getComponent();
		BankingService bankingService = component.dependencies.getBankingDataRepository();
		dagger.internal.Preconditions.checkNotNull(bankingService, "Cannot return null from a non-@Nullable component method");
		this.bankingService = bankingService;
		BackendService service = component.dependencies.getBackendService();
		dagger.internal.Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
		this.backendService = service;
		super.onCreate(savedInstanceState);
		GeoControlEdit geoControlEdit = GeoControlEdit.class.cast(edit);
	}

	@Override
	public Class<? extends BaseEServiceFragment> getResultClass() {
		return GeoControlConfirmFragment.class;
	}

	@Override
	public io.reactivex.disposables.Disposable createCommitRequest() {
		return backendService.updateGeoControlState(bankingService.getSessionId(), ((GeoControlEdit) edit))
				.doOnSubscribe(disposable -> setProgressVisible(true))
				.doFinally(() -> setProgressVisible(false))
				.subscribe(geoControlOrderResponse -> {

					bankingService.logoutLocally();
					// The link must be on the edit before navigateTo, because navigateTo packs the
					// edit into the next screen's arguments.
					edit.setOrderDocumentUrl(geoControlOrderResponse.getOrderDocumentUrl());
					navigateTo(GeoControlSubmitFragment.class);

				}, this::handleTanError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
	}

	@Override
	public io.reactivex.disposables.Disposable createTanRequest() {
		return backendService.updateGeoControlState(bankingService.getSessionId(), ((GeoControlEdit) edit))
				.doOnSubscribe(disposable -> setProgressVisible(true))
				.doFinally(() -> setProgressVisible(false))
				.subscribe(geoControlOrderResponse -> {
					edit.setTxReference(geoControlOrderResponse.getTxReference());
					// Set only on success, so a failed request leaves the TAN not requested.
					tanRequested = true;
				}, throwable -> {
					final ApiException error = ErrorMessages.asBackendException(throwable);
					if (error != null) {
						((MelneMexBaseActivity) getActivity()).handleResultError(error);
					} else {
						// Reached when the error does not map to a backend error; the field is
						// marked as failed and the generic no-connection text is shown.
						tanInput.setBackgroundDrawable(getResources().getDrawable(R.drawable.etxt_inputform_failure));
						errorView.setText(getString(R.string.error_no_connection_no_data));
						errorView.setVisibility(View.VISIBLE);
					}
				}, Functions.EMPTY_ACTION, Functions.emptyConsumer());
	}

	/**
	 * For a mapped backend error, the field is marked inline only when the activity reports the
	 * error as handled and its code is the no-popup code. The backend message is then shown, the
	 * field gets focus and the keyboard is forced open. Any other mapped error is left to the
	 * activity.
	 */
	public void handleTanError(Throwable throwable) throws Exception {
		final ApiException error = ErrorMessages.asBackendException(throwable);
		if (error != null) {
			boolean result = ((MelneMexBaseActivity) getActivity()).handleResultError(error);

			if (result) {
				BackendErrorCode errorCode = BackendErrorCode.getByStatusCode(error.result.getCode());
				if (BackendErrorCode.IMPEDE_NO_POPUP.equals(errorCode)) {

					tanInput.setBackgroundDrawable(getResources().getDrawable(R.drawable.etxt_inputform_failure));
					errorView.setText(error.result.getMessage());
					errorView.setVisibility(View.VISIBLE);
					tanInput.requestFocus();
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
							Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInputFromWindow(tanInput.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
				}
			}
		} else {
			tanInput.setBackgroundDrawable(getResources().getDrawable(R.drawable.etxt_inputform_failure));
			errorView.setText(getString(R.string.error_no_connection_no_data));
			errorView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public String getScreenName() {
		return "GeoControl TAN Screen";
	}

}
