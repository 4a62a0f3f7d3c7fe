/*
 * Pager adapter that keeps a position-to-fragment map of the pages currently instantiated.
 */
package app.ui;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class RegisteredFragmentPagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {
    public SparseArray<T> fragments = new SparseArray<>();

    public RegisteredFragmentPagerAdapter(final FragmentManager manager) {
        super(manager);
    }

    @Override
    public int getItemPosition(final Object object) {
        // POSITION_NONE makes the pager treat every page as changed, so all pages are rebuilt on
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final Fragment fragment = (Fragment)super.instantiateItem(container, position);
        // Registration follows the superclass call, so the stored fragment is the one actually
        // shown.
        fragments.put(position, (T)fragment);
        return fragment;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no page state is saved for restoration.
        return null;
    }

    public T getRegisteredFragment(final int position) {
        // Returns null for positions not currently instantiated.
        return fragments.get(position);
    }
}
