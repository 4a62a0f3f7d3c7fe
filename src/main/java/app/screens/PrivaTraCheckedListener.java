package app.screens;

import android.widget.CompoundButton;

import at.melnemex.mbanking.models.PrivaTraDocument;

/**
 * Stores the checkbox state on its document and tells the onboarding view model so it can
 * re-evaluate the document set.
 */
public final class PrivaTraCheckedListener implements CompoundButton.OnCheckedChangeListener {
   public final PrivatraOnboardingFragment owner;

   public final PrivaTraDocument document;

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      PrivatraOnboardingFragment owner = this.owner;
      PrivaTraDocument document = this.document;
      // The document is updated before the view model is notified, so showAccountDetails sees the
      // new state.
      document.setChecked(isChecked);
      owner.viewModel.showAccountDetails();
   }

   public PrivaTraCheckedListener(PrivatraOnboardingFragment owner, PrivaTraDocument document) {
      this.owner = owner;
      this.document = document;
   }
}
