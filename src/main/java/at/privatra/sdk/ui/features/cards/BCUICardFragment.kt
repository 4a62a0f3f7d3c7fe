/*
 * Renders a single card page. onCreate takes the token repository and a fragment-scoped
 * BCUICardViewModel from the BCUIComponent. onViewCreated first styles the inflated layout from
 * the SDK UI config, then from the state of the view model's card. Each state branch combines
 * shared helpers that show a placeholder barcode, swap the menu icon for a close icon, hide header
 * text or fetch the bank logo asynchronously through the shared ImageLoader. Every helper goes
 * through requireView, so it may only run while the fragment has a view.
 */
package at.privatra.sdk.ui.features.cards

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders

import at.privatra.sdk.core.BCDisplayUtil
import at.privatra.sdk.token.BCCardState
import at.privatra.sdk.ui.BCCardImpl
import at.privatra.sdk.ui.BCWidgetResizableTextView
import at.privatra.sdk.ui.R
import at.privatra.sdk.ui.business.BCUIITokenRepository
import at.privatra.sdk.ui.injection.BCUIComponent
import at.privatra.sdk.ui.injection.BCUIViewModelFactory
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import at.privatra.sdk.ui.presentation.views.BCUIPageFragment


class BCUICardFragment : BCUIPageFragment() {

    /**
     * Created through BCUIViewModelFactory and scoped to this fragment, so it survives
     * configuration changes; its card selects the branch taken in onViewCreated.
     */
    private lateinit var viewModel: BCUICardViewModel

    private lateinit var tokenRepository: BCUIITokenRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component must be set first because both the repository lookup and the view model
        // factory below read it.
        component = BCUIComponent.get(this)
        this.tokenRepository = component.tokenRepository()
        viewModel = ViewModelProviders
            .of(this, BCUIViewModelFactory(component)).get(BCUICardViewModel::class.java)
        initializeViewModel(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        inflater.inflate(R.layout.privatra_sdk_ui_fragment_card, container, false)

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no config, the card keeps the elevation, radius and header visibility defined in
        // the layout.
        tokenRepository.getUiSdkConfig()?.also {
            if (it.isCardHeader) {
                // INVISIBLE keeps the header's space in the layout while hiding it;
                // setHeaderTextVisible also collapses the title, the bank text and the bank icon.
                view.findViewById<ConstraintLayout>(R.id.header).visibility = View.INVISIBLE
                setHeaderTextVisible(false)
            }
            // A set isCardBoarder flag gives a flat card with square corners; otherwise the card
            // gets the elevation and radius that DPI2PX returns for 3 and 8.
            if (it.isCardBoarder) {
                view.findViewById<CardView>(R.id.card).also {
                    it.cardElevation = 0.0F
                    it.radius = 0.0F
                }
            } else {
                view.findViewById<CardView>(R.id.card).also {
                    it.cardElevation = BCDisplayUtil.DPI2PX(requireContext(), 3).toFloat()
                    it.radius =
                        BCDisplayUtil.DPI2PX(requireContext(), 8).toFloat()
                }
            }
        }

        // Default menu button for every state. The ONBOARDING and SUSPENDED branches replace it
        // through applyCloseMenuButton, so this block has to run before the state switch.
        view.findViewById<ImageButton>(R.id.menuButton)
            .setImageResource(R.drawable.privatra_sdk_ui_ic_more)
        (view.findViewById<ImageButton>(R.id.menuButton).
                layoutParams as ViewGroup.MarginLayoutParams).also {
            it.width = BCDisplayUtil.DPI2PX(requireContext(), 6)
            it.leftMargin = BCDisplayUtil.DPI2PX(requireContext(), 18)
        }
        view.findViewById<ImageButton>(R.id.menuButton).requestLayout()

        // A null state gets a white header with blue icons and the default-card button. DEFAULT
        // and PREVIEW keep the inflated layout, and ACTIVE and DELETED only load the bank logo.
        when (viewModel.card?.state) {
            // Onboarding and suspended cards differ only in which button is revealed; both show
            // the placeholder barcode and the close icon.
            BCCardState.ONBOARDING -> {
                showDummyBarcode()
                view.findViewById<Button>(R.id.onboardingButton).visibility = View.VISIBLE
                applyCloseMenuButton()
                loadBankIcon()
            }
            BCCardState.SUSPENDED -> {
                showDummyBarcode()
                view.findViewById<Button>(R.id.suspendedButton).visibility = View.VISIBLE
                applyCloseMenuButton()
                loadBankIcon()
            }
            BCCardState.ACTIVE,
            BCCardState.DELETED -> {
                loadBankIcon()
            }
            BCCardState.DEFAULT -> {
            }
            // A preview card is shown as inflated, like DEFAULT.
            BCCardState.PREVIEW -> {
            }
            null -> {
                setHeaderTextVisible(false)
                view.findViewById<ConstraintLayout>(R.id.header)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue_code_white))
                view.findViewById<ImageButton>(R.id.scannerButton)
                    .setColorFilter(
                        ContextCompat.getColor(requireContext(), R.color.blue_code_blue)
                    )
                view.findViewById<ImageButton>(R.id.menuButton)
                    .setColorFilter(
                        ContextCompat.getColor(requireContext(), R.color.blue_code_blue)
                    )
                showDummyBarcode()
                view.findViewById<Button>(R.id.defaultCardButton).visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadBankIcon() {
        // Both listener results change views, so they are ignored once the fragment view is gone,
        // because requireView would throw at that point.
        ImageLoader.getInstance()
            .displayImage(viewModel.card?.logoHeaderUrl, requireView().findViewById<ImageView>(R.id.bankIcon), null, object :
                ImageLoadingListener {
                override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                    if (this@BCUICardFragment.view == null) return
                    requireView().findViewById<TextView>(R.id.title).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.bankIcon).scaleType = ImageView.ScaleType.FIT_CENTER
                    requireView().findViewById<ImageView>(R.id.bankIcon).visibility = View.VISIBLE
                }
                override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
                    // On failure only the icon is hidden, and the title keeps its current
                    // visibility; if the config hid the header text, neither is shown.
                    if (this@BCUICardFragment.view == null) return
                    requireView().findViewById<ImageView>(R.id.bankIcon).visibility = View.GONE
                }
                override fun onLoadingCancelled(imageUri: String?, view: View?) {
                }
                override fun onLoadingStarted(imageUri: String?, view: View?) {
                }
            })
    }

    /**
     * The bank icon is hidden in both cases. Only the success callback in loadBankIcon shows it
     * again, so calling this after a load hides the logo.
     */
    private fun setHeaderTextVisible(visible: Boolean) {
        requireView().findViewById<ImageView>(R.id.bankIcon).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.title).visibility = if(visible) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.bank).visibility = if(visible) View.VISIBLE else View.GONE
    }

    /**
     * Uses a wider button with no left margin (DPI2PX of 24 and 0 instead of 6 and 18);
     * requestLayout makes the changed params take effect.
     */
    private fun applyCloseMenuButton() {
        requireView().findViewById<ImageButton>(R.id.menuButton)
            .setImageResource(R.drawable.privatra_sdk_ui_ic_close_black_24dp)
        (requireView().findViewById<ImageButton>(R.id.menuButton).
                layoutParams as ViewGroup.MarginLayoutParams).also {
            it.width = BCDisplayUtil.DPI2PX(requireContext(), 24)
            it.leftMargin = BCDisplayUtil.DPI2PX(requireContext(), 0)
        }
        requireView().findViewById<ImageButton>(R.id.menuButton).requestLayout()
    }

    private fun showDummyBarcode() {
        // Fixed-height mode is switched on before the placeholder number is set, and invalidate
        // then requests a redraw.
        requireView().findViewById<BCWidgetResizableTextView>(R.id.dummyBarcodeNumber)
            .setFixedHeight(true)
        requireView().findViewById<BCWidgetResizableTextView>(R.id.dummyBarcodeNumber)
            .setText("2303 1974")
        requireView().findViewById<BCWidgetResizableTextView>(R.id.dummyBarcodeNumber)
            .invalidate()
        requireView().findViewById<ImageView>(R.id.dummyBarcodeImage)
            .visibility = View.VISIBLE
    }

    companion object {

        /**
         * Returns a new fragment with no arguments; onViewCreated reads the card from
         * BCUICardViewModel.
         */
        fun createInstance(card: BCCardImpl) : BCUICardFragment {
            val cardFragment = BCUICardFragment()

            return cardFragment
        }
    }
}
