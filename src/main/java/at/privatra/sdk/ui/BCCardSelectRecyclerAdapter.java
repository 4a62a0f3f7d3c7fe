/*
 * Shows a list of cards, one row each, with a logo image loaded through Universal Image Loader and
 * a display name. Rows come from the cards list given to the constructor. A tap on a row reports
 * the row position and card to the CardSelectSelectionListener.
 */
package at.privatra.sdk.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BCCardSelectRecyclerAdapter extends RecyclerView.Adapter<BCCardSelectRecyclerAdapter.ViewHolder> {

	public CardSelectSelectionListener selectionListener;

	/**
	 * The constructor keeps the caller's list itself, so edits to that list show up only after the
	 * adapter is notified.
	 */
	public List<BCCardImpl> cards;

	public BCCardSelectRecyclerAdapter(final List<BCCardImpl> cards, final CardSelectSelectionListener selectionListener) {
		this.cards = cards;
		this.selectionListener = selectionListener;
	}

	//number of cards we need to paint
	@Override
	public int getItemCount() {
		// A null list gives zero rows, so onBindViewHolder is never reached with a null list.
		return (cards != null ? cards.size() : 0);
	}

	@Override
	public int getItemViewType(final int position) {
		// Each position returns the same layout id, and onCreateViewHolder inflates viewType
		// directly as a layout resource, so these two methods must stay in step.
		return R.layout.privatra_sdk_ui_cell_cardselect;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {

		BCCardImpl found = cards.get(position);

		if (found != null) {
			ImageLoader.getInstance().displayImage(found.getLogoHeaderUrl(), holder.mImageView);
			// A missing name, or the literal text "null" in any case (for example "NULL"), is
			// shown as empty text.
			holder.mTextView.setText((found.getDisplayName() != null && !found.getDisplayName().equalsIgnoreCase("null"))? found.getDisplayName() : "");
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
		ViewHolder viewHolder = new ViewHolder(view);
		return viewHolder;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		public TextView mTextView;
		public ImageView mImageView;

		public ViewHolder(View itemView) {
			super(itemView);
			final BCCardSelectRecyclerAdapter adapter = BCCardSelectRecyclerAdapter.this;
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int position = getAdapterPosition();
					// NO_POSITION comes back when the row has been removed or the data changed
					// before the next layout, and such a tap is ignored.
					if (position == RecyclerView.NO_POSITION) {
						return;
					}
					// The card is read from the adapter's current list when the tap happens, not
					// when the row was bound.
					adapter.selectionListener.onSelectedCard(position, cards.get(position));
				}
			});
			mImageView = (ImageView) itemView.findViewById(R.id.cell_image);
			mTextView = (TextView) itemView.findViewById(R.id.cell_text);
		}
	}


	public interface CardSelectSelectionListener {
		void onSelectedCard(int position, BCCardImpl card);

		Context getContext();
	}
}
