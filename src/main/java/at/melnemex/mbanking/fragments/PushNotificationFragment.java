/*
 * Lists the user's push notification settings and routes to screens that add or edit them.
 * onCreate takes a context from the component's dependencies for the settings adapter and gets the
 * settings view model from the component's factory. onCreateView binds the layout and sets up the
 * list. It also wires row clicks to the edit screen and the view model's enable event to the add
 * screen. onViewCreated adds the divider and observes the view model's error, settings and info
 * streams. Results from those screens come back through onActivityResult, which shows a message
 * and, for saves and deletes, asks the view model to reload; the new list then reaches the adapter
 * via handleResult.
 */
package at.melnemex.mbanking.fragments;

import androidx.databinding.library.baseAdapters.BR;
import app.di.AppComponent2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.AddPushAlertActivity;
import at.melnemex.mbanking.activities.PushNotificationEditActivity;
import at.melnemex.mbanking.models.PushNotificationType;
import at.melnemex.mbanking.models.pushnotification.AbstractPushNotificationSetting;
import at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting;
import at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting;
import at.melnemex.mbanking.models.pushnotification.EBoxPushNotificationSetting;

import com.google.android.material.snackbar.Snackbar;

import app.di.AppComponent;

import app.lzma.JsonUtil;

import app.adapters.PushNotificationSettingsAdapter;

import app.databinding2.FabSwitchRecyclerBinding;

import org.parceler.Parcels;

import app.screens.BaseFragment;

import app.viewmodel.PushNotificationsView;
import app.viewmodel.PushNotificationSettingsViewModel2;

import app.core2.ErrorMessages;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.factory.ViewModelFactory;

import app.checks.NullChecks;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.resource.Resource;
import app.resource.ResultStatus;

import java.util.ArrayList;

public class PushNotificationFragment extends BaseFragment {
    public static final Logger logger = LoggerFactory.getLogger(PushNotificationFragment.class);

    public PushNotificationsView viewModel;
    public PushNotificationSettingsAdapter settingsAdapter;
    public ViewModelFactory viewModelFactory;


    public FabSwitchRecyclerBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The component must be an AppComponent and, for the casts below, an AppComponent2 as
        // well; otherwise a cast fails with ClassCastException.
        AppComponent component = (AppComponent) this.getComponent();
        // the component's provisions must not be null
        NullChecks.checkNotNull(((AppComponent2) component).dependencies.getBankingDataRepository(), "Cannot return null from a non-@Nullable component method");
        Context context = ((AppComponent2) component).dependencies.getApplicationContext();
        NullChecks.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        NullChecks.checkNotNull(((AppComponent2) component).dependencies.getAccountFinder(), "Cannot return null from a non-@Nullable component method");
        NullChecks.checkNotNull(((AppComponent2) component).dependencies.getBankingDataRepository(), "Cannot return null from a non-@Nullable component method");

        // The adapter gets the dependencies' context, checked just above, rather than this
        // fragment's context.
        this.settingsAdapter = new PushNotificationSettingsAdapter(context);

        this.viewModelFactory = component.providerMap();

        // The fragment-scoped provider builds a PushNotificationSettingsViewModel2, which the
        // field holds through its PushNotificationsView type.
        this.viewModel = new ViewModelProvider(this,viewModelFactory).get(PushNotificationSettingsViewModel2.class);
    }

    @Override
    public void onResume() {

        super.onResume();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is not attached to the container; the fragment manager adds the returned
        // root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_push_notification, container, false);
        binding.setVariable(BR.viewModel, viewModel);

        // The list itself takes focus before any of its rows.
        binding.recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        // Tells RecyclerView that adapter changes do not alter the list's own size, so it can skip
        // re-measuring itself.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        // request code 2: edit an existing setting
        settingsAdapter.clickListener = setting -> {
            // getNotificationType must recognise the clicked setting's class, because getCode is
            // called on its result directly. The setting is wrapped with Parceler so it can travel
            // in the intent.
            Intent intent = new Intent(getActivity(), PushNotificationEditActivity.class);
            intent.putExtra("setting", Parcels.wrap(setting));
            intent.putExtra("notificationType",getNotificationType(setting).getCode());
            startActivityForResult(intent,2);
        };

        // request code 1: add a new alert
        viewModel.getEnableEvent().observe(getViewLifecycleOwner(), event -> {
            // The event's value is not read; every emission opens the add screen.
            Intent intent = new Intent(getActivity(), AddPushAlertActivity.class);
            startActivityForResult(intent,1);
        });

        binding.recyclerView.setAdapter(settingsAdapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Orientation 1 is DividerItemDecoration.VERTICAL, so a divider is drawn between stacked
        // rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), 1);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.listitem_divider);
        // The inset is derived from the display's horizontal dpi and the value 10, and is used for
        // both the left and the right edge.
        int left = JsonUtil.dpToPx(view.getContext().getResources().getDisplayMetrics().xdpi, 10);
        // Zero top and bottom insets keep the divider's height while shortening it at both ends.
        InsetDrawable insetDrawable = new InsetDrawable(drawable,left,0,left,0);
        itemDecoration.setDrawable(insetDrawable);
        binding.recyclerView.addItemDecoration(itemDecoration);

        viewModel.getErrorEvent().observe(this.getViewLifecycleOwner(), s -> Snackbar.make(binding.getRoot(), s, Snackbar.LENGTH_LONG).show());

        viewModel.getSettingsResult().observe(this.getViewLifecycleOwner(), resource -> handleResult(resource));

        // Info messages stay until the user taps OK, unlike error messages, which disappear after
        // the long duration.
        viewModel.getInfoEvent().observe(this.getViewLifecycleOwner(), s -> {
            Snackbar snackbar = Snackbar.make(binding.getRoot(), s, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.alert_button_ok, view1 -> snackbar.dismiss())
                    .show();
        });

    }

    /**
     * Only two outcomes change the screen. An ERROR that carries an error shows its text from
     * ErrorMessages, and a SUCCESS replaces the adapter's settings and redraws the whole list. Any
     * other status, or an ERROR with no error, is ignored. On success, data must be an ArrayList
     * of settings, or the cast throws ClassCastException.
     */
    public void handleResult(Resource resource) {
        if (ResultStatus.ERROR.equals(resource.status) && resource.error != null) {
            String errorMessage = ErrorMessages.getErrorMessage(getContext(), resource.error);
            Snackbar.make(binding.getRoot(), errorMessage, Snackbar.LENGTH_LONG).show();
        }else if (ResultStatus.SUCCESS.equals(resource.status)) {
            settingsAdapter.setSettings((ArrayList<AbstractPushNotificationSetting>) resource.data);
            settingsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * isAssignableFrom also matches subclasses, and the checks run in order, so the first matching
     * class decides the type. A setting of none of the three types yields null.
     */
    public final PushNotificationType getNotificationType(AbstractPushNotificationSetting setting){
        if (AccountBalancePushNotificationSetting.class.isAssignableFrom(setting.getClass())){
            return PushNotificationType.ACCOUNT_BALANCE;
        } else if (AccountTurnoverPushNotificationSetting.class.isAssignableFrom(setting.getClass())){
            return PushNotificationType.ACCOUNT_TURNOVER;
        } else if (EBoxPushNotificationSetting.class.isAssignableFrom(setting.getClass())){
            return PushNotificationType.EBOX;
        }return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // request codes: 1 = add, 2 = edit
        // result codes: 1 = saved, 2 = deleted, 3 = generic error, 4 = delete failed
        if (requestCode == 1) {

            // A saved new alert shows the success message and reloads the list; every reload in
            // this method passes true.
            if (resultCode == 1) {

                Snackbar.make(binding.getRoot(), R.string.pushnotifications_save_success, Snackbar.LENGTH_LONG).show();
                viewModel.loadSettings(true);

            } else if (resultCode == 3) {

                // A generic error only shows a message and leaves the list as it was.
                Snackbar.make(binding.getRoot(), R.string.alert_generic_unknown_error, Snackbar.LENGTH_LONG).show();

            }
        } else if (requestCode == 2) {
            // After an edit, a successful delete and a failed delete both reload, so the list is
            // refreshed whichever way the delete went.
            if (resultCode == 2) {

                Snackbar.make(binding.getRoot(), R.string.pushnotifications_delete_success, Snackbar.LENGTH_LONG).show();
                viewModel.loadSettings(true);

            } else if (resultCode == 4) {

                Snackbar.make(binding.getRoot(), R.string.pushnotifications_delete_error, Snackbar.LENGTH_LONG).show();
                viewModel.loadSettings(true);

            } else if (resultCode == 1) {

                // A save from the edit screen is handled the same way as a save after adding.
                Snackbar.make(binding.getRoot(), R.string.pushnotifications_save_success, Snackbar.LENGTH_LONG).show();
                viewModel.loadSettings(true);

            } else if (resultCode == 3) {

                Snackbar.make(binding.getRoot(), R.string.alert_generic_unknown_error, Snackbar.LENGTH_LONG).show();

            }
        }

        // Any other pairing, such as request 1 with result 2 or a result code of 0, shows nothing
        // and skips the reload. The superclass still receives every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
