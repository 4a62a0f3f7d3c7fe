/*
 * Displays a full-screen loading indicator as a plain fragment rather than a Dialog. It inflates
 * the progress layout, offsets its content below the status bar and toolbar, and starts the
 * indicator once the view exists. createInstance stores the color resource on the instance.
 */
package at.privatra.sdk.ui.presentation.views.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import at.privatra.sdk.core.BCDisplayUtil
import at.privatra.sdk.ui.R
import at.privatra.sdk.ui.presentation.views.BCUIBaseFragment
import at.privatra.sdk.ui.presentation.widgets.BCUILoadingIndicatorView

class BCUIProgressDialog : BCUIBaseFragment() {
    @ColorRes
    private var primaryColorRes: Int = 0

    companion object {
        fun createInstance(@ColorRes primaryColorRes: Int): BCUIProgressDialog {
            val dialog = BCUIProgressDialog()
            dialog.primaryColorRes = primaryColorRes
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.privatra_sdk_ui_dialog_progress, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val statusBarHeight: Int = BCDisplayUtil.getStatusBarHeight(requireContext())
        // The top offset is the sum of both bar heights; for example, a status bar of 24 and a
        // toolbar of 56 give a top margin of 80.
        val toolbarHeight = BCDisplayUtil.getToolBarHeight(requireContext()) + statusBarHeight
        // Casting to FrameLayout.LayoutParams assumes the content view's parent is a FrameLayout;
        // otherwise this throws ClassCastException. The params object is changed in place.
        val layoutParams = requireView().findViewById<RelativeLayout>(R.id.content).layoutParams as FrameLayout.LayoutParams
        layoutParams.setMargins(0, toolbarHeight, 0, 0)

        requireView().findViewById<BCUILoadingIndicatorView>(R.id.progressIndicator).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
