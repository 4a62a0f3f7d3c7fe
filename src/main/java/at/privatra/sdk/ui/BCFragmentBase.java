/*
 * Base fragment for the SDK screens, with helpers they share. It can enlarge the touch area of an
 * icon and look up the app's display name. It checks whether the hosting activity is in the
 * foreground and shows alert dialogs only while the fragment is attached. Its onCreateAnimation
 * override tells an optional TransitionListener when the enter or exit animation is over, or right
 * away when there is none.
 */
package at.privatra.sdk.ui;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import at.privatra.sdk.token.libraries.com.sjl.util.Lib__Foreground;

import java.util.ArrayList;
import java.util.List;

public class BCFragmentBase extends Fragment {

	public TransitionListener transitionListener;

	public void enlargeClickArea(final ImageButton clickView, final int padding) {
		final View iconParent = (View) clickView.getParent();
		// The work is posted so that it runs after layout, when getHitRect returns real bounds.
		// For example, padding 10 on a hit rect of (0,0,48,48) gives (-10,-10,58,58). The parent
		// holds one touch delegate, so this replaces any it had before.
		iconParent.post(new Runnable() {
			public void run() {
				Rect bounds = new Rect();
				clickView.getHitRect(bounds);
				bounds.top -= padding;
				bounds.left -= padding;
				bounds.bottom += padding;
				bounds.right += padding;
				iconParent.setTouchDelegate(new TouchDelegate(bounds, clickView));
			}
		});
	}

	public String getApplicationName(Context context) {
		final ApplicationInfo applicationInfo = context.getApplicationInfo();
		final int stringId = applicationInfo.labelRes;
		// A labelRes of 0 means the label was given as plain text, which is then read from
		// nonLocalizedLabel.
		return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
	}

	public boolean isActivityActive() {
		// fast check
		try {
			// If the foreground tracker says the app is in the background, the answer is false at
			// once. An IllegalStateException from it is ignored, and the task lookup below decides
			// instead.
			if (Lib__Foreground.get().isBackground()) {
				return false;
			}
		} catch (IllegalStateException e) {
		}
		boolean active = false;
		// fallback: look for the activity among the running tasks
		try {
			// Collects the class name of the top activity of each running task. The activity
			// counts as active only if its class name is among them.
			List<String> versions = new ArrayList<>();
			// A detached fragment has no activity, so the result stays false.
			if (getActivity() != null) {
				final ActivityManager taskMangr;
				taskMangr = (ActivityManager) (getActivity()).getSystemService("activity");
				final List<ActivityManager.RunningTaskInfo> tasks = taskMangr.getRunningTasks(Integer.MAX_VALUE);
				for (int i = 0; i < tasks.size(); i++) {
					ComponentName name = tasks
							.get(i).topActivity;
					final String className = name.getClassName();
					versions.add(0, className);
				}
				final String className = getActivity().getClass().getName();
				active = versions.contains(className);
			}
		} catch (IllegalStateException e) {
		}
		return active;
	}

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		Animation animation = null;
		// nextAnim is 0 when no animation resource was set. Then the listener is told at once and
		// null is returned, leaving the default behaviour in place.
		if (nextAnim != 0) {
			animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
			if (transitionListener != null) {
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(final Animation animation) {
					}

					@Override
					public void onAnimationEnd(final Animation animation) {
						// Completion is reported only when the animation ends, not when it starts.
						transitionListener.completed();
					}

					@Override
					public void onAnimationRepeat(final Animation animation) {
					}
				});
			}
		} else { //no animation
			if (transitionListener != null) {
				transitionListener.completed();
			}
		}
		return animation;
	}

	public void setTransitionListener(final TransitionListener transitionListener) {
		this.transitionListener = transitionListener;
	}

    public void showAlert(int icon, String title, String message, String positive, DialogInterface.OnClickListener listenerPositive, String negative, DialogInterface.OnClickListener listenerNegative) {

        // Without being added there is no usable context for the builder, so the call does
        // nothing.
        if (!this.isAdded()) {
            return;
		}

        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getContext());

        builder.setTitle(title);
        builder.setMessage(message);

        // A button is added only when its label is non-empty, so passing null for both gives a
        // dialog with no buttons.
        if (positive != null && !positive.isEmpty())
            builder.setPositiveButton(positive, listenerPositive);

        if (negative != null && !negative.isEmpty())
            builder.setNegativeButton(negative, listenerNegative);

        // Only a positive resource id sets an icon, so callers pass -1 for none.
        if (icon > 0) {
            builder.setIcon(icon);
        }

        builder.show();
    }

	public interface TransitionListener {
		void completed();
	}
}
