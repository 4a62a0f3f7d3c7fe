/*
 * Handles the secondary onboarding button. It marks the page's item as seen through the hosting
 * fragment's service, then scrolls the pager to the next page with animation, or finishes the host
 * activity on the last page. The fragment comes from the adapter's callback, which must be an
 * OnBoardingFragment.Callback.
 */
package app.adapters;

import android.view.View;

import at.melnemex.mbanking.fragments.OnBoardingFragment;
import at.melnemex.mbanking.fragments.OnBoardingFragment.Callback;
import at.melnemex.mbanking.models.OnboardingItem;

import org.slf4j.Logger;

public class SecondaryButtonClickListener implements View.OnClickListener {
    public final OnboardingAdapter adapter;
    public final OnboardingItem item;
    public final int position;

    public SecondaryButtonClickListener(OnboardingAdapter adapter, OnboardingItem item, int position
    ) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        OnBoardingFragment fragment = ((Callback) adapter.callback).getFragment();
        Logger log = OnBoardingFragment.LOG;
        fragment.service.markOnboardingItemSeen(item.getId());
        // With 3 pages, position 0 moves to page 1, position 1 moves to page 2, and position 2
        // finishes the activity.
        if (position < fragment.pagesAdapter.getItemCount() - 1) {
            fragment.binding.onboardingPager.setCurrentItem(position + 1, true);
        } else {
            fragment.getActivity().finish();
        }
        Logger log2 = OnBoardingFragment.LOG;
        item.getTitle();
    }
}
