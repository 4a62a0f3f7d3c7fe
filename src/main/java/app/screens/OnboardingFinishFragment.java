/*
 * Closing onboarding screen: it passes the success flag from its arguments to the onboarding view
 * model, binds that model into the layout and shows an optional one-time message. When the model
 * emits a return link, it opens the link and finishes the activity. onCreate reads the arguments
 * and creates the model. onCreateView needs that model for binding, and onViewCreated needs both
 * the binding and the model.
 */
package app.screens;

import androidx.databinding.library.baseAdapters.BR;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import at.melnemex.mbanking.R;

import com.google.android.material.snackbar.Snackbar;

import app.di.AppComponent2;

import app.databinding2.ButtonBinding;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import kotlin.jvm.internal.Intrinsics;

import app.viewmodel.PrivatraOnboardingContract;
import app.viewmodel.PrivatraOnboardingViewModel;

import app.livedata.EventLiveData;

import app.factory.ViewModelFactory;

public final class OnboardingFinishFragment extends BaseFragment {

	public static final Logger LOG = LoggerFactory.getLogger(OnboardingFinishFragment.class);

	public String message;

	public PrivatraOnboardingContract viewModel;
	public ViewModelFactory viewModelFactory;
	public ButtonBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewModelFactory = ((AppComponent2) getComponent()).providerMap();
		viewModel = new ViewModelProvider(this, viewModelFactory).get(PrivatraOnboardingViewModel.class);
		// Boxed so that missing arguments skip the result call; when arguments exist but lack the
		// key, getBoolean returns false and a failed result is shown.
		Boolean success = null;

		Bundle arguments = getArguments();
		if (arguments != null) {
			success = arguments.getBoolean("success");
		}

		Bundle arguments2 = getArguments();
		// The snackbar text is optional; null means no message is shown when the view is created.
		this.message = arguments2 != null ? arguments2.getString("snackbar_message") : null;

		if (success != null) {
			final boolean successCopy = success;
			viewModel.showOnboardingResult(successCopy);
		}


	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_finish_privatra_onboarding,
				container, false);
		Intrinsics.checkNotNullExpressionValue(viewDataBinding, "DataBindingUtil.inflate(\u2026arding, container, false)");
		this.binding = (ButtonBinding) viewDataBinding;

		// Late-init guards: Intrinsics.throwUninitializedPropertyAccessException reports the uninitialised property, and the null throw is never
		// reached when it throws.
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw (RuntimeException)null;
		}
		binding.setVariable(BR.viewModel, viewModel);
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw (RuntimeException)null;
		}
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);

		if (message != null) {
			if (binding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw (RuntimeException)null;
			}
			final String text = message;
			Snackbar.make(binding.getRoot(), text, Snackbar.LENGTH_LONG).show();
			// Cleared after showing, so the message appears once per fragment instance and not
			// again when the view is rebuilt.
			message = (String) null;
		}

		if (viewModel == null) {
			Intrinsics.throwUninitializedPropertyAccessException("viewModel");
			throw (RuntimeException)null;
		}
		final EventLiveData returnLink = viewModel.getReturnLinkEvent();
		if (returnLink != null) {
			// Bound to the view lifecycle, so the observer is removed when the view is destroyed
			// and is not doubled when the view is rebuilt.
			LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
			Observer observer = new Observer() {

				@Override
				public void onChanged(Object event) {
					final String url;
					// The event value is taken as a URL string; any other type throws a
					// ClassCastException here.
					url = (String) event;
					Intent privatraReturnLinkIntent = new Intent(Intent.ACTION_VIEW);
					privatraReturnLinkIntent.setData(Uri.parse(url));
					startActivity(privatraReturnLinkIntent);
					Activity activity = getActivity();
					// The activity is finished after the viewer starts, so the user does not come
					// back to this screen.
					if (activity != null) {
						activity.finish();
					}
				}

			};

			returnLink.observe(lifecycleOwner, observer);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
