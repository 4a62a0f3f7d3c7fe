/*
 * Gives the transfer screens a shared shell: a container layout with a progress overlay that
 * blocks taps, into which a subclass inserts its own content view. The positive and negative
 * buttons and the info box are found in that content. Clicks reach onPositiveAction or
 * onNegativeAction once a button has been fetched through its getter. The form arrives in the
 * "form" argument, and openFragment passes it on to the next screen, which replaces this one in
 * R.id.content and goes on the back stack.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.Form;
import at.melnemex.mbanking.uielements.InfoBox;

import app.screens.BaseFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseTransferFragment extends BaseFragment {
    public static final String TAG = BaseTransferFragment.class.getSimpleName();
    public static final Logger LOG = LoggerFactory.getLogger(BaseTransferFragment.class);

    /**
     * Read from the "form" argument in onCreate; openFragment throws while it is null.
     */
    public Form form;

    /**
     * Never null after onCreate, because an empty Bundle stands in when the fragment has no
     * arguments.
     */
    public Bundle arguments;
    public ViewGroup rootView;
    public InfoBox infoBox;
    public RelativeLayout progressOverlay;

    /**
     * Set by attachContent only when the content has a transferButtonContainer; otherwise both
     * keep their previous value, null at first.
     */
    public Button positiveButton;
    public Button negativeButton;

    public abstract void onPositiveAction();
    public abstract void onNegativeAction();

    /* ********************************************************************************* */
    /* ********************************* LAYOUT ROUTINES ******************************* */
    /* ********************************************************************************* */
    public Button getNegativeButton() {
        // Each call installs a new listener with index 0, so reading the field directly does not
        // wire the button to onNegativeAction; returns null when no button was found.
        if(this.negativeButton != null) {
            this.negativeButton.setOnClickListener(new ButtonClickListener(this, 0));
        }
        return negativeButton;
    }

    public Button getPositiveButton() {
        if(this.positiveButton != null) {
            this.positiveButton.setOnClickListener(new ButtonClickListener(this, 1));
        }
        return positiveButton;
    }

    /**
     * Must run after onCreateView has set rootView; the content is added into
     * R.id.contentContainer first, so the lookups below also find views inside the added content.
     */
    public void attachContent(View content) {
        RelativeLayout contentContainerLinearLayout = rootView.findViewById(R.id.contentContainer);
        contentContainerLinearLayout.addView(content);

        LinearLayout buttonContainer = contentContainerLinearLayout
                .findViewById(R.id.transferButtonContainer);
        if(buttonContainer != null) {
            this.positiveButton = contentContainerLinearLayout.findViewById(R.id.positive);
            this.negativeButton = contentContainerLinearLayout.findViewById(R.id.negative);
        }

        // Looked up even without a button container, so infoBox is null when the content has no
        // R.id.infoBoxWidget.
        this.infoBox = contentContainerLinearLayout.findViewById(R.id.infoBoxWidget);
    }

    /* ********************************************************************************* */
    /*                                 Fragment Routines                                 */
    /* ********************************************************************************* */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its form and arguments, across configuration changes.
        setRetainInstance(true);

        arguments = getArguments();
        if (arguments != null) {
            form = arguments.getParcelable("form");
        } else {
            arguments = new Bundle();
        }
    }

    @Override
    @CallSuper
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = (ViewGroup) inflater.inflate(R.layout.transfer_container, null);
        progressOverlay = rootView.findViewById(R.id.taskProgress);
        // The overlay starts hidden and is raised above its siblings, so that it covers the
        // content once shown.
        progressOverlay.bringToFront();
        progressOverlay.setVisibility(View.GONE);
        // An empty listener makes the overlay consume taps, so views under it cannot be pressed
        // while progress is shown.
        progressOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //NOP, just block the actions behind the overlay
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        progressOverlay.setVisibility(View.GONE);
    }

    /* ********************************************************************************* */
    /*                                 Fragment Navigation                               */
    /* ********************************************************************************* */
    public final void replaceFragment(Fragment fragment, String fragmentTag) {
        try {
            // Any failure, such as having no attached activity or a commit the fragment manager
            // rejects, is swallowed, and the current screen stays.
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // The back stack entry is named after the new fragment's class, so back returns to
            // this screen.
            transaction.replace(R.id.content, fragment, fragmentTag)
                    .addToBackStack(fragment.getClass().getSimpleName());
            transaction.commit();
        } catch (Exception e) {
            //NOP
        }
    }

    public void openFragment(Class<?> fragmentClass, Bundle arguments) {
        if(this.form == null)
            throw new RuntimeException("The form object cannot be null");

        try {
            // Needs a public no-argument constructor; instantiation failures are ignored and
            // nothing opens.
            Fragment fragment = (Fragment) fragmentClass.newInstance();
            fragmentClass.isAssignableFrom(BaseTransferFragment.class);
            // Copies the caller's bundle, so adding the form leaves that bundle unchanged.
            arguments = new Bundle(arguments);
            arguments.putParcelable("form", form);
            fragment.setArguments(arguments);

            // The tag is the superclass's simple name: a class declared as Foo extends Bar is
            // tagged "Bar".
            replaceFragment(fragment, fragmentClass.getSuperclass().getSimpleName());
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            //NOP
        }
    }

    /* ********************************************************************************* */
    /*                                 Progress Overlay Routine                          */
    /* ********************************************************************************* */
    public void setProgressVisible(boolean b) {
        // Raised again on every call, so the overlay sits above any sibling views added since.
        progressOverlay.setVisibility(b ? View.VISIBLE : View.GONE);
        progressOverlay.bringToFront();
    }
}
