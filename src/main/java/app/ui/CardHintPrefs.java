/*
 * Stores whether the card hint overlay is still to be shown, in the SDK UI shared preferences
 * file, and turns that flag into a one-time answer.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class CardHintPrefs {
    public static CardHintPrefs instance;
    public SharedPreferences preferences;

    public CardHintPrefs(Context context) {
        // Mode 0 is MODE_PRIVATE.
        this.preferences = context.getSharedPreferences("at.privatra.sdk.ui.BCUiSharedPreferences", 0);
    }

    // true only the first time; the flag is cleared once read
    public boolean consumeCardHintOverlay() {
        boolean show = this.preferences.getBoolean("KEY_CARD_HINT_OVERLAY", true);
        if (show) {
            // apply() writes to disk later, but the in-memory value is already false, so a second
            // call right after this one returns false.
            this.preferences.edit().putBoolean("KEY_CARD_HINT_OVERLAY", false).apply();
        }
        return show;
    }
}
