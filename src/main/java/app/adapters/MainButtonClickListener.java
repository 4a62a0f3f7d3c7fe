/*
 * Handles a tap on the primary button of one onboarding page. It reaches the hosting
 * OnBoardingFragment through the adapter's callback and marks the item as seen through the
 * fragment's service. Then, depending on the runtime class of the item's action, it opens the
 * action string as a URI, starts an activity named by that string, or starts the navigation drawer
 * activity wrapping that class. Last, it finishes the host activity when the tapped page is the
 * final one in the fragment's pages adapter.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import at.melnemex.mbanking.activities.MaterialNavigationDrawerActivity;
import at.melnemex.mbanking.fragments.OnBoardingFragment;
import at.melnemex.mbanking.fragments.OnBoardingFragment.Callback;
import at.melnemex.mbanking.models.OnboardingItem;

import org.slf4j.Logger;

/**
 * The adapter, item and position are fixed when the onboarding page is bound, so a listener always
 * acts on the page it was created for.
 */
public class MainButtonClickListener implements View.OnClickListener  {
    public final OnboardingAdapter adapter;
    public final OnboardingItem item;
    public final int position;

    public MainButtonClickListener(OnboardingAdapter adapter, OnboardingItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's callback must be an OnBoardingFragment.Callback, or this cast throws; the
        // fragment is looked up on every tap rather than stored.
        OnBoardingFragment fragment = ((Callback) adapter.callback).getFragment();
        Logger log = OnBoardingFragment.LOG;
        item.getTitle();
        // The item is marked as seen before any action runs, so it is recorded even when the
        // target activity cannot be found.
        fragment.service.markOnboardingItemSeen(item.getId());
        // Nothing is launched unless the item has an action and that action carries a non-null
        // action string.
        if (item.getAction() != null && item.getAction().getAction() != null) {
            // App store actions, including subclasses of AppStoreAction, treat the action string
            // as a URI and hand it to whichever app handles ACTION_VIEW for it.
            if (OnboardingItem.AppStoreAction.class.isAssignableFrom(item.getAction().getClass())) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(item.getAction().getAction()));
                fragment.startActivity(intent);
            } else if (item.getAction().getClass().isAssignableFrom(OnboardingItem.IntentAction.class)) {
                try {
                    // For intent actions the action string must be the fully qualified name of an
                    // activity class that Class.forName can load.
                    Intent intent = new Intent(fragment.getContext(), Class.forName(item.getAction().getAction()));
                    fragment.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    // target activity does not exist: nothing is started
                    Logger errorLog = OnBoardingFragment.LOG;
                }
            } else if (item.getAction().getClass().isAssignableFrom(OnboardingItem.IntentLoginForwardingAction.class)) {
                try {
                    Class activityClass = Class.forName(item.getAction().getAction());
                    // Login-forwarding actions open the target class through the navigation drawer
                    // activity, passing whether a user is logged in.
                    Intent intent = MaterialNavigationDrawerActivity.createIntent(fragment.getContext(),
                            fragment.service.isAuthenticated(), activityClass, null);
                    fragment.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    // target activity does not exist: nothing is started
                    Logger errorLog = OnBoardingFragment.LOG;
                }
            }
        }
        // The activity closes only from the last page, and it closes whether or not an action ran;
        // for example, with 3 pages only position 2 finishes, while positions 0 and 1 stay on the
        // current page.
        if (position >= fragment.pagesAdapter.getItemCount() - 1) {
            fragment.getActivity().finish();
        }
    }
}
