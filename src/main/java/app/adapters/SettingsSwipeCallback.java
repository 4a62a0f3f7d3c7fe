/*
 * Forwards swipe gestures on list rows to a SwipeListener. During a drag or swipe it moves, draws
 * and finally resets only each row's content view through ItemTouchHelper's default UI util, so
 * whatever lies behind that view stays in place. Every holder passed to the draw and clear
 * callbacks must be an ItemViewHolder, since each one casts to it to get the content view.
 */
package app.adapters;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.ItemViewHolder;

public class SettingsSwipeCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * Receives each completed swipe with the holder, its direction and its adapter position.
     */
    public SwipeListener listener;

    public SettingsSwipeCallback(int dragDirs, int swipeDirs, final SwipeListener listener) {
        super(dragDirs, swipeDirs);

        this.listener = listener;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder's position is
        // no longer known, so the listener must handle -1.
        listener.onItemSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
        // Reports every move as accepted without changing any adapter data.
        return true;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes null when a gesture ends, so only a real selection is forwarded
        // to the content view.
        if (viewHolder != null) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            final View foregroundView = itemViewHolder.getContentView();

            getDefaultUIUtil().onSelected(foregroundView);
        }
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {

        final ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        final View foregroundView = itemViewHolder.getContentView();

        getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        final View foregroundView = itemViewHolder.getContentView();

        // Resets the translation applied to the content view during the gesture, so a recycled row
        // does not appear shifted.
        getDefaultUIUtil().clearView(foregroundView);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        final View foregroundView = itemViewHolder.getContentView();

        getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    public interface SwipeListener {
        void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
