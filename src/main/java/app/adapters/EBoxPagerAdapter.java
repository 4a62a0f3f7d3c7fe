/*
 * Abstract ViewPager2 adapter with one page per EBox in boxes. Subclasses supply the page
 * fragments through FragmentStateAdapter's createFragment, while this class builds the matching
 * swipe tab for each page.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.EBox;
import at.melnemex.mbanking.uielements.ViewPager2SwipeTabsView;

import java.util.List;

import app.databinding2.ReceiptBinding;

import app.screens.SwipeTabAdapter;

import app.viewmodel.ListItemStateImpl;

public abstract class EBoxPagerAdapter extends FragmentStateAdapter implements SwipeTabAdapter {
    public final List<EBox> boxes;

    public EBoxPagerAdapter(
            @NonNull FragmentActivity fragmentActivity,
            List<EBox> boxes
    ) {
        super(fragmentActivity);

        this.boxes = boxes;
    }

    @Override
    public View createTabView(int position, ViewPager2SwipeTabsView viewGroup) {
        ReceiptBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()), R.layout.icon_text_header_item,
                viewGroup,
                false
        );
        ListItemStateImpl item = new ListItemStateImpl();
        binding.setReceipt(item);

        // setup content
        final EBox box = boxes.get(position);

        @DrawableRes
        int icon = R.drawable.icon_ebox;

        String title = box.getName();

        if (icon > 0) {
            item.visible.set(true);
            item.icon.set(icon);
        }

        item.title.set(title);

        return binding.getRoot();
    }

    @Override
    public int getItemCount() {
        return boxes.size();
    }
}
