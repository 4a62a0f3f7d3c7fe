/*
 * Lets a view holder expose the view that holds its item content.
 */
package app.ui.holder;

import android.view.View;

public interface ItemViewHolder {
    View getContentView();
}
