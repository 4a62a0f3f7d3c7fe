/*
 * Base screen for a multi-step edit flow that carries one edit object from screen to screen and
 * tracks each visible screen. The edit arrives in the arguments under "edit", is restored from
 * saved state on recreation, and navigateTo passes it on, so every step works on the same data. A
 * random token keys a tracking action in the application's map: onResume creates or reuses that
 * action, and onPause reports on it, leaves it and removes it. Subclasses supply the screen name
 * used in those reports.
 */
package app.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.app.MelneMexApp;
import at.melnemex.mbanking.models.eservice.sharedl.AEServiceEdit;

import com.dynatrace.apm.uem.mobile.android.DynatraceUEM;
import com.dynatrace.apm.uem.mobile.android.UemAction;

import java.util.Map;
import java.util.UUID;

import org.parceler.Parcels;

public abstract class BaseEServiceFragment extends BaseFragment {

	public static final String TAG = BaseEServiceFragment.class.getSimpleName();

	/**
	 * Root view inflated in onCreateView; it is null until then, so addToContentContainer fails if
	 * called earlier.
	 */
	public ViewGroup container;

	public RelativeLayout progressOverlay;
	public AEServiceEdit edit;

	// dynatrace tracking token

	public UUID uemToken;

	public void hideKeyboard() {
		View view = getActivity().getCurrentFocus();
		// With no focused view there is no window token to hide the keyboard from, so nothing
		// happens.
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void addToContentContainer(View view) {
		RelativeLayout contentContainer = container.findViewById(R.id.contentContainer);
		contentContainer.addView(view);
	}

	public abstract String getScreenName();

	public void navigateTo(Class<?> cls) {
		FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		try {
			// The target class needs a public no-argument constructor; the new screen reads the
			// edit back from its arguments in onCreate.
			Fragment fragment = (Fragment) cls.newInstance();

			Bundle args = new Bundle();
			args.putParcelable("edit", Parcels.wrap(edit));
			fragment.setArguments(args);

			fragmentTransaction.replace(R.id.content, fragment, fragment.getClass().getSimpleName());
			fragmentTransaction.commit();

			hideKeyboard();
		} catch (java.lang.InstantiationException | IllegalAccessException e) {
			String simpleName = cls.getSimpleName();
			String localizedMessage = e.getMessage();
		}
	}

	public void setProgressVisible(boolean state) {
		progressOverlay.setVisibility(state ? View.VISIBLE : View.GONE);
		// Brought to front again because views added to the content container after inflation
		// would otherwise draw over the overlay.
		progressOverlay.bringToFront();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A retained instance keeps its fields across configuration changes, so onCreate and its
		// argument reads do not run again then.
		setRetainInstance(true);

		if (savedInstanceState == null) {
			edit = (AEServiceEdit) Parcels.unwrap(getArguments().getParcelable("edit"));
		} else {
			edit = (AEServiceEdit) Parcels.unwrap(savedInstanceState.getParcelable("edit"));
		}

		if (savedInstanceState != null && savedInstanceState.containsKey("UEM_TOKEN")) {
			uemToken = UUID.fromString(savedInstanceState.getString("UEM_TOKEN"));
		} else {
			uemToken = UUID.randomUUID();
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
			savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		this.container = (ViewGroup) inflater.inflate(R.layout.transfer_container, null);

		progressOverlay = this.container.findViewById(R.id.taskProgress);
		progressOverlay.bringToFront();

		progressOverlay.setVisibility(View.GONE);
		// The empty listener makes the overlay consume taps, so controls beneath it cannot be
		// pressed while it is shown.
		progressOverlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});

		return this.container;
	}

	@Override
	public void onPause() {
		super.onPause();

		UemAction action = MelneMexApp.instance.getUemAction(uemToken);
		if (action != null) {
			action.reportEvent("Pause " + getScreenName());
			action.leaveAction();
		}

		// The entry is removed even when no action was found, so no stale entry outlives the
		// pause.
		MelneMexApp.instance.removeUemAction(uemToken);
	}

	@Override
	public void onResume() {
		super.onResume();

		UemAction action = MelneMexApp.instance.getUemAction(uemToken);
		if (action == null) {
			action = DynatraceUEM.enterAction(getScreenName());
			MelneMexApp app = MelneMexApp.instance;
			Map<UUID, UemAction> uemActions = app.uemActions;
			// The new action is stored only when both the map and the token exist; otherwise a
			// fresh action is entered on every resume.
			if (uemActions != null && uemToken != null) {
				uemActions.put(uemToken, action);
			}
		}

		action.reportEvent("Resume " + getScreenName());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("edit", Parcels.wrap(edit));

		if (uemToken != null) {
			outState.putString("UEM_TOKEN", uemToken.toString());
		}
	}
}
