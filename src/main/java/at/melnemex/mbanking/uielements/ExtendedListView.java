package at.melnemex.mbanking.uielements;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import at.melnemex.mbanking.R;

/**
 * List with switchable list, loading and error frames plus a load-more footer.
 */
public class ExtendedListView extends FrameLayout {

	// View items, accessible for configuration purposes.
	// Don't mess around with them!
	public Button errorButton;
	public TextView errorMessageLabel;
	public TextView loadingLabel;
	public TextView noDataLabel;
	
	// We keep the reference to the containers
	public View errorFrame;
	public View loadingFrame;
	public View listFrame;
	
	// Footerview to be set on listactivities
	public LoadMoreWidget loadMoreWidget;
	
	// List buried in the layout
	public ListView listView;
	
	// Internal states
	public enum ListState {
		LIST,
		LOADING,
		ERROR
	}

	public ExtendedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The views are inflated in the constructor, so every field is set before any setter call.
		inflateViews(context);
	}
	
	public ExtendedListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateViews(context);
	}
	
	public void inflateViews(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflate the compound view
		layoutInflater.inflate(R.layout.extended_list_view, this, true);
		
		// Get a reference to the views
		listFrame = (View) findViewById(R.id.elv_list_frame);
		listView = (ListView) findViewById(R.id.elv_list);
		loadingFrame = (ViewGroup) findViewById(R.id.elv_frame_loading);
		errorFrame = (ViewGroup) findViewById(R.id.elv_frame_error);
		loadingLabel = (TextView) findViewById(R.id.elv_loading_progressbar_label);
		noDataLabel = (TextView) findViewById(R.id.elv_no_data_label);
		errorMessageLabel = (TextView) findViewById(R.id.elv_error_message_label);
		errorButton = (Button) findViewById(R.id.elv_error_message_button);

		// State for empty list
		listView.setEmptyView(noDataLabel);
		
		// Hide the error button
		errorButton.setVisibility(View.GONE);
		
		// Add the LoadMoreWidget
		loadMoreWidget = new LoadMoreWidget(context);
		// Stays hidden until setOnLoadMoreListener is called.
		loadMoreWidget.setVisibility(View.GONE);
		// Footers are added before any adapter is set; older Android versions require this order.
		listView.addFooterView(loadMoreWidget);
		
		View placeHolder= layoutInflater.inflate(R.layout.listfooter_placeholder, null, false);
		// Not selectable, only keeps space below the last row.
		listView.addFooterView(placeHolder, null, false);
		
		// Set a divider line to list
		listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.separator_line)));
		// Height in pixels, not dp.
		listView.setDividerHeight(1);
		
		// Set initial state of the list
		setState(ListState.LIST);
	}
	
	public ListView getListView() {
		return listView;
	}
	
	/**
	 * Set the text that is displayed in case of an empty list.
	 * 
	 * @param emptyListText - The text that is displayed 
	 *                         if the list is empty.
	 */
	public void setEmptyListText(String emptyListText) {
		noDataLabel.setText(emptyListText);
	}
	
	/**
	 * Set the errorMessageText.
	 * 
	 * @param errorMessageText
	 */
	public void setErrorMessageText(String errorMessageText) {
		errorMessageLabel.setText(errorMessageText);
	}

	/**
	 * Sets whether the loadMoreWidget is in the 'hasMore' state.
	 * @param val if True, the widget is in the 'hasMore' state.
	 */
	public void setHasMoreEntries(boolean val) {
		loadMoreWidget.setHasMoreEntries(val);
	}
	
	/**
	 * Set the ListAdapter to use for this ExtendedListView.
	 * 
	 * @param listAdapter
	 */
	public void setListAdapter(ListAdapter listAdapter) {
		// The adapter gets wrapped because the list has footers, so getAdapter() returns the
		// wrapper.
		listView.setAdapter(listAdapter);
	}
	
	/**
	 * Sets whether the more widget is in the loading state of in the LoadMore
	 * state.
	 * @param isLoading
	 */
	public void setLoadMoreLoading(boolean isLoading) {
		loadMoreWidget.setLoading(isLoading);
	}
	
	/**
	 * Sets the Loading ProgressBar Label text.
	 * 
	 * @param loadingProgressLabelText
	 */
	public void setLoadingProgressLabelText(String loadingProgressLabelText) {
		loadingLabel.setText(loadingProgressLabelText);
	}
	
	/**
	 * Sets the OnItemClickListener to be called by the internal List View.
	 * @param listener listener callback object
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);		
		
	}
	
	/**
	 * Set the Action done when load more is clicked
	 * @param listener listener callback object
	 */
	public void setOnLoadMoreListener(LoadMoreWidget.OnLoadMoreListener listener) {
		loadMoreWidget.setOnLoadMoreListener(listener);
		// Setting a listener also shows the widget; passing null still shows it.
		loadMoreWidget.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Sets the internal state of the ListFrame to List, Loading or Error
	 * @param state
	 */
	public void setState(ListState state) {
		// A null state changes nothing.
		if(state == ListState.LIST)
		{
			listFrame.setVisibility(View.VISIBLE);
			loadingFrame.setVisibility(View.GONE);
			errorFrame.setVisibility(View.GONE);
		}
		else if(state == ListState.LOADING)
		{
			listFrame.setVisibility(View.GONE);
			loadingFrame.setVisibility(View.VISIBLE);
			errorFrame.setVisibility(View.GONE);
		}
		else if(state == ListState.ERROR)
		{
			listFrame.setVisibility(View.GONE);
			loadingFrame.setVisibility(View.GONE);
			errorFrame.setVisibility(View.VISIBLE);
			// The button stays hidden since construction; this only enables it.
			errorButton.setEnabled(true);
		}
	}
}
