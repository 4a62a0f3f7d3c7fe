/*
 * Wraps the given view as a RecyclerView item and keeps no binding.
 */
package app.ui.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PinnedViewHolder extends RecyclerView.ViewHolder {
    public PinnedViewHolder(@NonNull View pinnedFrameLayout) {
        super(pinnedFrameLayout);
    }
}
