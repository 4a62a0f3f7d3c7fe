package app.screens;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import at.melnemex.mbanking.R;

/**
 * Two-button alert built from either resource ids or literal strings, chosen by the "type"
 * argument: 0 for ids, 1 for strings.
 */
public class ConfirmDialogFragment extends DialogFragment {

    public static final String TAG = ConfirmDialogFragment.class.getSimpleName();

    public interface Callback {
        void onPositive();

        void onNegative();
    }

    // Use this instance of the interface to deliver action events
    public Callback listener;

    /**
     * The listener is resolved at click time: an explicit listener wins, then the activity if it
     * implements the callback, otherwise a NoOpAuthCallback is created and cached.
     */
    public static Callback getListener(ConfirmDialogFragment f) {
        // The listener field is not kept in the arguments. After the fragment is recreated it is
        // null, and clicks fall back to the activity or to the no-op callback.
        if (f.listener == null && !(f.getActivity() instanceof Callback)) {
            f.listener = new NoOpAuthCallback(f);
        }

        // When listener is still null here, the check above has just shown that the activity
        // implements Callback, so the cast holds.
        return f.listener != null ? f.listener : (Callback) f.getActivity();
    }

    /**
     * Factory method for dialog fragment instances
     *
     * @param title    resource id of title of the fragment
     * @param text     resource id of message of the fragment
     * @param positive resource id of positive button label
     * @param negative resource id of negative button label
     * @return instance of a dialog fragment
     */
    public static ConfirmDialogFragment newInstance(int title, int text, int positive, int negative) {
        ConfirmDialogFragment frag = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        // Type 0 makes onCreateDialog resolve every value with getString, so the ids must be valid
        // string resources; the only exception is negative, which may be 0.
        args.putInt("type", 0);
        args.putInt("title", title);
        args.putInt("text", text);
        args.putInt("positive", positive);
        args.putInt("negative", negative);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Factory method for dialog fragment instances
     *
     * @param title    title of the fragment
     * @param text     message of the fragment
     * @param positive positive button label
     * @param negative negative button label
     * @return instance of a dialog fragment
     */
    public static ConfirmDialogFragment newInstance(String title, String text, String positive, String negative) {
        ConfirmDialogFragment frag = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        // Type 1 passes the strings through as they are; a null negative leaves the dialog without
        // a negative button.
        args.putInt("type", 1);
        args.putString("title", title);
        args.putString("text", text);
        args.putString("positive", positive);
        args.putString("negative", negative);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Also called when the fragment is recreated, so everything is rebuilt from the arguments
     * bundle alone.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        String title;
        String text;
        String positive;
        String negative;

        // Requires arguments, which only newInstance sets. A missing "type" reads as 0 and takes
        // the resource-id path.
        if (getArguments().getInt("type") == 0) {
            int titleId = getArguments().getInt("title");
            int messageId = getArguments().getInt("text");
            int positiveId = getArguments().getInt("positive");
            int negativeId = getArguments().getInt("negative");

            // getString throws for an id that is not a string resource, including 0 for title,
            // text or positive.
            title = getString(titleId);
            text = getString(messageId);
            positive = getString(positiveId);
            // A negative id of 0 means no negative button, because the null check further down
            // then skips it.
            negative = negativeId != 0 ? getString(negativeId) : null;
        } else {
            title = getArguments().getString("title");
            text = getArguments().getString("text");
            positive = getArguments().getString("positive");
            negative = getArguments().getString("negative");
        }

        AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity(), R.style.alertDialogStyle)
                        .setTitle(title)
                        .setMessage(text)
                        .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The listener is looked up again on each click instead of being
                                // captured once, so a callback set after the dialog was built is
                                // still used.
                                getListener(ConfirmDialogFragment.this).onPositive();
                            }
                        });

        if (negative != null) {
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getListener(ConfirmDialogFragment.this).onNegative();
                }
            });
        }

        return builder.create();
    }
}
