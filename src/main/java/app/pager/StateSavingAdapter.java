package app.pager;

import android.os.Parcelable;

/**
 * A pager adapter that decides what of its pages' state is kept (BlockCardPagerAdapter keeps
 * none); FragmentStatePagerAdapter's saveState is its implementation.
 */
public interface StateSavingAdapter {

    /**
     * The returned Parcelable is all of the pages' state that is kept.
     */
    Parcelable saveState();
}
