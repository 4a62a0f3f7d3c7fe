package at.melnemex.mbanking.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.PushNotificationType;

import app.screens.AccountBalancePushFragment;
import app.screens.EboxPushAlertFragment;
import app.screens.TurnoverPushAlertFragment;

/**
 * Adds or edits one push alert, started for a result with the alert's type code as
 * "notificationType" and, when editing, the wrapped setting as "setting": the balance, turnover or
 * e-box alert fragment, which gets the setting as "push_alert" and sets the result.
 */
public class PushNotificationEditActivity extends MelneMexBaseActivity {

    @Override
    public String getScreenName() {
        return "PushAlert Edit Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_push_notification);
        setupToolbar(R.id.app_toolbar);
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            // Types other than EBOX and ACCOUNT_TURNOVER, an unknown or missing code included,
            // fall through to the balance alert.
            PushNotificationType type = PushNotificationType.findByCode(getIntent().getStringExtra("notificationType"));
            Fragment fragment;
            if (type == PushNotificationType.EBOX) {
                // The title is set only on a fresh start, together with the fragment choice.
                setTitle(R.string.actionbar_title_pushnotifications_edit_ebox);
                fragment = new EboxPushAlertFragment();
            } else if (type == PushNotificationType.ACCOUNT_TURNOVER) {
                setTitle(R.string.actionbar_title_pushnotifications_edit_turnover);
                fragment = new TurnoverPushAlertFragment();
            } else {
                setTitle(R.string.actionbar_title_pushnotifications_edit_balance);
                fragment = new AccountBalancePushFragment();
            }
            Bundle args = new Bundle();
            // Null when the intent has no "setting" extra, as when adding a new alert. The key
            // changes from "setting" to "push_alert".
            args.putParcelable("push_alert", getIntent().getParcelableExtra("setting"));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }
}
