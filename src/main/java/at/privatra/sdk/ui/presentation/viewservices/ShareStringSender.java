/*
 * Shares the request's text through a send intent wrapped in the system chooser, started from the
 * context the request carries.
 */
package at.privatra.sdk.ui.presentation.viewservices;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import at.privatra.sdk.ui.presentation.viewservices.navigation.ShareStringRequest;

import io.reactivex.functions.Consumer;

public final class ShareStringSender<T> implements Consumer {
  public static final ShareStringSender instance = new ShareStringSender();

  @Override
  public void accept(Object o) {
    ShareStringRequest request = (ShareStringRequest) o;
    Intent intent = new Intent("android.intent.action.SEND");
    intent.setType("text/html");
    intent.putExtra("android.intent.extra.TEXT", request.getText());
    intent.addFlags(1);
    // The chooser has no title, so the user picks a target app each time; no navigation handler is
    // involved.
    ContextCompat.startActivity(request.getContext(), Intent.createChooser(intent, (CharSequence)null), null);
  }
}
