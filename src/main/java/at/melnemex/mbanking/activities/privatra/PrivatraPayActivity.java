/*
 * Embeds the card SDK's main fragment and passes this activity in as its payment, state and card
 * menu callback. The fragment is configured once, on first creation, from two build config values,
 * the selected environment and the link the activity was opened with. Back presses go to the SDK
 * fragment first. When the SDK starts onboarding, a card request token is fetched asynchronously
 * and stored in the session before the onboarding screen opens. Payment and token events are only
 * logged, the other events are ignored, and the wallet menu gets one extra item that opens the PIN
 * screen in change mode.
 */
package at.melnemex.mbanking.activities.privatra;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.lzma.JsonUtil;
import app.ui2.NoOpMainFragmentCallback;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.MelneMexBaseActivity;
import at.privatra.sdk.token.BCCard;
import at.privatra.sdk.token.BCCardMenuItemType;
import at.privatra.sdk.token.BCCardMenuSectionItem;
import at.privatra.sdk.token.BCMerchantTokenState;
import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenManager;
import at.privatra.sdk.token.BCTransactionType;
import at.privatra.sdk.ui.business.entities.BCUIConfig;
import at.privatra.sdk.ui.business.entities.BCUIConfigOptionals;
import at.privatra.sdk.ui.business.entities.BCUIIMainFragmentPaymentCallback;
import at.privatra.sdk.ui.business.entities.BCUIIMainFragmentStateCallback;
import at.privatra.sdk.ui.business.entities.BCUIMainFragmentCardMenuCustomItems;
import at.privatra.sdk.ui.features.main.BCUIMainFragment;

import banking.environment.DisposerService;

import kotlin.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The PrivaTra mobile card payment (after the wallet PIN is set up, changed or entered): hosts the
 * card SDK's main screen (cards, barcode, payments, card menu) for the selected environment, with
 * the link this screen was opened with (mCommerce request, onboarding return). It hears the SDK's
 * payment and state events: ordering a card opens the bank's card onboarding, and the wallet menu
 * has the PIN change.
 */
public class PrivatraPayActivity extends MelneMexBaseActivity implements BCUIIMainFragmentPaymentCallback,
        BCUIIMainFragmentStateCallback, BCUIMainFragmentCardMenuCustomItems {

    public static final Logger LOG = LoggerFactory.getLogger(PrivatraPayActivity.class);

    /**
     * Read only in onCreate, where it supplies the SDK environment, so it must be set by then.
     */
    public DisposerService disposerService;

    @Override
    public String getScreenName() {
        return "PrivaTra Pay Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, and everything after it reads injected members
        // such as disposerService.
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privatra);
        setupToolbar(R.id.app_toolbar);
        // On recreation the fragment manager restores the SDK fragment, so a new one is configured
        // only when the content slot is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            // Both values are cast to String, so a field of another type would throw
            // ClassCastException here.
            String returnLink = (String) JsonUtil.getBuildConfigField(this, "PRIVATRA_RETURN_LINK");
            String sdkHost = (String) JsonUtil.getBuildConfigField(this, "SDK_HOST");
            Uri link = getIntent().getData();
            BCUIConfigOptionals optionals = new BCUIConfigOptionals(ContextCompat.getColor(this, R.color.blue_code_blue), null,
                    NotificationManagerCompat.from(this).areNotificationsEnabled(), false, null);
            // Only the scheme of the return link is passed on. An activity opened without data
            // passes null instead of a link string.
            BCUIConfig config = new BCUIConfig(Uri.parse(returnLink).getScheme(), new NoOpMainFragmentCallback(), sdkHost,
                    disposerService.getPrivatraUiEnvironment(), link == null ? null : link.toString(), this, null, null, this,
                    optionals, null, this);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, BCUIMainFragment.Companion.createInstance(config)).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The SDK's screen goes back within its own pages first.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        // The SDK fragment returning true from onBackPressed means it consumed the press. Any
        // other fragment, or a false result, lets the activity handle back normally.
        if (!(fragment instanceof BCUIMainFragment) || !((BCUIMainFragment) fragment).onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Ordering a card: the bank orders it with a card request token of this wallet, kept in the
     * session for the onboarding screen's order.
     */
    @Override
    public void onOnboardingStarted() {
        try {
            // Failure can arrive two ways, thrown synchronously or reported to onError. In both
            // cases it is only logged, and the onboarding screen is not opened.
            BCTokenManager.Instance.get().requestCardRequestToken(new BCTokenManager.BCTokenResultCallback<String>() {
                @Override
                public void onResult(String token) {
                    // The token is stored before the onboarding activity starts, so that screen
                    // finds it in the session state.
                    sessionService.state.deviceId = token;
                    startActivity(new Intent(PrivatraPayActivity.this, PrivatraOnboardingActivity.class));
                }

                @Override
                public void onError(BCTokenException ex) {
                    LOG.warn("onOnboardingStarted, no card request token", ex);
                }
            });
        } catch (BCTokenException e) {
            LOG.warn("onOnboardingStarted, no card request token", e);
        }
    }

    /** The wallet menu's PIN change opens the PIN screen to change the PIN. */
    @Override
    public List<BCCardMenuSectionItem> customWalletItems() {
        // Only the title, taken from the SDK's string resources, and the CUSTOM_ACTION type are
        // given; the block set below runs when the item is tapped.
        BCCardMenuSectionItem changePin = new BCCardMenuSectionItem(null, null, getString(at.privatra.sdk.ui.R.string.privatra_wallet_change_pin), null,
                BCCardMenuItemType.CUSTOM_ACTION);
        changePin.setCustomActionBlock(() -> {
            startActivity(new Intent(this, PrivatraPinActivity.class).putExtra(PrivatraPinActivity.EXTRA_CHANGE_PIN, true));
            // The block is a Kotlin function returning Unit, so the Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        // Returned as a mutable ArrayList rather than the immutable singletonList itself.
        return new ArrayList<>(Collections.singletonList(changePin));
    }

    @Override
    public List<BCCardMenuSectionItem> customCardItemsForCard() {
        // No extra menu items for individual cards.
        return new ArrayList<>();
    }

    @Override
    public void paymentDidSucceed(BCCard card) {
        LOG.info("paymentDidSucceed");
    }

    @Override
    public void paymentDidFail(BCCard card) {
        LOG.info("paymentDidFail");
    }

    @Override
    public void didRequestUserConfirmation(BCTransactionType type) {
        LOG.info("didRequestUserConfirmation " + type);
    }

    @Override
    public void didReceiveMerchantTokenUpdate(BCMerchantTokenState state) {
        LOG.info("didReceiveMerchantTokenUpdate " + state);
    }

    @Override public void onOnboardingCompleted(BCCard card) { }
    @Override public void onPaymentConfirmed(BCCard card) { }
    @Override public void onQrCodeScanned(BCCard card) { }
    @Override public void onCameraFlashActivated() { }
    @Override public void onCameraFlashDeactivated() { }
    @Override public void onQrCodeScanViewOpened() { }
    @Override public void onQrCodeScanViewClosed() { }
    @Override public void onBluebuyStarted() { }
    @Override public void onBluebuyStopped() { }
    @Override public void onLastCardDeleted() { }
}
