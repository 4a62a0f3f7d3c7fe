/*
 * Checked-change listener that copies the checked state into the transfer form's submitting flag.
 * It reads the form from a host that must be a FragmentTransferNewBinding.
 */
package ui.binding;

import android.widget.CompoundButton;

import app.transfer.FormState;

import app.databinding2.FragmentTransferNewBinding;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  public final int position;

  public final CheckedChangeHost host;

  public CheckedChangeListener(CheckedChangeHost host, int position) {
    this.host = host;
    this.position = position;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    FormState formState = ((FragmentTransferNewBinding) host).mFormModel;
    // Without a bound form model, the change is ignored.
    if (formState != null) {
      formState.setSubmitting(b);
    }
  }

  public interface CheckedChangeHost {

  }
}
