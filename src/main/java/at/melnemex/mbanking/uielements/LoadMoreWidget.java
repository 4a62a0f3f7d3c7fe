package at.melnemex.mbanking.uielements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.fragments.statementsearch.StatementSearchDetailFragment;

/**
 * This class provides a Load More generic widget
 */

public class LoadMoreWidget extends RelativeLayout {

    public interface OnLoadMoreListener {
    }

    public RelativeLayout rootLayout;
    public ProgressBar progressBar;
    public Button loadMoreButton;

    public OnLoadMoreListener onLoadMoreListener;

    public LoadMoreWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LoadMoreWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreWidget(Context context) {
        super(context);
        // Only this constructor builds the views right away; the XML constructors do it in
        // onFinishInflate.
        initViews();
    }

    /**
     * Init all needed view elements
     */
    public final void initViews() {
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );

        rootLayout = (RelativeLayout)View.inflate(getContext(), R.layout.load_more_widget, null);
        progressBar = rootLayout.findViewById(R.id.progressBar);
        loadMoreButton = rootLayout.findViewById(R.id.loadMoreButton);
        loadMoreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A visible progress bar means a load is running, so repeated taps are ignored.
                boolean isLoading = progressBar.getVisibility() == VISIBLE;
                // only load when not already loading
                if(!isLoading) {
                    setLoading(true);
                    // propagate onload more event
                    if (onLoadMoreListener != null) ((StatementSearchDetailFragment)onLoadMoreListener).loadMoreStatements();
                }
            }
        });
        setLoading(false);

        addView(rootLayout, layoutParams);
        // hide this initially
        setVisibility(GONE);
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Sets the visibility of the widget
     * @param visible True or false
     */
    public void setViewState(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Deprecated
    public void setViewState(int state){
        // Any non-zero value counts as visible.
        setViewState(state != 0);
    }

    /**
     * Sets the listener that is notified when more entries are requested
     * @param onLoadMoreListener The listener to be set
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Activate or deactivate loading state
     * @param loading Loading state is active, otherwise not
     */
    public void setLoading(boolean loading) {
        loadMoreButton.setText(loading ? R.string.loading_entries : R.string.load_more_entries);
        loadMoreButton.setEnabled(!loading);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
    }

    /**
     * Sets the state of this widget
     * @param hasMoreEntries If false, there are no more entries and the fetch button is not available
     */
    public void setHasMoreEntries(boolean hasMoreEntries) {
        // The no-more state disables the button and the root; this method does not undo that
        // later.
        if(!hasMoreEntries){
            loadMoreButton.setText(R.string.no_more_entries);
            loadMoreButton.setEnabled(false);
            progressBar.setVisibility(GONE);
            rootLayout.setEnabled(false);
            rootLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.listitem_account_default));
        } else {
            setLoading(false);
        }
    }
}
