/*
 * Declares the observable title, visibility and icon of a list item for data binding.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;

public interface ListItemState {

    ObservableField<String> getTitle();

    ObservableField<Boolean> getVisible();

    ObservableField<Integer> getIcon();
}
