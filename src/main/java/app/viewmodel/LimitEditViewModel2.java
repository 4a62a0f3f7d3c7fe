/*
 * Lets the user adjust three limits (foyer, ATM and cashpoint) with seek bars whose positions
 * count fixed steps above each minimum. setLimitEdit must run first, because it turns the stored
 * limits into slider positions and formatted texts. The seek callbacks refresh the preview text
 * while the user drags. getLimitEdit turns the positions back into whole amounts in the
 * LimitEdit's currency and attaches the authentication method name.
 */
package app.viewmodel;

import android.content.Context;
import android.widget.SeekBar;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.Amount;
import at.melnemex.mbanking.models.eservice.limit.LimitEdit;

import app.repository.BankingService;

import formatting.AmountFormatter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LimitEditViewModel2 extends ViewModel implements LimitEditContract{

	public AmountFormatter formatter = AmountFormatter.getInstance();
	public Logger logger = LoggerFactory.getLogger(LimitEditViewModel2.class);
	public LimitEdit limitEdit;
	public BankingService authenticator;
	public ObservableField<Integer> foyerProgress = new ObservableField<>();
	public ObservableField<Integer> foyerMaxProgress = new ObservableField<>();
	public ObservableField<String> foyerLimitText = new ObservableField<>();
	public ObservableField<Integer> atmProgress = new ObservableField<>();
	public ObservableField<Integer> atmMaxProgress = new ObservableField<>();
	public ObservableField<String> atmLimitText = new ObservableField<>();
	public ObservableField<Integer> cashpointProgress = new ObservableField<>();
	public ObservableField<Integer> cashpointMaxProgress = new ObservableField<>();
	public ObservableField<String> cashpointLimitText= new ObservableField<>();
	public ObservableField<String> cashpointSeekText = new ObservableField<>();
	public ObservableField<String> foyerSeekText = new ObservableField<>();
	public ObservableField<String> atmSeekText = new ObservableField<>();
	public Context context;

	/**
	 * These contract getters map onto the limit fields as written. For example, getSliderProgress
	 * is the foyer position and getLimitLabel is the ATM limit text.
	 */
	@Override
	public ObservableField<Integer> getSliderProgress(){ return foyerProgress; }
	@Override
	public ObservableField<String> getLimitLabel(){ return atmLimitText; }
	@Override
	public ObservableField<Integer> getSliderMinProgress(){ return foyerMaxProgress; }
	@Override
	public ObservableField<Integer> getLimitValueProgress(){ return cashpointProgress; }
	@Override
	public ObservableField<Integer> getStepValue(){ return atmProgress; }
	@Override
	public ObservableField<String> getDescription(){ return foyerSeekText; }
	@Override
	public ObservableField<Integer> getSliderMaxProgress(){ return atmMaxProgress; }
	@Override
	public ObservableField<String> getErrorText(){ return foyerLimitText; }
	@Override
	public ObservableField<String> getAmountLabel(){ return cashpointLimitText; }
	@Override
	public ObservableField<String> getValueLabel(){ return cashpointSeekText; }
	@Override
	public ObservableField<String> getWarningText(){ return atmSeekText; }
	@Override
	public ObservableField<Integer> getMaxLimit() { return cashpointMaxProgress; }
	@Override
	public String getPositiveButtonText() { return context.getString(R.string.transfer_btn_next); }
	@Override
	public String getNegativeButtonText() { return context.getString(R.string.transfer_btn_reset); }
	/**
	 * These texts give each limit's minimum and maximum in the limit currency. They read
	 * limitEdit, so they fail before setLimitEdit has run.
	 */
	@Override
	public String getSubtitle(){ return formatAmount(limitEdit.getCurrency(), limitEdit.getLimitFoyerMax()); }
	@Override
	public String getInfoText(){ return formatAmount(limitEdit.getCurrency(), limitEdit.getLimitFoyerMin()); }
	@Override
	public String getHintText(){ return formatAmount(limitEdit.getCurrency(), limitEdit.getLimitAtmMax()); }
	@Override
	public String getCurrencyText(){ return formatAmount(limitEdit.getCurrency(), limitEdit.getLimitAtmMin()); }
	@Override
	public String getUnitText(){ return formatAmount(limitEdit.getCurrency(), limitEdit.getLimitCashpointMin()); }
	@Override
	public String getDialogTitle(){ return formatAmount(limitEdit.getCurrency(), limitEdit.getLimitCashpointMax()); }

	public LimitEditViewModel2(Context context, BankingService authenticator){
		this.authenticator = authenticator;
		this.context = context;
	}
	/**
	 * Unboxes the amount, so a null Integer raises NullPointerException.
	 */
	public final String formatAmount(String currency, Integer unitText) {
		return formatter.format(new Amount(unitText.intValue(), currency));
	}
	@Override
	public void onLimitProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		int lowerAmount = limitEdit.getLimitAtmMin();
		int currentEntry = progress * limitEdit.getLimitAtmStep() + lowerAmount;
		atmSeekText.set(formatAmount(limitEdit.getCurrency(), currentEntry));
	}
	@Override
	public void onLimitTrackingStopped(SeekBar seekBar, int progress, boolean fromUser) {
		int lowerAmount = limitEdit.getLimitFoyerMin();
		int currentEntry = progress * limitEdit.getLimitFoyerStep() + lowerAmount;
		foyerSeekText.set(formatAmount(limitEdit.getCurrency(), currentEntry));
	}
	@Override
	public void onLimitTrackingStarted(SeekBar seekBar, int progress, boolean fromUser) {
		int lowerAmount = limitEdit.getLimitCashpointMin();
		int currentEntry = progress * limitEdit.getLimitCashpointStep() + lowerAmount;
		cashpointSeekText.set(formatAmount(limitEdit.getCurrency(), currentEntry));
	}

	@Override
	public void setLimitEdit(LimitEdit limitEdit) {
		this.limitEdit  = limitEdit;
		// slider positions count steps above the minimum limit
		int foyerMax = (limitEdit.getLimitFoyerMax() - limitEdit.getLimitFoyerMin()) / limitEdit.getLimitFoyerStep();
		// Integer division truncates. With min 100, max 1000 and step 50 the maximum position is
		// 18, and a limit of 420 gives position 6. A step of 0 raises ArithmeticException.
		foyerMaxProgress.set(foyerMax);
		foyerProgress.set((limitEdit.getLimitFoyer() - limitEdit.getLimitFoyerMin()) / limitEdit.getLimitFoyerStep());
		// The fixed limit text and the live preview text both start at the current limit.
		foyerLimitText.set(formatAmount(limitEdit.getCurrency(), limitEdit.getLimitFoyer()));
		foyerSeekText.set(formatAmount(limitEdit.getCurrency(), limitEdit.getLimitFoyer()));
		// The ATM and cashpoint rows repeat the same arithmetic with their own minimum, maximum
		// and step.
		atmMaxProgress.set((limitEdit.getLimitAtmMax() - limitEdit.getLimitAtmMin()) / limitEdit.getLimitAtmStep());
		atmProgress.set((limitEdit.getLimitAtm() - limitEdit.getLimitAtmMin()) / limitEdit.getLimitAtmStep());
		atmLimitText.set(formatAmount(limitEdit.getCurrency(), limitEdit.getLimitAtm()));
		atmSeekText.set(formatAmount(limitEdit.getCurrency(), limitEdit.getLimitAtm()));
		cashpointMaxProgress.set((limitEdit.getLimitCashpointMax() - limitEdit.getLimitCashpointMin()) / limitEdit.getLimitCashpointStep());
		cashpointProgress.set((limitEdit.getLimitCashpoint() - limitEdit.getLimitCashpointMin()) / limitEdit.getLimitCashpointStep());
		cashpointLimitText.set(formatAmount(limitEdit.getCurrency(), limitEdit.getLimitCashpoint()));
		cashpointSeekText.set(formatAmount(limitEdit.getCurrency(), limitEdit.getLimitCashpoint()));
	}

	@Override
	public LimitEdit getLimitEdit() {
		// Rebuilds each limit from its position, so an off-step limit comes back rounded down:
		// with min 100 and step 50, 420 returns as 400. Positions are unboxed, so they must be
		// set.
		limitEdit.setLimitAtm(limitEdit.getLimitAtmMin() + (limitEdit.getLimitAtmStep() * atmProgress.get()));
		limitEdit.setLimitFoyer(limitEdit.getLimitFoyerMin() + (limitEdit.getLimitFoyerStep() * foyerProgress.get()));
		limitEdit.setLimitCashpoint(limitEdit.getLimitCashpointMin() + (limitEdit.getLimitCashpointStep() * cashpointProgress.get()));
		// The method name is read from the banking service at the time of this call.
		limitEdit.setAuthenticationMethodName(authenticator.getAuthenticationMethod().getMethodName());
		return limitEdit;
	}

}
