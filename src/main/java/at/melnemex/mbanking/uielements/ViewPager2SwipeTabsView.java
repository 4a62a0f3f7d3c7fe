package at.melnemex.mbanking.uielements;

import app.util.StringHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import at.melnemex.mbanking.R;

import java.lang.ref.WeakReference;

import app.screens.SwipeTabAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tab header for a ViewPager2. Tabs are laid out at pixel offsets that are interpolated between
 * the layouts centred on the current, next and previous tab, and touches drive the pager through a
 * fake drag.
 */
public class ViewPager2SwipeTabsView extends ViewGroup {
	// ////////////////////////////////////////////////////////////////////////////////////////
	// Instance Vars
	// ////////////////////////////////////////////////////////////////////////////////////////

	public SwipeTabAdapter adapter;

	/**
	 * Shared by the indicator and the bottom bar; each draw resets the alpha it needs.
	 */
	public Paint paint;

	/** ViewPager this tab widget is linked to. */
	public WeakReference<ViewPager2> viewPagerRef;

	/**
	 * Height of the bottom bar. This describes the bar drawn at the bottom of the widget. Default is 2 pixels.
	 */
	public int bottomBarHeight = 2;

	/**
	 * Height of the tab indicator. This describes the height of the indicator drawn for the currently selected tab. Default is
	 * 3 pixels.
	 */
	public int tabIndicatorHeight = 3;

	/**
	 * Color of the bottom bar. This will be drawn across the entire width of the tab widget. The default is a nice grey color.
	 */
	public int bottomBarColor = 0xff96aa39;

	/** Index of the currently selected tab. */
	public int selectedIndex = -1;

	/** Offsets used to visually center the current tab. */
	public int[] centerOffsets;

	/** Offsets used to visually center the next tab. */
	public int[] nextOffsets;

	/** Offsets used to visually center the previous tab. */
	public int[] previousOffsets;

	/** Used to store the actual rendered offsets for the tabs. */
	public int[] currentOffsets;

	public Logger logger;

	/**
	 * -1 forces an offset recomputation on the next measure.
	 */
	public int lastMeasuredWidth = -1;

	/**
	 * 0 marks "no drag in progress", so a move that lands exactly at x = 0 restarts the drag.
	 */
	public float lastTouchX = 0;

	// ////////////////////////////////////////////////////////////////////////////////////////
	// Constructor
	// ////////////////////////////////////////////////////////////////////////////////////////

	public ViewPager2SwipeTabsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ViewPager2SwipeTabsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The returned colour is not used.
		getResources().getColor(R.color.swiper_head_textcolor_inactive);

		lastMeasuredWidth = -1;
		lastTouchX = 0;
		logger = LoggerFactory.getLogger(ViewPager2SwipeTabsView.class);

		// Read custom attributes
		TypedArray sa = context.obtainStyledAttributes(attrs, R.styleable.SwipeyTabWidget, defStyle, 0);

		bottomBarColor = sa.getColor(R.styleable.SwipeyTabWidget_bottomBarColor, bottomBarColor);

		// The defaults are raw pixels, not dp.
		bottomBarHeight = sa.getDimensionPixelSize(R.styleable.SwipeyTabWidget_bottomBarHeight, 2);

		tabIndicatorHeight = sa.getDimensionPixelSize(R.styleable.SwipeyTabWidget_tabIndicatorHeight, 3);

		sa.recycle();

		// The root needs to be clickable
		setClickable(true);

		// Fading edges
		setHorizontalFadingEdgeEnabled(true);
		setFadingEdgeLength(0);

		// We need to tell the widget not to skip its onDraw call
		setWillNotDraw(false);

		// Create paint
		paint = new Paint();
		paint.setColor(bottomBarColor);
	}

	// ////////////////////////////////////////////////////////////////////////////////////////
	// Methods
	// ////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Handles offsets for tabs for a specific position index. Used in updateOffsets().
	 */
	public final void computeTabOffsets(int index, int[] offsets) {
		// offsets must have at least getItemCount() entries, and the children must already be
		// measured.
		if (this.adapter == null) return;
		int viewCount = this.adapter.getItemCount();

		if (index >= 0 && index < viewCount) { // The index is in range
			int previous = index - 1;
			int next = index + 1;
			// Despite the name this is the full width; the active tab starts at width/2 -
			// tabWidth/2. Example: width 1000 and a tab of 800 give an offset of 100.
			int centerOfScreenPx = getMeasuredWidth();
			View activeTab = getChildAt(index);
			int activeTabWidth = activeTab.getMeasuredWidth();
			offsets[index] = (centerOfScreenPx / 2) - activeTabWidth / 2;

			// activetab in mitte bildschirm

			// Set previous view
			if (previous >= 0) {
				for (int i = (index - 1); i >= 0; i--) {
					View previousView = getChildAt(i);

					// Handle tabs to the left of the active one
					if (i == previous) {
						offsets[i] = 0 - previousView.getPaddingLeft();
					} else if (i < previous) { // Handle tabs to the left
						// of the previous tab
						offsets[i] = 0 - previousView.getMeasuredWidth() - centerOfScreenPx;
					}

					// Check the current value, and overwrite the current
					// offset if the generated value is
					// smaller.
					offsets[i] = Math.min(
							offsets[i],
							offsets[i + 1]
									- previousView.getMeasuredWidth());
				}
			}

			// Set next view
			if (next < viewCount) {

				for (int i = (index + 1); i < viewCount; i++) {
					View nextView = getChildAt(i);

					// Handle tabs to the right of the next tab
					if (i == next) {
						// Handle the tab to the right of this one
						offsets[i] = centerOfScreenPx - nextView.getMeasuredWidth() + nextView.getPaddingRight();
					} else if (i > next) {
						// Handle tabs to the right of the active one
						offsets[i] = centerOfScreenPx * 2;
					}

					// Check the current value, and overwrite the current
					// offset if the generated value is
					// larger.
					offsets[i] = Math.max(offsets[i], offsets[i - 1] + getChildAt(i - 1).getMeasuredWidth());
				}
			}
		} else { // The index is out of range (disable tabs)
			// An out-of-range index, such as -1 or count, fills every slot with -1; the previous
			// or next layout then collapses all tabs near x = -1.
			for (int i = 0; i < offsets.length; i++) {
				offsets[i] = -1;
			}
		}
	}

	/**
	 * Measures each tab with 80 percent of the available parent width.
	 */
	public final void measureChildren(int parentWidthMeasureSpec) {
		if (this.adapter == null) return;

		// Calculate width of each tab
		int tabWidth = (int) ((MeasureSpec.getSize(parentWidthMeasureSpec) * (80d)) / 100);

		int viewCount = this.adapter.getItemCount();
		for (int i = 0; i < viewCount; i++) {
			try {
				if (getChildAt(i) != null) {
					LayoutParams childLayoutParams = getChildAt(i).getLayoutParams();

					// Calculate measure specs
					int widthMeasureSpec;
					if (childLayoutParams.width == LayoutParams.WRAP_CONTENT)
						widthMeasureSpec = MeasureSpec.makeMeasureSpec(tabWidth, MeasureSpec.AT_MOST);
					else widthMeasureSpec = MeasureSpec.makeMeasureSpec(tabWidth, MeasureSpec.EXACTLY);

					int heightMeasureSpec;
					// WRAP_CONTENT is negative here, so the height spec is built from a negative
					// size.
					if (childLayoutParams.height == LayoutParams.WRAP_CONTENT)
						heightMeasureSpec = MeasureSpec.makeMeasureSpec(childLayoutParams.height, MeasureSpec.AT_MOST);
					else
						heightMeasureSpec = MeasureSpec.makeMeasureSpec(childLayoutParams.height, MeasureSpec.EXACTLY);

					// Measure child
					getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
				}
			} catch (RuntimeException e) {
				throw e;
			}
		}
	}

	// ////////////////////////////////////////////////////////////////////////////////////////
	// Callbacks
	// ////////////////////////////////////////////////////////////////////////////////////////

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (this.adapter == null) return;
		int viewCount = this.adapter.getItemCount();

		// Determine direction
		int direction;
		// When selectedIndex equals position the pager is moving toward the next page; otherwise
		// position is the previous page and the offset is inverted so that it grows from 0 toward
		// 1.
		if (positionOffsetPixels != 0 && this.selectedIndex == position) {
			direction = -1; // Moving to next tab
		} else if (positionOffsetPixels != 0 && this.selectedIndex != position) {
			direction = 1; // Moving to previous tab
			positionOffset = 1 - positionOffset;
		} else {
			direction = 0;
			positionOffset = 0;
		}

		// Update offsets
		float interpolation = 0.5f;
		for (int i = 0; i < viewCount; i++) {
			// Assumes setAdapter has created the arrays. The distance to the destination times the
			// offset, plus 0.5 so that the cast rounds it, is added to the start position.
			float startPos = this.centerOffsets[i];
			int currDestPos;

			if (direction < 0) {
				currDestPos = this.nextOffsets[i]; // Moving to next tab
			} else if (direction > 0) {
				currDestPos = this.previousOffsets[i]; // Moving to previous tab
			} else {
				currDestPos = this.centerOffsets[i];
			}
			this.currentOffsets[i] = (int) (startPos
					+ (int) StringHelper.sub_plus_mul(currDestPos, startPos, positionOffset, interpolation));
		}

		requestLayout();
		invalidate();
	}

	// ////////////////////////////////////////////////////////////////////////////////////////
	// Event Handlers
	// ////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Selects a given tab as the current one.
	 */
	public void selectTab(int index) {
		selectedIndex = index;
		updateOffsets(false);
	}

	// ////////////////////////////////////////////////////////////////////////////////////////
	// Layout
	// ////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void dispatchDraw(Canvas canvas) {

		if (this.selectedIndex != -1) {
			// The indicator sits directly above the bottom bar and inside the bottom padding.
			int indicatorTop = getHeight() - getPaddingBottom() - bottomBarHeight - tabIndicatorHeight;
			View activeTab = getChildAt(selectedIndex);
			int activeLinks = this.currentOffsets[selectedIndex];
			int activeRechts = activeLinks + activeTab.getMeasuredWidth();

			int left = activeRechts - activeTab.getMeasuredWidth() / 2;
			int center = getWidth() / 2;

			// Tab centre distance in units of a sixth of the width. Example: width 1200, centre
			// 600, tab centre 700 gives 100/200 = 0.5, so alpha is 0.5.
			float relationCenterleft = (float) (left - center) / (center / 3);

			// Fade the indicator out as the active tab moves away from the center
			float alpha = 1 - Math.min(Math.abs(relationCenterleft), 1);
			paint.setAlpha((int) (alpha * 255)); // 0-255

			// draw indicator
			canvas.drawRect(this.currentOffsets[selectedIndex], indicatorTop, this.currentOffsets[selectedIndex]
					+ activeTab.getMeasuredWidth(), indicatorTop + tabIndicatorHeight, paint);
		}

		// The indicator is drawn before the children, so the tabs paint over it.
		super.dispatchDraw(canvas);
	}

	@Override
	public void draw(Canvas canvas) {

		super.draw(canvas);

		// Draw bottom bar
		int bottomBarTop = getHeight() - getPaddingBottom() - bottomBarHeight;
		paint.setAlpha(255);
		// Drawn after everything else, across the full width.
		canvas.drawRect(0, bottomBarTop, getWidth(), bottomBarTop + bottomBarHeight, paint);
	}

	/**
	 * With centerCurrent false only the target layouts change, not the rendered positions.
	 */
	public final void updateOffsets(boolean centerCurrent) {

		if (this.adapter == null) return;
		if (this.adapter.getItemCount() < 1) return;

		this.computeTabOffsets(selectedIndex, this.centerOffsets);
		this.computeTabOffsets(selectedIndex + 1, this.nextOffsets);
		this.computeTabOffsets(selectedIndex - 1, this.previousOffsets);

		int viewCount = this.adapter.getItemCount();
		if (centerCurrent) {
			for (int i = 0; i < viewCount; i++) {
				this.currentOffsets[i] = this.centerOffsets[i];
			}
		}
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {

		if (adapter == null) return;

		int viewCount = adapter.getItemCount();

		int l, t, r, b;

		for (int i = 0; i < viewCount; i++) {
			View child = getChildAt(i);

			l = this.currentOffsets[i];
			t = getPaddingTop();
			r = l + child.getMeasuredWidth();
			b = t + child.getMeasuredHeight();

			child.layout(l, t, r, b);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
		int desiredHeight = 0;

		// Measure children
		measureChildren(widthMeasureSpec);

		// Calculate desired attributes
		View firstChild = getChildAt(0);
		if (firstChild != null) desiredHeight = firstChild.getMeasuredHeight();
		desiredHeight += bottomBarHeight;

		// Set dimensions based on measurements
		int resolvedWidth = resolveSize(desiredWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);

		desiredHeight += getPaddingTop() + getPaddingBottom();
		desiredHeight = resolveSize(desiredHeight, heightMeasureSpec);

		setMeasuredDimension(resolvedWidth, desiredHeight);

		// Handle offsets
		if (adapter != null) {
			if (adapter.getItemCount() == 0) {
				// Do nothing, no items yet
			} else {
				// Recompute only on width changes, so scrolling, which calls requestLayout, does
				// not snap the tabs back to centre.
				if (lastMeasuredWidth != desiredWidth) {
					lastMeasuredWidth = desiredWidth;
					updateOffsets(true);
				}
			}
		}

	}

	// ////////////////////////////////////////////////////////////////////////////////////////
	// Overrides
	// ////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public float getLeftFadingEdgeStrength() {
		// Always fully fade the left edge when horizontal scrolling
		return 1;
	}

	@Override
	public float getRightFadingEdgeStrength() {
		// Always fully fade the right edge when horizontal scrolling
		return 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float dx = 0;

		// Masked actions: 3 is cancel, 1 is up, 2 is move. Up or cancel ends the fake drag and
		// returns false.
		if (3 == event.getActionMasked() || 1 == event.getActionMasked()) {
			lastTouchX = 0;
			if (viewPagerRef != null && viewPagerRef.get() != null) {
				viewPagerRef.get().endFakeDrag();
			}
			return false;
		} else if (2 == event.getActionMasked()) {
			// The first move only begins the drag and moves by 0; later moves drag by the x
			// difference.
			if (lastTouchX == 0f) {
				event.getX();
				// beginFakeDrag
				if (viewPagerRef != null && viewPagerRef.get() != null) {
					viewPagerRef.get().beginFakeDrag();
				}
			}
			if (lastTouchX != 0f) {
				event.getX();
				dx = event.getX() - lastTouchX;
			}

			lastTouchX = event.getX();
			if (viewPagerRef != null && viewPagerRef.get() != null) {
				viewPagerRef.get().fakeDragBy(dx);
			}
		}
		return true;
	}

	/**
	 * Replacing the adapter drops all tab views and offsets; the offsets are computed again in the
	 * next onMeasure.
	 */
	public void setAdapter(SwipeTabAdapter adapter) {
		this.adapter = adapter;
		// nothing selected
		this.selectedIndex = -1;
		this.centerOffsets = null;
		this.nextOffsets = null;
		this.previousOffsets = null;
		this.currentOffsets = null;
		// remove all views
		removeAllViews();
		// introduce new widgets
		if (this.adapter != null) {
			int itemCount = this.adapter.getItemCount();
			if (itemCount > 0) {
				for (int i = 0; i < itemCount; i++) {
					addView(this.adapter.createTabView(i, this));
				}
				// Only set when there is at least one tab; with no items selectedIndex stays -1.
				this.selectedIndex = 0;

				this.centerOffsets = new int[itemCount];
				this.nextOffsets = new int[itemCount];
				this.previousOffsets = new int[itemCount];
				this.currentOffsets = new int[itemCount];

				lastMeasuredWidth = -1;

				requestLayout();
			}
		}
	}

	public void setViewPager2(ViewPager2 pager) {
		// A weak reference, so this view does not keep the pager alive; every use checks for null.
		this.viewPagerRef = new WeakReference<ViewPager2>(pager);
	}

}
