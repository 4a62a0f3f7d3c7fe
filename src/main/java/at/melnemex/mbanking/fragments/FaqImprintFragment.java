/*
 * Shows two sets of link buttons, one fed by the view model's help data and one by its imprint
 * data. Each observer rebuilds only its own container on success and sets the shared progress bar
 * from the view model's progress visibility. Both observers are registered before openFeedback and
 * openHelp are called. addButton looks up a localized label by resource name at runtime and falls
 * back to the raw country.
 */
package at.melnemex.mbanking.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.HelpAndFeedback;
import at.melnemex.mbanking.models.HelpAndFeedbackFaqUrl;
import at.melnemex.mbanking.models.Imprint;

import app.resource.ResultStatus;
import app.screens.BaseFragment;
import app.viewmodel.HelpAndFeedbackContract;
import app.viewmodel.ImprintFeedbackViewModel;

/**
 * FAQ and imprint (no login needed): one button per country for the FAQ pages and one per
 * country for the imprint, each opening its page in the browser.
 */
public class FaqImprintFragment extends BaseFragment {

    public HelpAndFeedbackContract viewModel;
    public LinearLayout faqButtons;
    public LinearLayout imprintButtons;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model instance is an ImprintFeedbackViewModel, held through the
        // HelpAndFeedbackContract type.
        viewModel = new ViewModelProvider(this, getComponent().providerMap()).get(ImprintFeedbackViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faqimprint, container, false);
        faqButtons = view.findViewById(R.id.faq_button_placeholder);
        imprintButtons = view.findViewById(R.id.imprint_button_placeholder);
        progressBar = view.findViewById(R.id.progressBar);

        viewModel.getHelpLiveData().observe(getViewLifecycleOwner(), resource -> {
            // Visibility comes from the view model rather than from this resource, because both
            // loads drive the same progress bar.
            progressBar.setVisibility(viewModel.getProgressVisibility().get());
            if (resource.status == ResultStatus.SUCCESS) {
                // Emptied before refilling so a repeated emission does not duplicate buttons; a
                // failed emission leaves the existing buttons in place.
                faqButtons.removeAllViews();
                for (HelpAndFeedback help : resource.data) {
                    // Entries without data or without a URL list are skipped instead of failing.
                    if (help.getHelpAndFeedbackData() == null || help.getHelpAndFeedbackData().getFaqUrls() == null) {
                        continue;
                    }
                    for (HelpAndFeedbackFaqUrl faqUrl : help.getHelpAndFeedbackData().getFaqUrls()) {
                        // Example: country "AT" with prefix "faq_imprint_faq_" looks up the string
                        // resource faq_imprint_faq_at.
                        addButton(inflater, faqButtons, R.layout.help_faq_button_item, "faq_imprint_faq_", faqUrl.getCountry(), faqUrl.getUrl());
                    }
                }
            }
        });
        viewModel.getImprintsLiveData().observe(getViewLifecycleOwner(), resource -> {
            progressBar.setVisibility(viewModel.getProgressVisibility().get());
            if (resource.status == ResultStatus.SUCCESS) {
                imprintButtons.removeAllViews();
                for (Imprint imprint : resource.data) {
                    // An imprint's content is used as the URL its button opens.
                    addButton(inflater, imprintButtons, R.layout.help_imprint_button_item, "faq_imprint_imprint_", imprint.getCountry(), imprint.getContent());
                }
            }
        });
        viewModel.openFeedback();
        viewModel.openHelp();
        return view;
    }

    /**
     * A button labelled with the country's text (prefix + country code, else the code itself)
     * that opens url.
     */
    public void addButton(LayoutInflater inflater, LinearLayout parent, int layout, String labelPrefix, String country, String url) {
        Button button = (Button) inflater.inflate(layout, parent, false);
        // A null country gives an empty code, so only the bare prefix is looked up.
        String code = country != null ? country.toLowerCase() : "";
        // getIdentifier returns 0 when no string has that name, which selects the fallback on the
        // next line.
        int label = getResources().getIdentifier(labelPrefix + code, "string", requireContext().getPackageName());
        button.setText(label != 0 ? getString(label) : country);
        // The URL is parsed only when the button is clicked, not while the list is built.
        button.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        parent.addView(button);
    }
}
