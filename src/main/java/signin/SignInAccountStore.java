/*
 * Reads the stored sign-in account from app-private shared preferences. getInstance hands out one
 * process-wide instance created under a static lock, and getSignInAccount looks up a default
 * account key, builds a prefixed key from it and parses the JSON stored under that key. Each
 * preference read goes through getStoredString under the instance lock.
 */
package signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

/**
 * Storage for sign-in account.
 */

public class SignInAccountStore {

  public static final Lock sLock = new ReentrantLock();

  @GuardedBy("sLk")
  @Nullable
  public static SignInAccountStore instance;

  public final Lock lock = new ReentrantLock();

  @GuardedBy("mLk")
  public final SharedPreferences preferences;

  /**
   * Instantiate SignInAccountStore from context.
   * Sign-in account has stored into preferences named "com.google.android.gms.signin".
   */
  public SignInAccountStore(Context context) {
    super();
    preferences = context.getSharedPreferences("com.google.android.gms.signin", 0);
  }

  /**
   * Get Local store for sign-in account.
   */
  public static SignInAccountStore getInstance(Context context) {
    Preconditions.checkNotNull(context);
    sLock.lock();
    try {
      if (instance == null) {
        // Storing the application context keeps the singleton from holding a shorter-lived
        // context; later calls ignore their argument and return this first instance.
        instance = new SignInAccountStore(context.getApplicationContext());
      }
      return instance;
    } finally {
      sLock.unlock();
    }
  }

  @Nullable
  public GoogleSignInAccount getSignInAccount() {
    GoogleSignInAccount signInAccount = null;
    String accountKey = getStoredString("defaultGoogleSignInAccount");
    if (!TextUtils.isEmpty(accountKey)) {
      // Capacity fits the result exactly: the prefix googleSignInAccount plus the colon is 20
      // characters, so key abc gives googleSignInAccount:abc of 23.
      int length = String.valueOf(accountKey).length() + 20;
      StringBuilder keyBuilder = new StringBuilder(length);
      keyBuilder.append("googleSignInAccount");
      keyBuilder.append(":");
      keyBuilder.append(accountKey);
      String accountJson = getStoredString(keyBuilder.toString());
      if (accountJson != null) {
        try {
          // Malformed JSON is swallowed, so the method returns null both when nothing is stored
          // and when the stored value cannot be parsed.
          signInAccount = GoogleSignInAccount.zaa(accountJson);
        } catch (JSONException e) {
        }
      }
    }

    return signInAccount;
  }

  /**
   * Get string value from SharedPreferences with the key.
   * Result will be null if the key does not exist.
   */
  @Nullable
  public final String getStoredString(String key) {
    lock.lock();
    try {
      return preferences.getString(key, null);
    } finally {
      lock.unlock();
    }
  }
}
