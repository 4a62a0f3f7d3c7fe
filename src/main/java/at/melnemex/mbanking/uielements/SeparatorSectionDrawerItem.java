package at.melnemex.mbanking.uielements;

import android.view.View;

import androidx.annotation.DrawableRes;

import com.mikepenz.materialdrawer.model.SectionDrawerItem;

import java.util.List;

/**
 * Section header of the navigation drawer whose divider line is drawn with the app's own
 * separator drawable.
 */
public class SeparatorSectionDrawerItem extends SectionDrawerItem {

    @DrawableRes
    private int separator;

    public SeparatorSectionDrawerItem withSeparator(@DrawableRes int separator) {
        this.separator = separator;
        return this;
    }

    @Override
    public void bindView(ViewHolder viewHolder, List payloads) {
        // super binds the item first, so the background set below comes after the library's own
        // styling of the divider.
        super.bindView(viewHolder, payloads);
        View divider = viewHolder.itemView.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_divider);
        // The divider view may be missing from the bound layout, and 0 means no separator was
        // given; either way nothing is changed.
        if (divider != null && separator != 0) {
            divider.setBackgroundResource(separator);
        }
    }
}
