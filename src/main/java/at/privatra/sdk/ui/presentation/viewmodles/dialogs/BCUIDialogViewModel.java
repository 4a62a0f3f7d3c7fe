/*
 * Supplies the display values and click handling for a dialog described by BCUIDialog.DialogData,
 * choosing colors by dialog type and rendering the message as HTML. bind stores the data that
 * every getter and click handler reads, so it must be called before any of them. Each button click
 * runs the matching listener from the data, then emits on a relay that views observe through
 * getDismiss to close the dialog.
 */
package at.privatra.sdk.ui.presentation.viewmodles.dialogs;

import android.app.Application;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import androidx.core.content.ContextCompat;

import at.privatra.sdk.ui.R;
import at.privatra.sdk.ui.presentation.viewmodles.BCUIBaseViewModel;
import at.privatra.sdk.ui.presentation.views.dialogs.BCUIDialog;
import at.privatra.sdk.ui.presentation.viewservices.BCUIIDialogService;

import com.jakewharton.rxrelay2.BehaviorRelay;

import kotlin.Unit;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class BCUIDialogViewModel extends BCUIBaseViewModel {
    public final Application application;
    /**
     * A BehaviorRelay hands its latest value to new subscribers, so an observer that subscribes
     * after a click still receives the dismiss signal.
     */
    public final BehaviorRelay<Unit> dismissRelay;
    public final Observable<Unit> dismiss;

    public BCUIDialogViewModel(Application application) {
        this.application = application;

        BehaviorRelay<Unit> behaviorRelay = BehaviorRelay.create();
        Intrinsics.checkNotNullExpressionValue(behaviorRelay, "BehaviorRelay.create()");
        this.dismissRelay = behaviorRelay;

        // The same relay, typed as Observable so outside code sees only the observing side.
        this.dismiss = behaviorRelay;
    }

    public BCUIDialog.DialogData dialogData;

    public final void bind(BCUIDialog.DialogData dialogData) {
        this.dialogData = dialogData;
    }

    public final ColorStateList getBackgroundColor() {
        Application application = this.application;
        // INFO dialogs get blue; every other type gets red.
        int id = dialogData.getDialogType() == BCUIIDialogService.BCUIDialogType.INFO
                ? R.color.blue_code_blue
                : R.color.blue_code_red;
        return ContextCompat.getColorStateList(application, id);
    }

    public final Observable<Unit> getDismiss() {
        return dismiss;
    }

    public final int getIcon() {
        int icon = dialogData.getImageResource();
        // Any id at or below zero comes back as 0.
        return icon > 0 ? icon : 0;
    }

    public final ColorStateList getIconColor() {
        ColorStateList iconColor = ContextCompat.getColorStateList(application, R.color.blue_code_blue);
        // Only the success drawable gets the blue tint; any other icon, including 0, gets null.
        if (getIcon() != R.drawable.privatra_sdk_ui_ic_success) {
            return null;
        }
        return iconColor;
    }

    public final Spanned getMessage() {
        Spanned spanned = null;
        String message = dialogData.getMessage().toString();
        if (message != null) {
            // From API 24 the flags overload is required; legacy mode keeps the block spacing of
            // the single-argument call used below that level.
            spanned = (Build.VERSION.SDK_INT >= 24) ? Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(message);
        }
        return spanned;
    }

    public final String getNegativeButtonText() {
        CharSequence negativeButton = dialogData.getNegativeButton();
        return (negativeButton != null)
                ? negativeButton.toString()
                : null;
    }

    public final String getPositiveButtonText() {
        CharSequence positiveButton = dialogData.getPositiveButton();
        return (positiveButton != null)
                ? positiveButton.toString()
                : null;
    }

    public final ColorStateList getTextColor() {
        Application application = this.application;
        int id = dialogData.getDialogType() == BCUIIDialogService.BCUIDialogType.INFO
                ? R.color.privatra_sdk_ui_color_selector_button_inverse
                : R.color.privatra_sdk_ui_color_selector_button_error_inverse;
        return ContextCompat.getColorStateList(application, id);
    }

    public final String getTitle() {
        return dialogData.getTitle().toString();
    }

    public final void onNegativeClicked() {
        DialogInterface.OnClickListener listener = dialogData.getNegativeButtonListener();
        if (listener != null) {
            // The listener receives no dialog and 0 as the button argument, so it must not depend
            // on either value.
            listener.onClick(null, 0);
        }
        // Dismissal is signalled after the listener runs, whether or not a listener was set.
        dismissRelay.accept(Unit.INSTANCE);
    }

    public final void onPositiveClicked() {
        DialogInterface.OnClickListener listener = dialogData.getPositiveButtonListener();
        if (listener != null) {
            listener.onClick(null, 0);
        }
        dismissRelay.accept(Unit.INSTANCE);
    }
}
