/*
 * Turns a BCOverlay pushed into the overlay relay into view state ready to bind: title, message,
 * button count and labels, a background drawable, tint and button text colors, plus one visibility
 * code per button. The constructor wires three main-thread subscriptions. One maps every overlay
 * to the text and resource relays, and two combine the overlay with the buttonResizeDone flag
 * through the two visibility functions. Button taps go through handleButtonAction, which turns the
 * tapped button's action into a call on the action callback or the actionHide function. The
 * visible relay is driven separately by toggleVisibility and hide.
 */
package at.privatra.sdk.ui.features.cards;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import at.privatra.sdk.token.BCOverlay;
import at.privatra.sdk.token.BCOverlayAction;
import at.privatra.sdk.token.BCOverlayButton;
import at.privatra.sdk.token.BCOverlayTarget;
import at.privatra.sdk.token.BCOverlayType;
import at.privatra.sdk.ui.R;
import at.privatra.sdk.ui.presentation.viewmodles.BCUIBaseViewModel;

import app.util.StringHelper;

import com.jakewharton.rxrelay2.BehaviorRelay;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function0;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

import io.reactivex.internal.functions.Functions;

import kotlin.text.StringsKt;

public final class BCUICardOverlayViewModel extends BCUIBaseViewModel {

    /**
     * Used only to resolve the drawable and color resources chosen for the overlay type.
     */
    public final Context context;
    /**
     * Input for everything else, since each value pushed here refreshes the derived relays. It has
     * no default, so nothing is derived and both visibility combiners stay silent until the first
     * overlay arrives.
     */
    public BehaviorRelay<BCOverlay> overlay;
    /**
     * Invoked for a HIDE button action; while it holds no value, HIDE does nothing.
     */
    public BehaviorRelay<Function0<Unit>> actionHide;
    /**
     * Receives the open-URL and deep-link requests from handleButtonAction. While it holds no
     * value, ONBOARD and OPEN_URL buttons do nothing.
     */
    public BehaviorRelay<BCUICardOverlay.BCUICardOverlayCallback> action;
    public final BehaviorRelay<Drawable> overlayBackground;
    public final BehaviorRelay<String> title;
    public final BehaviorRelay<String> message;
    public final BehaviorRelay<Integer> numOfButtons;
    public final BehaviorRelay<String> primaryButtonTitle;
    public final BehaviorRelay<String> secondaryButtonTitle;
    public final BehaviorRelay<ColorStateList> primaryButtonTextColor;
    public final BehaviorRelay<ColorStateList> secondaryButtonTextColor;
    public final BehaviorRelay<ColorStateList> tintColor;
    /**
     * Holds the codes from the visibility functions: 8 when the button has no usable action,
     * otherwise 4 or 0 depending on buttonResizeDone.
     */
    public final BehaviorRelay<Integer> primaryButtonVisibility;
    public final BehaviorRelay<Integer> secondaryButtonVisibility;
    /**
     * Changed only by toggleVisibility and hide, never by a new overlay.
     */
    public final BehaviorRelay<Boolean> visible;
    /**
     * Second input of both visibility combiners. While it is FALSE a usable button reports 4, and
     * once it is TRUE the button reports 0.
     */
    public BehaviorRelay<Boolean> buttonResizeDone;

    public BCUICardOverlayViewModel(Context context) {
        super();
        this.context = context;
        BehaviorRelay<BCOverlay> overlayRelay = BehaviorRelay.create();
        this.overlay = overlayRelay;
        BehaviorRelay<BCUICardOverlay.BCUICardOverlayCallback> actionRelay = BehaviorRelay.create();
        this.action = actionRelay;
        BehaviorRelay<Function0<Unit>> actionHideRelay = BehaviorRelay.create();
        this.actionHide = actionHideRelay;
        BehaviorRelay<Drawable> backgroundRelay = BehaviorRelay.create();
        this.overlayBackground = backgroundRelay;
        BehaviorRelay<ColorStateList> tintRelay = BehaviorRelay.create();
        this.tintColor = tintRelay;
        BehaviorRelay<ColorStateList> primaryColorRelay = BehaviorRelay.create();
        this.primaryButtonTextColor = primaryColorRelay;
        BehaviorRelay<ColorStateList> secondaryColorRelay = BehaviorRelay.create();
        this.secondaryButtonTextColor = secondaryColorRelay;
        BehaviorRelay<String> titleRelay = BehaviorRelay.createDefault("");
        this.title = titleRelay;
        BehaviorRelay<String> messageRelay = BehaviorRelay.createDefault("");
        this.message = messageRelay;
        // Starts at 1 even though an overlay may carry zero or two buttons; the first overlay
        // overwrites it.
        BehaviorRelay<Integer> buttonCountRelay = BehaviorRelay.createDefault(1);
        this.numOfButtons = buttonCountRelay;
        BehaviorRelay<String> primaryTitleRelay = BehaviorRelay.createDefault("");
        this.primaryButtonTitle = primaryTitleRelay;
        BehaviorRelay<String> secondaryTitleRelay = BehaviorRelay.createDefault("");
        this.secondaryButtonTitle = secondaryTitleRelay;
        BehaviorRelay<Boolean> resizeDoneRelay = BehaviorRelay.createDefault(Boolean.FALSE);
        this.buttonResizeDone = resizeDoneRelay;
        // 4 = View.INVISIBLE
        BehaviorRelay<Integer> primaryVisibilityRelay = BehaviorRelay.createDefault(4);
        this.primaryButtonVisibility = primaryVisibilityRelay;
        BehaviorRelay<Integer> secondaryVisibilityRelay = BehaviorRelay.createDefault(4);
        this.secondaryButtonVisibility = secondaryVisibilityRelay;
        BehaviorRelay<Boolean> visibleRelay = BehaviorRelay.createDefault(Boolean.FALSE);
        this.visible = visibleRelay;
        // Runs on the main thread for each overlay. Null texts become "" because a BehaviorRelay
        // rejects null values. Each type-dependent resource falls back to the WARNING choice when
        // the type is null.
        getDisposables().add(this.overlay.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                BCOverlay overlayModel = (BCOverlay) o;
                BehaviorRelay<String> title = BCUICardOverlayViewModel.this.getTitle();
                String title2 = overlayModel.getTitle();
                if (title2 == null) {
                    title2 = "";
                }
                title.accept(title2);
                BehaviorRelay<String> message = BCUICardOverlayViewModel.this.getMessage();
                String body = overlayModel.getBody();
                if (body == null) {
                    body = "";
                }
                message.accept(body);
                BehaviorRelay<Integer> numOfButtons = BCUICardOverlayViewModel.this.getNumOfButtons();
                // Counts the buttons that are present: both buttons give 2, only a secondary gives
                // 1, and none gives 0.
                int buttonCount = (overlayModel.getPrimaryButton() != null ? 1 : 0) + (overlayModel.getSecondaryButton() != null ? 1 : 0);
                numOfButtons.accept(buttonCount);
                BehaviorRelay<String> primaryButtonTitle = BCUICardOverlayViewModel.this.getPrimaryButtonTitle();
                BCOverlayButton primaryButton = overlayModel.getPrimaryButton();
                String primaryLabel = primaryButton != null ? primaryButton.getLabel() : null;
                if (primaryLabel == null) {
                    primaryLabel = "";
                }
                primaryButtonTitle.accept(primaryLabel);
                BehaviorRelay<String> secondaryButtonTitle = BCUICardOverlayViewModel.this.getSecondaryButtonTitle();
                BCOverlayButton secondaryButton = overlayModel.getSecondaryButton();
                String secondaryLabel = secondaryButton != null ? secondaryButton.getLabel() : null;
                if (secondaryLabel == null) {
                    secondaryLabel = "";
                }
                secondaryButtonTitle.accept(secondaryLabel);
                BehaviorRelay<Drawable> overlayBackground = BCUICardOverlayViewModel.this.getOverlayBackground();
                Context context2 = BCUICardOverlayViewModel.this.context;
                BCOverlayType type = overlayModel.getType();
                int backgroundRes;
                // WARNING and BLOCKER are the only mapped types. Any other BCOverlayType constant
                // throws NoWhenBranchMatchedException out of this consumer, here and in the three
                // switches below.
                if (type != null) {
                    switch (type) {
                        case WARNING:
                            backgroundRes = R.drawable.privatra_sdk_ui_overlay_warning;
                            break;
                        case BLOCKER:
                            backgroundRes = R.drawable.privatra_sdk_ui_overlay_error;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                } else {
                    backgroundRes = R.drawable.privatra_sdk_ui_overlay_warning;
                }
                overlayBackground.accept(ContextCompat.getDrawable(context2, backgroundRes));
                BehaviorRelay<ColorStateList> tintColor = BCUICardOverlayViewModel.this.getTintColor();
                Context context3 = BCUICardOverlayViewModel.this.context;
                BCOverlayType type2 = overlayModel.getType();
                int tintRes;
                if (type2 != null) {
                    switch (type2) {
                        case WARNING:
                            tintRes = R.color.blue_code_blue;
                            break;
                        case BLOCKER:
                            tintRes = R.color.blue_code_red;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                } else {
                    tintRes = R.color.blue_code_blue;
                }
                tintColor.accept(ContextCompat.getColorStateList(context3, tintRes));
                // The primary button takes the inverse selector of the type and the secondary
                // button the plain one. WARNING gives button_inverse and button, and BLOCKER gives
                // button_error_inverse and button_error.
                BehaviorRelay<ColorStateList> primaryButtonTextColor = BCUICardOverlayViewModel.this.getPrimaryButtonTextColor();
                Context context4 = BCUICardOverlayViewModel.this.context;
                BCOverlayType type3 = overlayModel.getType();
                int primaryColorRes;
                if (type3 != null) {
                    switch (type3) {
                        case WARNING:
                            primaryColorRes = R.color.privatra_sdk_ui_color_selector_button_inverse;
                            break;
                        case BLOCKER:
                            primaryColorRes = R.color.privatra_sdk_ui_color_selector_button_error_inverse;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                } else {
                    primaryColorRes = R.color.privatra_sdk_ui_color_selector_button_inverse;
                }
                primaryButtonTextColor.accept(ContextCompat.getColorStateList(context4, primaryColorRes));
                BehaviorRelay<ColorStateList> secondaryButtonTextColor = BCUICardOverlayViewModel.this.getSecondaryButtonTextColor();
                Context context5 = BCUICardOverlayViewModel.this.context;
                BCOverlayType type4 = overlayModel.getType();
                int secondaryColorRes;
                if (type4 != null) {
                    switch (type4) {
                        case WARNING:
                            secondaryColorRes = R.color.privatra_sdk_ui_color_selector_button;
                            break;
                        case BLOCKER:
                            secondaryColorRes = R.color.privatra_sdk_ui_color_selector_button_error;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                } else {
                    secondaryColorRes = R.color.privatra_sdk_ui_color_selector_button;
                }
                secondaryButtonTextColor.accept(ContextCompat.getColorStateList(context5, secondaryColorRes));
            }
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        // combineLatest emits once both relays hold a value and again whenever either changes.
        // buttonResizeDone already holds FALSE, so the first overlay yields 4 or 8, and a later
        // TRUE turns 4 into 0.
        getDisposables().add(Observable.combineLatest(this.overlay, this.buttonResizeDone, BCUICardOverlayViewModel$PrimaryButtonVisibilityFunction.INSTANCE).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                BCUICardOverlayViewModel.this.getPrimaryButtonVisibility().accept((Integer) o);
            }
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        // Same wiring for the secondary button, so both buttons follow the same resize flag.
        getDisposables().add(Observable.combineLatest(this.overlay, this.buttonResizeDone, BCUICardOverlayViewModel$SecondaryButtonVisibilityFunction.INSTANCE).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                BCUICardOverlayViewModel.this.getSecondaryButtonVisibility().accept((Integer) o);
            }
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /**
     * Dispatches one button's action. ONBOARD and OPEN_URL go to the action callback by target,
     * and HIDE goes to actionHide unless the current overlay is a BLOCKER. A null button or null
     * action is ignored.
     */
    public final void handleButtonAction(BCOverlayButton buttonModel) {
        BCOverlayAction action = buttonModel != null ? buttonModel.getAction() : null;
        if (action == null) {
            return;
        }
        if (action == BCOverlayAction.ONBOARD || action == BCOverlayAction.OPEN_URL) {
            String url = buttonModel.getUrl();
            BCOverlayTarget target = buttonModel.getTarget();
            // ONBOARD and OPEN_URL both need a callback and a target; unlike the visibility
            // functions, a blank URL is not checked here.
            if (!this.action.hasValue() || target == null) {
                return;
            }
            if (target == BCOverlayTarget.EXTERNAL_BROWSER) {
                BCUICardOverlay.BCUICardOverlayCallback callback = this.action.getValue();
                StringBuilder sb = StringHelper.newBuilder("https://");
                sb.append(url != null ? StringsKt.removePrefix(StringsKt.removePrefix(url, "https://"), "http://") : null);
                callback.onOpenUrlExternal(sb.toString());
                return;
            }
            if (target == BCOverlayTarget.INTERNAL_BROWSER) {
                BCUICardOverlay.BCUICardOverlayCallback callback2 = this.action.getValue();
                StringBuilder sb2 = StringHelper.newBuilder("https://");
                sb2.append(url != null ? StringsKt.removePrefix(StringsKt.removePrefix(url, "https://"), "http://") : null);
                callback2.onOpenUrlInternal(sb2.toString());
                return;
            }
            // Targets other than the two browsers and DEEP_LINK are ignored.
            if (target != BCOverlayTarget.DEEP_LINK) {
                return;
            }
            // Deep links are passed on as given, without any prefix handling.
            this.action.getValue().onOpenDeepLink(url);
            return;
        }
        // A null overlay type counts as non-BLOCKER, so HIDE works for it; for a BLOCKER overlay
        // the HIDE button has no effect.
        if (action == BCOverlayAction.HIDE && this.overlay.hasValue() && this.overlay.getValue().getType() != BCOverlayType.BLOCKER) {
            BehaviorRelay<Function0<Unit>> behaviorRelay = this.actionHide;
            if (behaviorRelay.hasValue()) {
                behaviorRelay.getValue().invoke();
            }
        }
    }

    /**
     * The overlay's primary button was tapped: its action runs (nothing while no overlay is set).
     */
    public final void onPrimaryButtonClick() {
        if (this.overlay.hasValue()) {
            handleButtonAction(this.overlay.getValue().getPrimaryButton());
        }
    }

    /**
     * Runs the secondary button's action; does nothing while no overlay is set.
     */
    public final void onSecondaryButtonClick() {
        if (this.overlay.hasValue()) {
            handleButtonAction(this.overlay.getValue().getSecondaryButton());
        }
    }

    public final BehaviorRelay<BCUICardOverlay.BCUICardOverlayCallback> getAction() {
        return this.action;
    }

    public final BehaviorRelay<Function0<Unit>> getActionHide() {
        return this.actionHide;
    }

    public final BehaviorRelay<String> getMessage() {
        return this.message;
    }

    public final BehaviorRelay<Integer> getNumOfButtons() {
        return this.numOfButtons;
    }

    public final BehaviorRelay<BCOverlay> getOverlay() {
        return this.overlay;
    }

    public final BehaviorRelay<Drawable> getOverlayBackground() {
        return this.overlayBackground;
    }

    public final BehaviorRelay<ColorStateList> getPrimaryButtonTextColor() {
        return this.primaryButtonTextColor;
    }

    public final BehaviorRelay<String> getPrimaryButtonTitle() {
        return this.primaryButtonTitle;
    }

    public final BehaviorRelay<Integer> getPrimaryButtonVisibility() {
        return this.primaryButtonVisibility;
    }

    public final BehaviorRelay<ColorStateList> getSecondaryButtonTextColor() {
        return this.secondaryButtonTextColor;
    }

    public final BehaviorRelay<String> getSecondaryButtonTitle() {
        return this.secondaryButtonTitle;
    }

    public final BehaviorRelay<Integer> getSecondaryButtonVisibility() {
        return this.secondaryButtonVisibility;
    }

    public final BehaviorRelay<ColorStateList> getTintColor() {
        return this.tintColor;
    }

    public final BehaviorRelay<String> getTitle() {
        return this.title;
    }

    /**
     * Only a WARNING overlay can be hidden here. A BLOCKER overlay, an overlay with a null type,
     * or no overlay at all leaves visible unchanged.
     */
    public final void hide() {
        if (this.overlay.hasValue() && this.overlay.getValue().getType() == BCOverlayType.WARNING) {
            this.visible.accept(Boolean.FALSE);
        }
    }

    /**
     * Pushing TRUE into this relay switches each usable button from 4 to 0.
     */
    public final BehaviorRelay<Boolean> isButtonResizeDone() {
        return this.buttonResizeDone;
    }

    public final BehaviorRelay<Boolean> isVisible() {
        return this.visible;
    }

    /**
     * Same behavior as onPrimaryButtonClick.
     */
    public final void onPrimaryButtonClicked() {
        if (this.overlay.hasValue()) {
            handleButtonAction(this.overlay.getValue().getPrimaryButton());
        }
    }

    /**
     * Same behavior as onSecondaryButtonClick.
     */
    public final void onSecondaryButtonClicked() {
        if (this.overlay.hasValue()) {
            handleButtonAction(this.overlay.getValue().getSecondaryButton());
        }
    }

    /**
     * Replaces the callback relay; handleButtonAction reads whichever relay is set at the time of
     * the tap.
     */
    public final void setAction(BehaviorRelay<BCUICardOverlay.BCUICardOverlayCallback> behaviorRelay) {
        this.action = behaviorRelay;
    }

    public final void setActionHide(BehaviorRelay<Function0<Unit>> behaviorRelay) {
        this.actionHide = behaviorRelay;
    }

    public final void setButtonResizeDone(BehaviorRelay<Boolean> behaviorRelay) {
        this.buttonResizeDone = behaviorRelay;
    }

    /**
     * Only swaps the field. The constructor's subscriptions stay on the relay they were built on,
     * while handleButtonAction, hide, toggleVisibility and the click methods read the new one.
     */
    public final void setOverlay(BehaviorRelay<BCOverlay> behaviorRelay) {
        this.overlay = behaviorRelay;
    }

    /**
     * Sets visible to (overlay set and currently hidden) or (overlay is a BLOCKER). With no
     * overlay it becomes false, a WARNING overlay flips on each call, and a BLOCKER overlay always
     * becomes true. visible.getValue() cannot be null because the relay starts with FALSE.
     */
    public final void toggleVisibility() {
        BehaviorRelay<Boolean> behaviorRelay = this.visible;
        boolean z = true;
        boolean z2 = this.overlay.hasValue() && !this.visible.getValue().booleanValue();
        if (!this.overlay.hasValue() || this.overlay.getValue().getType() != BCOverlayType.BLOCKER) {
            z = false;
        }
        behaviorRelay.accept(z2 || z);
    }
}
