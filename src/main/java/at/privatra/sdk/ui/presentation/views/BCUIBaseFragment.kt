/*
 * Base fragment with two helpers: reading the app's display name from its ApplicationInfo, and
 * judging whether the fragment's hosting activity is currently shown. The second asks
 * Lib__Foreground first and, unless that reports background, checks the ActivityManager task list
 * for the activity's class name.
 */
package at.privatra.sdk.ui.presentation.views

import android.app.ActivityManager
import android.content.Context
import androidx.fragment.app.Fragment
import at.privatra.sdk.token.libraries.com.sjl.util.Lib__Foreground

abstract class BCUIBaseFragment : Fragment() {

    fun getApplicationName(context: Context): String {
        context.applicationInfo.let {
            // A labelRes of 0 means the label is not a string resource, so the plain
            // nonLocalizedLabel is used; otherwise the resource is resolved through the context.
            return if (it.labelRes == 0)
                it.nonLocalizedLabel.toString()
            else
                context.getString(it.labelRes)
        }
    }

    val isActivityActive: Boolean
        get() {
            // A background report ends the check with false; a foreground report or an
            // IllegalStateException both go on to the task-list check.
            try {
                if (Lib__Foreground.get().isBackground) {
                    return false
                }
            } catch (ise: IllegalStateException) {
                // foreground state unavailable, check the running tasks instead
            }

            return try {
                val visibleActivityNames = mutableListOf<String>()

                // With no attached activity there is nothing to look for, so the result is false.
                if (activity != null) {
                    (activity?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                        .getRunningTasks(Integer.MAX_VALUE)
                        .forEach { taskInfo ->
                            // insert top of stack
                            visibleActivityNames.add(0, taskInfo.topActivity!!.className)
                        }

                    // True only when this activity's class is the top activity of some running
                    // task; the reversed order from inserting at index 0 does not affect contains.
                    visibleActivityNames.contains(activity?.javaClass?.name)
                } else {
                    false
                }
            } catch (ise: IllegalStateException) {
                false
            }
        }

    // Removes cached views when fragment view is destroyed
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
