/*
 * Reads and writes user settings in one SharedPreferences file as the CredentialStore
 * implementation. Each getter supplies its own default when a key is missing. Each setter writes
 * one key with commit(), which blocks until the value is stored. List-like settings are flattened
 * to strings: currency country codes joined by commas, onboarding items and the selected disposer
 * joined by '#'. Values must not contain their separator.
 */
package app.core2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.credentials.CredentialStore;

import at.melnemex.mbanking.services.disposer.model.Disposer;

import text.StringUtils;

import app.util.StringHelper;

public class SettingsStore implements CredentialStore {
    public SharedPreferences prefs;

    /**
     * The context argument is ignored; the preferences come from the caller, as when
     * SettingsStoreProvider builds it.
     */
    public SettingsStore(SharedPreferences sharedPreferences, Context context) {
        this.prefs = sharedPreferences;
    }

    @Override // settings.CredentialStore
    public boolean isShowQrInfo() {
        return this.prefs.getBoolean("show_qr_info", true);
    }

    @Override // settings.CredentialStore
    public String getBankingNumber() {
        return this.prefs.getString("settings_bankingnumber", "");
    }

    @Override // settings.CredentialStore
    public String[] getCurrencyConverterFavourites() {
        // Stored as a comma-joined string written by setCurrencyConverterFavourites; the default
        // splits into six codes, EU through CH.
        return this.prefs.getString("currencyConverterFavourites", "EU,US,GB,CZ,HU,CH").split(",");
    }

    @Override // settings.CredentialStore
    public Disposer getSelectedDisposer() {
        // A missing key means no disposer is selected, and null is returned.
        String string = this.prefs.getString("selecte_disposer", null);
        if (string == null) {
            return null;
        }
        // stored as "<first>#<second>" when a second part is present
        String secondPart = null;
        // Only the first two '#' pieces are used: "a#b#c" gives first part "a" and second "b".
        // Without '#' the whole string is the first part and the second is null.
        if (StringUtils.contains(string, "#")) {
            String[] split = string.split("#");
            secondPart = split[1];
            string = split[0];
        }
        return new Disposer(string, secondPart, null);
    }

    @Override // settings.CredentialStore
    public boolean isBiometricEnabled() {
        return this.prefs.getBoolean("biometric_enabled", false);
    }

    @Override // settings.CredentialStore
    public String[] getCurrencyConverterCountryOrder() {
        // Same comma format and default as the favourites, but under its own key, so order and
        // favourites are kept apart.
        return this.prefs.getString("currencyConverterCountryOrder", "EU,US,GB,CZ,HU,CH").split(",");
    }

    @Override // settings.CredentialStore
    public void setPrivatraBiometric(boolean enabled) {
        this.prefs.edit().putBoolean("privatra_biometric", enabled).commit();
    }

    @Override // settings.CredentialStore
    public void setBiometricEnabled(boolean enabled) {
        this.prefs.edit().putBoolean("biometric_enabled", enabled).commit();
    }

    @Override // settings.CredentialStore
    public void addShownOnboardingItem(String item) {
        // Adds item only once: a duplicate leaves the list as it was, but the list is still saved.
        List<String> items = getShownOnboardingItems();
        if (!items.contains(item)) {
            items.add(item);
        }
        saveOnboardingItems(items);
    }

    @Override // settings.CredentialStore
    public void setShouldSaveBankingNumber(boolean enabled) {
        this.prefs.edit().putBoolean("setting_shouldsavebankingnumber", enabled).commit();
    }

    @Override // settings.CredentialStore
    public void setShowQrInfo(boolean enabled) {
        this.prefs.edit().putBoolean("show_qr_info", enabled).commit();
    }

    @Override // settings.CredentialStore
    public void setAskForBiometrics(boolean enabled) {
        this.prefs.edit().putBoolean("ask_for_biometrics", enabled).commit();
    }

    @Override // settings.CredentialStore
    public void setBankingNumber(String bankingNumber) {
        this.prefs.edit().putString("settings_bankingnumber", bankingNumber).commit();
    }

    @Override // settings.CredentialStore
    public void setCountryList(String countryList) {
        this.prefs.edit().putString("country_list", countryList).commit();
    }

    @Override // settings.CredentialStore
    public List<String> getShownOnboardingItems() {
        String string = this.prefs.getString("shown_onboarding_items", "");
        // Wrapped in a new ArrayList so callers such as addShownOnboardingItem can add to it; the
        // list from Arrays.asList alone is fixed-size.
        return new ArrayList(Arrays.asList(StringUtils.split(string, "#")));
    }

    @Override // settings.CredentialStore
    public boolean isPrivatraBiometric() {
        return this.prefs.getBoolean("privatra_biometric", false);
    }

    @Override // settings.CredentialStore
    public boolean isAskForBiometrics() {
        return this.prefs.getBoolean("ask_for_biometrics", true);
    }

    @Override // settings.CredentialStore
    public boolean shouldSaveBankingNumber() {
        return this.prefs.getBoolean("setting_shouldsavebankingnumber", false);
    }

    @Override // settings.CredentialStore
    public String getCountryList() {
        return this.prefs.getString("country_list", "AT");
    }

    @Override // settings.CredentialStore
    public boolean isLockScreen() {
        return this.prefs.getBoolean("lock_screen", false);
    }

    @Override // settings.CredentialStore
    public void setCurrencyConverterCountryOrder(String[] countries) {
        // Joined with commas to match the split in getCurrencyConverterCountryOrder.
        this.prefs.edit().putString("currencyConverterCountryOrder", TextUtils.join(",", countries)).commit();
    }

    @Override // settings.CredentialStore
    public void setCurrencyConverterFavourites(String[] countries) {
        this.prefs.edit().putString("currencyConverterFavourites", TextUtils.join(",", countries)).commit();
    }

    public boolean isShowAtms() {
        return this.prefs.getBoolean("settings_showAtms", true);
    }

    public void setShowAtms(boolean enabled) {
        this.prefs.edit().putBoolean("settings_showAtms", enabled).commit();
    }

    public void setFileLogging(boolean enabled) {
        this.prefs.edit().putBoolean("file_logging", enabled).commit();
    }

    /**
     * Puts '#' between items and none at the end, so [a, b, c] becomes "a#b#c", matching the split
     * in getShownOnboardingItems.
     */
    public void saveOnboardingItems(List<String> list) {
        String joined = "";
        for (int i = 0; i < list.size(); i++) {
            joined = StringHelper.stringToBuilder(joined).append(list.get(i)).toString();
            if (i < list.size() - 1) {
                joined = StringHelper.concatStrStr(joined, "#");
            }
        }
        this.prefs.edit().putString("shown_onboarding_items", joined).commit();
    }

    public SettingsStore(Context context) {
        // Opens the app_config preferences file in mode 0, which is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("app_config", 0);
    }
}
