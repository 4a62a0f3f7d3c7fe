/*
 * Builds the Intent that opens the right screen for a push notification payload of
 * semicolon-separated fields. It returns null for payload types it does not handle. The first
 * field picks the target activity and the second becomes its extra. Both are wrapped by
 * MaterialNavigationDrawerActivity.createIntentWithExtras together with the fromNotification flag.
 */
package app.core2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import at.melnemex.mbanking.activities.AccountActivity;
import at.melnemex.mbanking.activities.EBoxActivity;
import at.melnemex.mbanking.activities.MaterialNavigationDrawerActivity;

import kotlin.jvm.internal.Intrinsics;

import text.StringUtils;

public final class NotificationIntentFactory {
    public static final Intent createNotificationIntent(Context context, boolean fromNotification, String pushnotificationData) {
        // Kotlin null checks: a null context or payload throws before any parsing.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(pushnotificationData, "pushnotificationData");
        String[] parts = StringUtils.split(pushnotificationData, ";");
        String type = null;
        if (parts != null) {
            // The first field is the type; areEqual below compares null-safely, so a null split
            // result falls through to the null return.
            type = parts[0];
        }
        // Example: "AccountMovement;X" opens AccountActivity with extra accountNumber "X"; account
        // payloads need a second field.
        if (Intrinsics.areEqual(type, "AccountBalance") || Intrinsics.areEqual(type, "AccountMovement")) {
            String[] accountParts = StringUtils.split(pushnotificationData, ";");
            String accountNumber = accountParts != null ? accountParts[1] : null;
            Bundle bundle = new Bundle();
            bundle.putString("accountNumber", accountNumber);
            Intent accountIntent = MaterialNavigationDrawerActivity.createIntentWithExtras(context, fromNotification, AccountActivity.class, null, bundle);
            Intrinsics.checkExpressionValueIsNotNull(accountIntent, "MaterialNavigationDrawer…null, targetIntentExtras)");
            return accountIntent;
        } else if (Intrinsics.areEqual(type, "Ebox")) {
            String[] eboxParts = StringUtils.split(pushnotificationData, ";");
            String eboxUuid = eboxParts != null ? eboxParts[1] : null;
            Bundle eboxBundle = new Bundle();
            eboxBundle.putString("ebox_uuid", eboxUuid);
            Intent eboxIntent = MaterialNavigationDrawerActivity.createIntentWithExtras(context, fromNotification, EBoxActivity.class, null, eboxBundle);
            Intrinsics.checkExpressionValueIsNotNull(eboxIntent, "MaterialNavigationDrawer…null, targetIntentExtras)");
            return eboxIntent;
        } else {
            return null;
        }
    }
}
