/*
 * Confirm-dialog callback for the electronic cash overview: confirming finishes the overview
 * fragment's activity, and declining does nothing.
 */
package app.screens;

import at.melnemex.mbanking.fragments.ElectronicCashOverviewFragment;

public class ElectronicCashOverviewCallback implements ConfirmDialogFragment.Callback {
    public final ElectronicCashOverviewFragment fragment;

    public ElectronicCashOverviewCallback(ElectronicCashOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        this.fragment.getActivity().finish();
    }

    @Override
    public void onNegative() {
        // do nothing here
    }
}
