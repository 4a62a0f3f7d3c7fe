/*
 * Declares the settings' read and write methods, mostly as getter/setter pairs. Only the selected
 * disposer and the lock-screen flag have no writer here. Onboarding items are added one at a time
 * but read back as a list.
 */
package app.credentials;

import java.util.List;

import at.melnemex.mbanking.services.disposer.model.Disposer;

/**
 * The app's global settings (banking number, biometrics, onboarding, currency converter);
 * app.core2.SettingsStore keeps them in SharedPreferences.
 */
public interface CredentialStore {
    boolean isShowQrInfo();

    String getBankingNumber();

    String[] getCurrencyConverterFavourites();

    Disposer getSelectedDisposer();

    boolean isBiometricEnabled();

    String[] getCurrencyConverterCountryOrder();

    void setPrivatraBiometric(boolean enabled);

    void setBiometricEnabled(boolean enabled);

    void addShownOnboardingItem(String item);

    void setShouldSaveBankingNumber(boolean enabled);

    void setShowQrInfo(boolean enabled);

    void setAskForBiometrics(boolean enabled);

    void setBankingNumber(String bankingNumber);

    void setCountryList(String countryList);

    List<String> getShownOnboardingItems();

    boolean isPrivatraBiometric();

    boolean isAskForBiometrics();

    boolean shouldSaveBankingNumber();

    String getCountryList();

    boolean isLockScreen();

    /**
     * Both currency converter lists are written and read as whole String arrays of countries.
     */
    void setCurrencyConverterCountryOrder(String[] countries);

    void setCurrencyConverterFavourites(String[] countries);
}
