/*
 * Lists the cards passed to newInstance in one column, using BCCardSelectRecyclerAdapter, under a
 * "select card" header. The fragment acts as the adapter's listener, so a tapped card is passed on
 * to BCFragmentCardSelectCallback.
 */
package at.privatra.sdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BCFragmentCardSelect extends BCPermissionFragment implements BCCardSelectRecyclerAdapter.CardSelectSelectionListener {

	public static final String BLUCODE_UI_SDK_FRAGMENT_CARDSELECT_TAG = "bcfragmentcardselecttag";
	public BCFragmentCardSelectCallback callback;
	public RecyclerView cardList;
	/**
	 * Set by newInstance before the view exists, then handed to the adapter as the same list.
	 */
	public List<BCCardImpl> cards;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.privatra_sdk_ui_fragment_cardselect, container, false);

		cardList = (RecyclerView) view.findViewById(R.id.fragment_cardselect_recyclerview);
		cardList.setHasFixedSize(true);
		cardList.setLayoutManager(new GridLayoutManager(getContext(), 1));

		// A new adapter is made each time the view is created, and it always reads the current
		// cards field.
		BCCardSelectRecyclerAdapter adapter = new BCCardSelectRecyclerAdapter(cards, this);

		cardList.setAdapter(adapter);

		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView headerText = (TextView) view.findViewById(R.id.fragment_cardselect_list_header);
        headerText.setText(R.string.privatra_sdk_ui_mCommerce_select_card);
	}

	public static BCFragmentCardSelect newInstance(final List<BCCardImpl> cards, final BCFragmentCardSelectCallback callback) {
		BCFragmentCardSelect fragment = new BCFragmentCardSelect();
		fragment.cards = cards;
		fragment.callback = callback;
		return fragment;
	}

	public interface BCFragmentCardSelectCallback {
		void onSelectedCard(BCCardImpl card);

		void hideCardSelectFragment();
	}

	@Override
	public void onSelectedCard(int position, BCCardImpl card) {
		// Only the card goes to the callback; the row position is dropped.
		callback.onSelectedCard(card);
	}
}
