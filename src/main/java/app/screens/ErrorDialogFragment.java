/*
 * Shows a non-cancelable alert built from the title, message, button label, error level and type
 * passed as arguments. On the button press it decides whether to send the user back to the splash
 * screen. The static activeErrors set is shared by all instances, and each press removes this
 * dialog's type from it. The banking service built in onCreate is used only to reset the session
 * for some error levels.
 */
package app.screens;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.SplashActivity;
import at.melnemex.mbanking.activities.MelneMexBaseActivity;

import app.di.AppComponent2;

import app.repository.BankingService;

import java.util.HashSet;

public class ErrorDialogFragment extends DialogFragment {

    public BankingService component;
    /**
     * Static, so it outlives any single dialog and is shared by all of them; in this class entries
     * are only removed.
     */
    public static HashSet<String> activeErrors = new HashSet<>();
    /**
     * Read from the arguments in onCreateDialog and used by the click handler to clear its entry.
     */
    public String type;

    /**
     * All five values go into the arguments bundle, so they are restored when the system
     * re-creates the dialog.
     */
    public static ErrorDialogFragment newInstance(String title, String message, String buttonLabel, int errorLevel, String type){
        ErrorDialogFragment newInstance = new ErrorDialogFragment();
        Bundle args = new Bundle();
        args.putString("title",title);
        args.putString("message", message);
        args.putString("buttonLabel", buttonLabel);
        args.putInt("errorLevel",errorLevel);
        args.putString("type",type);
        newInstance.setArguments(args);

        return newInstance;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds its own component from the host activity, which therefore has to be a
        // MelneMexBaseActivity.
        this.component = new AppComponent2.Builder().dependencies(((MelneMexBaseActivity)getActivity()).getDaggerComponent()).build().bankingService();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArguments().getString("title");
        String message = getArguments().getString("message");
        String buttonLabel = getArguments().getString("buttonLabel");
        final int errorLevel = getArguments().getInt("errorLevel");
        type = getArguments().getString("type");

        // Both the fragment and the dialog are made non-cancelable, so back presses and outside
        // taps cannot dismiss it; the button is the only way out.
        setCancelable(false);

        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.alertDialogStyle)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removal comes before any navigation, so it happens for every error
                        // level.
                        activeErrors.remove(type);

                        // Level 8 starts the splash activity without touching the session. Levels
                        // 11, 12 and 13 reset the session first, then do the same. Any other level
                        // only closes the dialog. FLAG_ACTIVITY_CLEAR_TOP clears activities above
                        // an existing splash instance in the task.
                        if(errorLevel == 8) {
                            Intent intent = new Intent(getActivity(), SplashActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getActivity().startActivity(intent);
                        } else if(errorLevel == 12 || errorLevel == 13 || errorLevel == 11){
                            component.resetSession();
                            Intent intent = new Intent(getActivity(), SplashActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getActivity().startActivity(intent);
                        }

                    }
                }).create();
        return dialog;

    }
}
