/*
 * Shows a read-only summary of a money transfer inside a layout inflated into this LinearLayout,
 * filled either from a form before submission or from a stored transfer. The transfertype
 * attribute, read in the constructor, decides in onFinishInflate which rows stay visible and which
 * labels are used. bindForm later branches on the same value to decide how to fill those rows.
 * Views are looked up only in onFinishInflate, so every bind and set method must run after
 * inflation. Several setters hide a row when its value is null, and a non-empty secondary id
 * replaces the account and bank identifier rows.
 */
package at.melnemex.mbanking.uielements;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.AccountDetails;
import at.melnemex.mbanking.models.Amount;
import at.melnemex.mbanking.models.ExecutionType;
import at.melnemex.mbanking.models.Form;
import at.melnemex.mbanking.models.Transfer;

import formatting.AmountFormatter;
import formatting.DateFormatter;

import app.lzma.JsonUtil;

import java.util.Calendar;

import text.StringUtils;

import app.validation2.BankCodeLookup;

public class TransferWidget extends LinearLayout {

	/**
	 * Holds the transfertype attribute value. onFinishInflate accepts only "sepa", "self" or
	 * "orders". A missing attribute leaves this null, so the first equals call there throws
	 * NullPointerException.
	 */
	public String transferType;
	/**
	 * These row views stay null until onFinishInflate fills them from the inflated container.
	 */
	public TextView amount;
	public TextView accountIdPrefix;
	public TextView variableSymbolLabel;
	public TextView constantSymbolLabel;
	public TextView specificSymbolLabel;
	public TextView variableSymbolValue;
	public TextView constantSymbolValue;
	public TextView specificSymbolValue;
	public TextView fromName;
	public TextView toName;
	public TextView fromAccount;
	public TextView toAccount;
	public TextView referenceReasonLabel;
	public TextView referenceReason;
	public TextView executionDate;
	public TextView submissionDate;
	public TextView submissionDateLabel;
	public TextView accountIdentifier;
	public TextView bankIdentifier;
	public TextView secondaryId;
	public TextView fromSaldo;
	public TextView toSaldo;
	/**
	 * Root of the inflated transfer_widget layout, which is added to this view only at the end of
	 * onFinishInflate.
	 */
	public LinearLayout container;
	public TextView executionType;
	public TextView executionTypeLabel;

	public TransferWidget(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The loop stores a value only when the transfertype attribute is present. recycle then
		// returns the TypedArray to the framework once reading is done.
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TransferWidget);
		for (int i = 0; i < a.getIndexCount(); ++i) {
			if (a.getIndex(i) == R.styleable.TransferWidget_transfertype) {
				transferType = a.getString(0);
			}
		}
		a.recycle();
	}

	/**
	 * Sets the row text for INSTANT or STANDARD. Any other value, including null because enum
	 * equals rejects null, hides both the label and the value.
	 */
	private void setExecutionTypeText(ExecutionType execType) {
		if (ExecutionType.INSTANT.equals(execType)) {
			executionType.setText(getResources().getString(R.string.execution_type_instant_payment));
		} else if (ExecutionType.STANDARD.equals(execType)) {
			executionType.setText(getResources().getString(R.string.execution_type_standart));
		} else {
			executionTypeLabel.setVisibility(View.GONE);
			executionType.setVisibility(View.GONE);
		}
	}

	private void setReferenceReasonLabel(String value) {
		referenceReasonLabel.setText(value);
	}

	/**
	 * For "self" the array must hold at least two entries: index 0 is the source and index 1 the
	 * destination account. For "sepa" only index 0 is read. Any other type, such as "orders",
	 * leaves the rows untouched.
	 */
	public void bindForm(Form form, AccountDetails[] accountDetails) {
		if (transferType.equals("self")) {
			AccountDetails fromAccount = accountDetails[0];
			AccountDetails toAccount = accountDetails[1];

			this.setAmount(form.getAmount());
			// When both texts are present, the payment reference is written after the reason of
			// payment, so it is the one shown. The label is the same string in both cases.
			if (form.getPaymentReference() == null && form.getReasonOfPayment() == null) {
				this.referenceReason.setVisibility(View.GONE);
				this.referenceReasonLabel.setVisibility(View.GONE);
			} else {
				if (form.getReasonOfPayment() != null) {
					this.setReferenceReason(form.getReasonOfPayment());
					this.setReferenceReasonLabel(getContext().getString(R.string.sepa_payment_reference_reason_of_payment));
				}
				if (form.getPaymentReference() != null) {
					this.setReferenceReason(form.getPaymentReference());
					this.setReferenceReasonLabel(getContext().getString(R.string.sepa_payment_reference_reason_of_payment));
				}
			}
			this.setFromAccount(fromAccount.getDisplayName(), fromAccount.getAccountDisplayNumber());
			this.setFromName(fromAccount.getAccountOwner());
			this.setFromSaldo(fromAccount.getSaldo());

			String toAccountName = toAccount.getDisplayName();
			// The destination row pairs the destination account's display name with the form's
			// account identifier, not the destination account's own number.
			String iban = JsonUtil.formatAccountNumber(form.getAccountIdentifier(), false);
			this.toAccount.setText(String.format(getResources().getString(R.string.transfer_to_account_confirm), toAccountName,
					iban));

			this.setToName(toAccount.getAccountOwner());
			this.setToSaldo(toAccount.getSaldo());
			this.setExecutionDate(form.getExecutionDate());
			this.setExecutionTypeText(form.getExecutionType());
			this.secondaryId.setVisibility(View.GONE);
		} else if (transferType.equals("sepa")) {
			// When the form yields an IBAN form of the identifier, that value and the BIC form are
			// passed on. Otherwise both are null, and bindSepaForm falls back to the form's raw
			// account and bank identifiers.
			if (form.getAccountIdentifierAsIban() != null) {
				this.bindSepaForm(form, accountDetails[0], form.getAccountIdentifierAsIban(), form.getBankIdentifierAsBic());
			} else {
				this.bindSepaForm(form, accountDetails[0], null, null);
			}
		}

	}

	/**
	 * The number goes through JsonUtil.formatAccountNumber before it is inserted into the
	 * from-account template with the display name.
	 */
	public void setFromAccount(String displayname, String iban) {
		fromAccount.setText(String.format(getResources().getString(R.string.transfer_from_account_confirm), displayname,
				JsonUtil.formatAccountNumber(iban, false)));
	}

	/**
	 * ibanAsIban and bicAsBic may each be null, and each is then replaced by the form's raw
	 * identifier.
	 */
	public final void bindSepaForm(Form form, AccountDetails fromAccount, String ibanAsIban, String bicAsBic) {
		setAmount(form.getAmount());
		setFromAccount(fromAccount.getDisplayName(), fromAccount.getAccountDisplayNumber());
		setFromName(fromAccount.getAccountOwner());
		setToName(form.getRecipient());
		// A null BIC form falls back to the raw bank identifier. If that is null as well,
		// setBankIdentifier hides the row.
		setBankIdentifier(bicAsBic == null ? form.getBankIdentifier() : bicAsBic);
		if (ibanAsIban != null) {
			String iban = JsonUtil.formatAccountNumber(ibanAsIban, false);

			// Hungarian IBANs are shown without the conversion text
			if (StringUtils.startsWith(ibanAsIban, BankCodeLookup.HUNGARY.code)) {
				accountIdentifier.setText(iban);
			} else {
				// The conversion template receives three values in this order: the formatted IBAN,
				// then the form's raw account identifier and raw bank identifier.
				String text = String.format(getResources().getString(R.string.transfer_conversion), iban, form.getAccountIdentifier(), form.getBankIdentifier());
				accountIdentifier.setText(text);
			}
		} else {
			setAccountIdentifier(form.getAccountIdentifier());
		}
		setAccountIdPrefix(form.getAccountIdentifierPrefix());
		setVariableSymbol(form.getVariableSymbol());
		setConstantSymbol(form.getConstantSymbolText());
		setSpecificSymbol(form.getSpecificSymbol());
		// The same selection as in bindForm applies: with both texts present, the payment
		// reference is written last and is the one displayed.
		if (form.getPaymentReference() == null && form.getReasonOfPayment() == null) {
			this.referenceReason.setVisibility(View.GONE);
			this.referenceReasonLabel.setVisibility(View.GONE);
		} else {
			if (form.getReasonOfPayment() != null) {
				setReferenceReason(form.getReasonOfPayment());
				setReferenceReasonLabel(getContext().getString(R.string.sepa_payment_reference_reason_of_payment));
			}
			if (form.getPaymentReference() != null) {
				setReferenceReason(form.getPaymentReference());
				setReferenceReasonLabel(getContext().getString(R.string.sepa_payment_reference_reason_of_payment));
			}
		}
		setExecutionDate(form.getExecutionDate());
		// A non-empty secondary id hides the account and bank identifier rows filled above and
		// shows its own row instead.
		setSecondaryId(form.getSecondaryId());
		setExecutionTypeText(form.getExecutionType());
	}

	/**
	 * Unlike the form binds, this also fills the submission date, and the transfer's usage text
	 * takes the place of the reason of payment.
	 */
	public void bindTransfer(AAccount from, Transfer transfer) {
		setAmount(transfer.getAmount());
		setAccountIdentifier(transfer.getAccountIdentifier());
		setBankIdentifier(transfer.getBankIdentifier());
		setToName(transfer.getRecipientName());
		// A settlement account missing from the account list leaves the sender rows empty.
		if (from != null) {
			setFromAccount(from.getDisplayName(), from.getAccountNumberDisplay());
			setFromName(from.getAccountOwner());
		}
		// Both calendars must be non-null, since the date setters call getTime on them.
		setSubmissionDate(transfer.getSubmissionDate());
		setExecutionDate(transfer.getExecutionDate());
		setAccountIdPrefix(transfer.getAccountIdentifierPrefix());
		setVariableSymbol(transfer.getVariableSymbol());
		setConstantSymbol(transfer.getConstantSymbol());
		setSpecificSymbol(transfer.getSpecificSymbol());
		if (transfer.getPaymentReference() == null && transfer.getUsage() == null) {
			this.referenceReason.setVisibility(View.GONE);
			this.referenceReasonLabel.setVisibility(View.GONE);
		} else {
			if (transfer.getUsage() != null) {
				setReferenceReason(transfer.getUsage());
				setReferenceReasonLabel(getContext().getString(R.string.sepa_payment_reference_reason_of_payment));
			}
			if (transfer.getPaymentReference() != null) {
				setReferenceReason(transfer.getPaymentReference());
				setReferenceReasonLabel(getContext().getString(R.string.sepa_payment_reference_reason_of_payment));
			}
		}
		setExecutionTypeText(transfer.getExecutionType());
		// For the "orders" layout, this can make the secondary id row visible again after
		// onFinishInflate hid it.
		setSecondaryId(transfer.getSecondaryId());
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// Inflated with a null parent, so the layout root is returned without being attached. It
		// is attached by addView only after every row has been configured.
		container = (LinearLayout) View.inflate(getContext(), R.layout.transfer_widget, null);
		amount = (TextView) container.findViewById(R.id.amount);
		accountIdPrefix = (TextView) container.findViewById(R.id.accountIdPrefix);
		variableSymbolLabel = (TextView) container.findViewById(R.id.variableSymbolLabel);
		constantSymbolLabel = (TextView) container.findViewById(R.id.constantSymbolLabel);
		specificSymbolLabel = (TextView) container.findViewById(R.id.specificSymbolLabel);
		variableSymbolValue = (TextView) container.findViewById(R.id.variableSymbol);
		constantSymbolValue = (TextView) container.findViewById(R.id.constantSymbol);
		specificSymbolValue = (TextView) container.findViewById(R.id.specificSymbol);
		fromName = (TextView) container.findViewById(R.id.fromName);
		toName = (TextView) container.findViewById(R.id.toName);
		fromAccount = (TextView) container.findViewById(R.id.fromAccount);
		toAccount = (TextView) container.findViewById(R.id.toAccount);
		referenceReasonLabel = (TextView) container.findViewById(R.id.referenceReasonLabel);
		referenceReason = (TextView) container.findViewById(R.id.referenceReason);
		executionDate = (TextView) container.findViewById(R.id.executionDate);
		submissionDate = (TextView) container.findViewById(R.id.submissionDate);
		submissionDateLabel = (TextView) container.findViewById(R.id.submissionDateLabel);
		executionType = (TextView) container.findViewById(R.id.executionType);
		executionTypeLabel = (TextView) container.findViewById(R.id.executionTypeLabel);
		accountIdentifier = (TextView) container.findViewById(R.id.iban);
		bankIdentifier = (TextView) container.findViewById(R.id.bic);
		secondaryId = (TextView) container.findViewById(R.id.secondaryId);
		fromSaldo = (TextView) container.findViewById(R.id.fromSaldo);
		toSaldo = (TextView) container.findViewById(R.id.toSaldo);
		TextView fromLabel = (TextView) container.findViewById(R.id.fromLabel);
		TextView toLabel = (TextView) container.findViewById(R.id.toLabel);

		// "sepa" and "orders" share the generic from/to labels and both hide the saldo,
		// destination account and secondary id rows, but only "sepa" also hides the submission
		// date. "self" uses its own labels and additionally hides the identifier and every symbol
		// row.
		if (transferType.equals("sepa")) {
			fromLabel.setText(getResources().getString(R.string.transfer_from_label));
			toLabel.setText(getResources().getString(R.string.transfer_to_label));
			fromSaldo.setVisibility(View.GONE);
			toSaldo.setVisibility(View.GONE);
			toAccount.setVisibility(View.GONE);
			submissionDate.setVisibility(View.GONE);
			submissionDateLabel.setVisibility(View.GONE);
			secondaryId.setVisibility(View.GONE);
		} else if (transferType.equals("self")) {
			fromLabel.setText(getResources().getString(R.string.selftransfer_from_label));
			toLabel.setText(getResources().getString(R.string.selftransfer_to_label));
			accountIdentifier.setVisibility(View.GONE);
			bankIdentifier.setVisibility(View.GONE);
			secondaryId.setVisibility(View.GONE);
			submissionDate.setVisibility(View.GONE);
			submissionDateLabel.setVisibility(View.GONE);
			fromSaldo.setVisibility(View.GONE);
			toSaldo.setVisibility(View.GONE);
			accountIdPrefix.setVisibility(View.GONE);
			variableSymbolLabel.setVisibility(View.GONE);
			constantSymbolLabel.setVisibility(View.GONE);
			specificSymbolLabel.setVisibility(View.GONE);
			variableSymbolValue.setVisibility(View.GONE);
			constantSymbolValue.setVisibility(View.GONE);
			specificSymbolValue.setVisibility(View.GONE);
		} else if (transferType.equals("orders")) {
			fromLabel.setText(getResources().getString(R.string.transfer_from_label));
			toLabel.setText(getResources().getString(R.string.transfer_to_label));
			secondaryId.setVisibility(View.GONE);
			toAccount.setVisibility(View.GONE);
			fromSaldo.setVisibility(View.GONE);
			toSaldo.setVisibility(View.GONE);
		} else {
			// Any value other than the three handled above fails inflation here.
			throw new RuntimeException("wrong transfertype defined!");
		}

		addView(container);
	}

	/**
	 * Null hides the prefix row. A later non-null call sets the text but does not show the row
	 * again, because setSecondaryId is the only method here that sets anything VISIBLE.
	 */
	public void setAccountIdPrefix(String prefix) {
		if (prefix != null) {
			this.accountIdPrefix.setText(prefix);
		} else {
			this.accountIdPrefix.setVisibility(View.GONE);
		}
	}

	/**
	 * There is no null check here, unlike setBankIdentifier, so the value goes to
	 * formatAccountNumber as it is and the row always stays in place.
	 */
	public void setAccountIdentifier(String accountIdentifier) {
		this.accountIdentifier.setText(String.format(getResources().getString(R.string.transfer_iban_confirm),
				JsonUtil.formatAccountNumber(accountIdentifier, false)));
	}

	public void setAmount(Amount amount) {
		String text = AmountFormatter.getInstance().format(amount);
		this.amount.setText(text);
	}

	public void setBankIdentifier(String bic) {
		if (bic != null) {
			this.bankIdentifier.setText(String.format(getResources().getString(R.string.transfer_bic_confirm), bic));
		} else {
			this.bankIdentifier.setVisibility(View.GONE);
		}
	}

	/**
	 * Null hides both the label and the value. The variable and specific symbol setters below
	 * follow the same rule.
	 */
	public void setConstantSymbol(String value) {
		if (value != null) {
			this.constantSymbolValue.setText(value);
		} else {
			this.constantSymbolValue.setVisibility(View.GONE);
			this.constantSymbolLabel.setVisibility(View.GONE);
		}

	}

	/**
	 * Requires a non-null Calendar, since getTime is called on it. The text comes from the shared
	 * DateFormatter instance.
	 */
	public void setExecutionDate(Calendar executionDate) {
		String dateString = DateFormatter.getInstance().format(executionDate.getTime());
		this.executionDate.setText(dateString);
	}

	/**
	 * Uses the same recipient confirmation template as setToName, so the sender and recipient rows
	 * share one text format.
	 */
	public void setFromName(String fromName) {
		this.fromName.setText(String.format(getResources().getString(R.string.transfer_recipient_confirm), fromName));
	}

	/**
	 * The formatted amount is inserted into the saldo template, and setToSaldo does the same for
	 * the destination account.
	 */
	public void setFromSaldo(Amount saldo) {
		String text = AmountFormatter.getInstance().format(saldo);
		this.fromSaldo.setText(String.format(getResources().getString(R.string.transfer_saldo_confirm), text));
	}

	public void setReferenceReason(String reason) {
		this.referenceReason.setText(reason);
	}

	public void setSecondaryId(String secondaryId) {
		// emptyToNull treats an empty string like null, so either one leaves all three rows
		// unchanged. For example, "" keeps the IBAN and BIC rows, while "X1" hides them and shows
		// X1.
		if (StringUtils.emptyToNull(secondaryId) != null) {
			this.bankIdentifier.setVisibility(View.GONE);
			this.accountIdentifier.setVisibility(View.GONE);
			this.secondaryId.setText(secondaryId);
			this.secondaryId.setVisibility(View.VISIBLE);
		}
	}

	public void setSpecificSymbol(String value) {
		if (value != null) {
			this.specificSymbolValue.setText(value);
		} else {
			this.specificSymbolValue.setVisibility(View.GONE);
			this.specificSymbolLabel.setVisibility(View.GONE);
		}
	}

	public void setSubmissionDate(Calendar calendar) {
		String text = DateFormatter.getInstance().format(calendar.getTime());
		submissionDate.setText(text);
	}

	public void setToName(String toName) {
		this.toName.setText(String.format(getResources().getString(R.string.transfer_recipient_confirm), toName));
	}

	public void setToSaldo(Amount saldo) {
		String text = AmountFormatter.getInstance().format(saldo);
		this.toSaldo.setText(String.format(getResources().getString(R.string.transfer_saldo_confirm), text));
	}

	public void setVariableSymbol(String value) {
		if (value != null) {
			this.variableSymbolValue.setText(value);
		} else {
			this.variableSymbolValue.setVisibility(View.GONE);
			this.variableSymbolLabel.setVisibility(View.GONE);
		}
	}

}
