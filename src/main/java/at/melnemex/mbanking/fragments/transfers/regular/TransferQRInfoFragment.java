/*
 * Shows a static information screen from the qr_info_fragment layout, and its start button ends
 * the hosting activity.
 */
package at.melnemex.mbanking.fragments.transfers.regular;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import at.melnemex.mbanking.R;

public class TransferQRInfoFragment extends Fragment{
    public ViewGroup rootView;
    public Button startButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.qr_info_fragment, null);

        startButton = (Button) rootView.findViewById(R.id.qrScanStart);
        // This finishes the whole host activity rather than removing only this fragment, so any
        // other fragments in that activity close with it.
        startButton.setOnClickListener(v -> getActivity().finish());

        return rootView;
    }
}
