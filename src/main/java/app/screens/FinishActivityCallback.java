/*
 * Confirm dialog callback that closes the activity hosting the given fragment when the user
 * confirms, and does nothing on decline.
 */
package app.screens;

import at.melnemex.mbanking.fragments.FinancialOverviewFragment;

public class FinishActivityCallback implements ConfirmDialogFragment.Callback {

    public final FinancialOverviewFragment fragment;

    public FinishActivityCallback(FinancialOverviewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        fragment.getActivity().finish();
    }

    @Override
    public void onNegative() {

    }
}
