/*
 * Declares what a limit-editing dialog's view model exposes: the LimitEdit being changed,
 * ObservableField values for the slider range, step, progress and labels, fixed texts for title,
 * buttons and hints, and SeekBar callbacks.
 */
package app.viewmodel;

import android.widget.SeekBar;

import androidx.databinding.ObservableField;

import at.melnemex.mbanking.models.eservice.limit.LimitEdit;

public interface LimitEditContract {
    ObservableField<Integer> getSliderProgress();

    ObservableField<String> getLimitLabel();

    ObservableField<String> getDescription();

    /**
     * All three slider callbacks take the same SeekBar, progress and fromUser arguments, whether
     * the user is dragging, starting or stopping.
     */
    void onLimitProgressChanged(SeekBar limitSeekBar, int progress, boolean fromUser);

    ObservableField<String> getValueLabel();

    ObservableField<String> getWarningText();

    ObservableField<Integer> getLimitValueProgress();

    String getDialogTitle();

    void onLimitTrackingStarted(SeekBar limitSeekBar, int progress, boolean fromUser);

    ObservableField<Integer> getMaxLimit();

    String getCurrencyText();

    String getHintText();

    void setLimitEdit(LimitEdit limitEditEvent);

    ObservableField<String> getErrorText();

    ObservableField<Integer> getStepValue();

    void onLimitTrackingStopped(SeekBar limitSeekBar, int progress, boolean fromUser);

    ObservableField<Integer> getSliderMinProgress();

    LimitEdit getLimitEdit();

    ObservableField<Integer> getSliderMaxProgress();

    String getNegativeButtonText();

    String getInfoText();

    ObservableField<String> getAmountLabel();

    String getUnitText();

    String getPositiveButtonText();

    String getSubtitle();
}
