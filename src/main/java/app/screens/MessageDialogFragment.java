/*
 * Alert dialog whose texts come from the arguments set by newInstance, with its single button
 * click forwarded to an optional listener.
 */
package app.screens;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import at.melnemex.mbanking.R;

public class MessageDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
	public DialogInterface.OnClickListener clickListener;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	@NonNull
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.alertDialogStyle);

		// Arguments are read without a null check, so the fragment must be created through
		// newInstance.
		String title = getArguments().getString("title");
		String message = getArguments().getString("message");
		String positiveButton = getArguments().getString("positiveButton");

		return builder
				.setCancelable(isCancelable())
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(positiveButton, this)
				.create();
	}

	public static MessageDialogFragment newInstance(String title, String message, String positiveButton) {
		Bundle args = new Bundle();
		args.putString("title", null);
		args.putString("message", message);
		args.putString("positiveButton", positiveButton);
		MessageDialogFragment fragment = new MessageDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// Clicks are dropped when no listener is set, for example after the system recreates the
		// dialog and the field starts out null.
		if (clickListener != null) {
			clickListener.onClick(dialogInterface, i);
		}
	}
}
