/*
 * Shows a selection text and a machine name taken from the fragment arguments, then lets
 * BCUITextSizeUtil adjust the two views together.
 */
package at.privatra.sdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.privatra.sdk.ui.presentation.util.BCUITextSizeUtil;

/**
 * Shows the current selection text and the selected machine.
 */
public class BCFragmentSelection extends BCFragmentBase {

    /**
     * Argument keys read in onViewCreated; callers put the two texts under these keys.
     */
    public static final String EXTRA_SELECTION_TEXT = "EXTRA_SELECTION_TEXT";

    public static final String EXTRA_SELECTION_MACHINE = "EXTRA_SELECTION_MACHINE";

    public TextView textView;

    public TextView machineView;

    public String selectionText;

    public String selectionMachine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.privatra_sdk_ui_fragment_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When arguments exist, missing keys become empty strings; without arguments the fields
        // keep their current values, null by default, and the views keep their layout text.
        if (getArguments() != null) {
            this.selectionText = getArguments().getString(EXTRA_SELECTION_TEXT, "");
            this.selectionMachine = getArguments().getString(EXTRA_SELECTION_MACHINE, "");
        }

        textView = (TextView) view.findViewById(R.id.fragment_selection_text);
        machineView = (TextView) view.findViewById(R.id.fragment_selection_machine);
        if (selectionText != null) {
            textView.setText(selectionText);
        }
        if (selectionMachine != null) {
            machineView.setText(selectionMachine);
        }
        // Sizing runs only after both views have received their text.
        BCUITextSizeUtil textSizeUtil = new BCUITextSizeUtil(textView, machineView);
        textSizeUtil.updateTextSize();
    }


}
