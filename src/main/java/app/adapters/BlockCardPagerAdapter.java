/*
 * Pages through cards that can be locked, giving each array entry its own CardLockFragment built
 * on demand by the state-saving pager base class.
 */
package app.adapters;

import android.content.Context;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import at.melnemex.mbanking.models.BlockCardData;

import app.pager.StateSavingAdapter;

import app.screens.CardLockFragment;

public class BlockCardPagerAdapter extends FragmentStatePagerAdapter implements StateSavingAdapter {

    public final Context context;
    /**
     * Must not be null, since getCount reads its length directly.
     */
    public BlockCardData[] blockCards;

    public BlockCardPagerAdapter(Context context, FragmentManager fm, BlockCardData[] blockCards) {
        super(fm);
        this.context = context;
        this.blockCards = blockCards;
    }

    @Override
    public int getCount() {
        // The page count follows the array, so replacing blockCards changes the number of pages.
        return blockCards.length;
    }

    @Override
    public Fragment getItem(int i) {
        BlockCardData blockCardData = blockCards[i];
        // A fresh fragment is made for each requested page and handed its card data before the
        // pager attaches it.
        CardLockFragment fragment = new CardLockFragment();
        fragment.cardData = blockCardData;
        return  fragment;
    }

    @Override
    public Parcelable saveState() {
        // No state is saved for the pages.
        return null;
    }
}
