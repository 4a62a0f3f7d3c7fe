/*
 * Backs ListItemState with three public ObservableFields that start with null values until a
 * caller sets them. Each getter returns the same field instance on every call.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;

public class ListItemStateImpl implements ListItemState {

    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<Integer> icon = new ObservableField<>();
    public ObservableField<Boolean> visible = new ObservableField<>();

    @Override
    public ObservableField<String> getTitle() {
        return title;
    }

    @Override
    public ObservableField<Boolean> getVisible() {
        return visible;
    }

    @Override
    public ObservableField<Integer> getIcon() {
        return icon;
    }

}
