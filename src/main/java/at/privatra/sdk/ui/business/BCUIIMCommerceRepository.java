/*
 * Defines the contract for a mobile-commerce session: reading intent data, starting a session from
 * a Uri or from prepared data, checking whether a session is running, and ending it normally or by
 * cancelling through an Activity. The nested Companion hands out one shared implementation.
 */
package at.privatra.sdk.ui.business;

import android.app.Activity;
import android.net.Uri;

import androidx.annotation.NonNull;

import at.privatra.sdk.ui.BCMCommerceIntentData;

public interface BCUIIMCommerceRepository {
    Companion COMPANION = Companion.instance;

    BCMCommerceIntentData getData();

    /**
     * Two overloads start a session: this one from a raw intent Uri, the next from already-built
     * BCMCommerceIntentData.
     */
    void initWithIntentData(@NonNull final Uri intentDataUri);

    void initWithIntentData(@NonNull final BCMCommerceIntentData intentData);

    boolean isMCommerceSession();

    void finishMCommerceSession();

    void finishWithCancel(@NonNull final Activity activity);

    final class Companion {
        public static final Companion instance = new Companion();
        public static BCUIIMCommerceRepository repository;

        /**
         * Creates a BCUIMCommerceRepository on the first call and returns that same object on
         * later calls; because the static field is public and non-final, whatever is stored there
         * is what callers receive.
         */
        public final BCUIIMCommerceRepository getInstance() {
            if (repository == null) {
                repository = new BCUIMCommerceRepository();
            }
            return repository;
        }
    }

}
