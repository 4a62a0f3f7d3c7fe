/*
 * Shows a URL in a web view widget as an SDK page, taking the URL and two flags from the arguments
 * that createInstance stores. onCreate obtains the view model from the component. onViewCreated
 * then copies the arguments into the view model and routes the widget's callbacks to the view
 * model, the permission service and the dialog service. It then sets the toolbar and either loads
 * the URL or shows a network error dialog. A back press first walks the web view's own history,
 * and the host handles it only when that history is exhausted.
 */
package at.privatra.sdk.ui.features.webview

import android.Manifest
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProviders
import at.privatra.sdk.ui.R
import at.privatra.sdk.ui.injection.BCUIComponent
import at.privatra.sdk.ui.injection.BCUIViewModelFactory
import at.privatra.sdk.ui.presentation.views.BCUIPageFragment
import at.privatra.sdk.ui.presentation.viewservices.BCUIIDialogService
import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUIIBackButtonParticipant
import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUIINavigationHandler
import at.privatra.sdk.ui.presentation.viewservices.permission.BCUIPermissionResultHandler
import at.privatra.sdk.ui.presentation.widgets.BCUIWebViewPWA

internal class BCUIWebViewFragment : BCUIPageFragment(),
    BCUIIBackButtonParticipant {

    private lateinit var viewModel: BCUIWebViewViewModel
    /**
     * Assigned from outside and passed on every toolbar and navigation call, so it must be set
     * before onViewCreated for those calls to receive a handler rather than null.
     */
    var navigationHandler: BCUIINavigationHandler? = null

    companion object {

        private const val EXTRA_URL = "EXTRA_URL"
        private const val EXTRA_CAN_GO_BACK = "EXTRA_CAN_GO_BACK"
        private const val EXTRA_EXTERNAL_USE = "EXTRA_EXTERNAL_USE"

        /**
         * Both flags default to false, and all three values are read back into the view model in
         * onViewCreated.
         */
        fun createInstance(
            url: String,
            canGoBack: Boolean = false,
            externalUse: Boolean = false
        ): BCUIWebViewFragment = BCUIWebViewFragment()
            .apply {
                arguments = Bundle(1).apply {
                    putString(EXTRA_URL, url)
                    putBoolean(EXTRA_CAN_GO_BACK, canGoBack)
                    putBoolean(EXTRA_EXTERNAL_USE, externalUse)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component must be assigned first because the view model factory is built from it.
        component = BCUIComponent.get(this)
        viewModel = ViewModelProviders.of(this, BCUIViewModelFactory(component))
            .get(BCUIWebViewViewModel::class.java)
        initializeViewModel(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.privatra_sdk_ui_fragment_webview,
        container, false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments the view model keeps its defaults, including an empty URL, so
        // isUrlValid fails and the error dialog is shown instead of a page.
        val safeArguments = arguments
        safeArguments?.let {
            viewModel.apply {
                // A missing URL key reads as an empty string, which isUrlValid rejects.
                url = it.getString(EXTRA_URL, "")
                canGoBack = it.getBoolean(EXTRA_CAN_GO_BACK, false)
                isExternalUse = it.getBoolean(EXTRA_EXTERNAL_USE, false)
            }
        }

        requireView().findViewById<BCUIWebViewPWA>(R.id.webviewPWA).apply {
            setWebViewPWAListener(object : BCUIWebViewPWA.BCUIWebViewPWACallback {
                override fun onLoadingProgressChanged(progress: Int) {
                    viewModel.onLoadingProgressChanged(progress)
                    // The progress bar is looked up through the fragment's current view, so an
                    // update that arrives after the view is destroyed finds null and is skipped.
                    this@BCUIWebViewFragment.view?.findViewById<ProgressBar>(R.id.progressBar)?.run {
                        this.progress = progress
                    }
                }

                override fun onRefreshed() {
                    // After a refresh the toolbar reflects the widget's own back history, so the
                    // close item appears once there is a page to return to.
                    viewModel.updateToolbar(canGoBack(), navigationHandler)
                }

                // The widget's location request runs with this fragment as host, and the result
                // goes to the handler the widget supplied.
                override fun requestLocationPermission(resultHandler: BCUIPermissionResultHandler) {
                    permissionService.requestPermission(
                        this@BCUIWebViewFragment,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        resultHandler
                    )
                }

                override fun showLoading(show: Boolean) {
                    viewModel.showLoading(show)
                    this@BCUIWebViewFragment.view?.findViewById<ProgressBar>(R.id.progressBar)?.run {
                        // INVISIBLE rather than GONE keeps the bar's layout space, so the content
                        // does not shift while loading toggles.
                        visibility = if (show) View.VISIBLE else View.INVISIBLE
                    }
                }

                override fun showHttpError() {
                    // Confirming this dialog leaves the page through the view model's back
                    // navigation.
                    dialogService.displayDialog(
                        R.drawable.privatra_sdk_ui_ic_attention,
                        R.string.privatra_sdk_ui_error_http_title,
                        R.string.privatra_sdk_ui_error_http_message,
                        R.string.privatra_sdk_ui_btn_next,
                        DialogInterface.OnClickListener { _, _ ->
                            viewModel.navigateBack(
                                navigationHandler
                            )
                        },
                        type = BCUIIDialogService.BCUIDialogType.INFO
                    )
                }

                override fun showNetworkError() {
                    dialogService.displayNetworkErrorDialog()
                }

                override fun finish() {
                    // A finish request from the widget leaves the page through the close
                    // navigation instead of the back navigation.
                    viewModel.navigateWithClose(
                        navigationHandler
                    )
                }

                override fun allowResume(allow: Boolean) {
                    viewModel.setResumeAllowed(allow)
                }
            })
        }

        // History is reported as false here, but the close item still appears when the canGoBack
        // argument was true, because updateToolbar ORs the two.
        viewModel.updateToolbar(canGoBack = false, navigationHandler = navigationHandler)

        // The page loads only with a non-empty URL and a connected network; otherwise the dialog's
        // button navigates back out of the page.
        if (viewModel.isUrlValid) {
            requireView().findViewById<BCUIWebViewPWA>(R.id.webviewPWA).load(viewModel.url)
        } else {
            dialogService.displayNetworkErrorDialog(
                DialogInterface.OnClickListener { _, _ ->
                    viewModel.navigateBack(
                        navigationHandler
                    )
                }
            )
        }
    }

    /**
     * Returning false lets the host still carry out the close; the only effect here is to forbid
     * resuming first.
     */
    override fun handleCloseButton(): Boolean {
        viewModel.setResumeAllowed(false)
        return false
    }

    /**
     * For example, with two pages in history navigateBack returns true, the toolbar is refreshed
     * with whatever history remains, and the press is consumed. On the first page it returns
     * false, resuming is forbidden, and the host handles the back press.
     */
    override fun handleBackButton(): Boolean {
        val canGoBack = requireView().findViewById<BCUIWebViewPWA>(R.id.webviewPWA).navigateBack()
        if (canGoBack) {
            viewModel.updateToolbar(
                requireView().findViewById<BCUIWebViewPWA>(R.id.webviewPWA).canGoBack(),
                navigationHandler
            )
        } else {
            viewModel.setResumeAllowed(false)
        }
        return canGoBack
    }
}
