/*
 * Screen contract for help and feedback: progress visibility, imprint and help entries as
 * Resource-wrapped LiveData, and actions that open help or feedback.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.models.HelpAndFeedback;
import at.melnemex.mbanking.models.Imprint;

import java.util.ArrayList;

import app.resource.Resource;

public interface HelpAndFeedbackContract {
    ObservableField<Integer> getProgressVisibility();

    MutableLiveData<Resource<ArrayList<Imprint>>> getImprintsLiveData();
    MutableLiveData<Resource<HelpAndFeedback[]>> getHelpLiveData();

    void openHelp();
    void openFeedback();
}
