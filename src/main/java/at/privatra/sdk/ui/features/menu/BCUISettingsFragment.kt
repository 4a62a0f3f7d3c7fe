/*
 * Shows a settings page for a wallet and, when a card id is given, a card: header labels, icons
 * and two lists of menu rows taken from a BCCardMenu. createInstance keeps the menu on the
 * fragment object and puts the card id and external-use flag in arguments; onCreate copies all
 * three into a BCUISettingsViewModel, which survives fragment recreation. onViewCreated gives each
 * present section its own adapter, and refreshViews, run there and again after every reload in
 * onResume, pushes the current sections into the headers and adapters. Each row's view holder sets
 * its icon, switch, click behavior and colors from the item type, and URL taps go back to the
 * fragment, which asks the view model to open a web view.
 */
package at.privatra.sdk.ui.features.menu

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import at.privatra.sdk.token.BCCardMenu
import at.privatra.sdk.token.BCCardMenuItemType
import at.privatra.sdk.token.BCCardMenuSection
import at.privatra.sdk.token.BCCardMenuSectionItem
import at.privatra.sdk.ui.R
import at.privatra.sdk.ui.injection.BCUIComponent
import at.privatra.sdk.ui.injection.BCUIViewModelFactory
import at.privatra.sdk.ui.presentation.extensions.loadInto
import at.privatra.sdk.ui.presentation.extensions.setDivider
import at.privatra.sdk.ui.presentation.views.BCUIPageFragment
import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUIINavigationHandler
import com.bumptech.glide.Glide

class BCUISettingsFragment : BCUIPageFragment() {
    /**
     * Passed on to updateToolbar and navigateToWebView; it may be null, and nothing in this class
     * sets it.
     */
    var navigationHandler: BCUIINavigationHandler? = null
    private lateinit var viewModel: BCUISettingsViewModel
    /**
     * Set only by createInstance; a fragment the system recreates has null here and depends on the
     * menu its view model still holds.
     */
    private var cardMenu: BCCardMenu? = null

    // The page's views, looked up in its layout.
    private val walletItems: RecyclerView get() = requireView().findViewById(R.id.walletItems)
    /**
     * Each getter does a fresh findViewById on requireView(), which throws when no view exists, so
     * these are only usable between onCreateView and onDestroyView.
     */
    private val cardItems: RecyclerView get() = requireView().findViewById(R.id.cardItems)
    private val cardMenuView: View get() = requireView().findViewById(R.id.cardMenu)
    private val walletDisplayName: TextView get() = requireView().findViewById(R.id.walletDisplayName)
    private val walletUniqueId: TextView get() = requireView().findViewById(R.id.walletUniqueId)
    private val walletIcon: ImageView get() = requireView().findViewById(R.id.walletIcon)
    private val cardDisplayName: TextView get() = requireView().findViewById(R.id.cardDisplayName)
    private val cardUniqueId: TextView get() = requireView().findViewById(R.id.cardUniqueId)
    private val cardIcon: ImageView get() = requireView().findViewById(R.id.cardIcon)

    companion object {
        // A null cardId hides the whole card block in onViewCreated; externalUse is later passed
        // to navigateToWebView for every URL row.
        fun createInstance(
            cardMenu: BCCardMenu,
            cardId: String?,
            externalUse: Boolean = false
        ): BCUISettingsFragment {
            return BCUISettingsFragment().apply {
                // The card menu is not parcelable, so it is kept on the fragment itself.
                this.cardMenu = cardMenu
                arguments = Bundle(1).apply {
                    putString("EXTRA_CARD_ID", cardId)
                    putBoolean("EXTRA_EXTERNAL_USE", externalUse)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component = BCUIComponent.get(this)
        viewModel =
            ViewModelProviders.of(this, BCUIViewModelFactory(component))
                .get(BCUISettingsViewModel::class.java)
        initializeViewModel(viewModel)

        // When arguments is null nothing is copied, including the menu, and no exception is
        // raised.
        arguments?.let {
            // A recreated fragment keeps the menu its retained view model holds; assigning it again
            // would append the custom items twice.
            if (cardMenu != null) {
                viewModel.cardMenu = cardMenu
            } else if (viewModel.cardMenu == null) {
                // Reached when neither this fragment nor the view model holds a menu.
                throw Exception("No card menu!")
            }
            // Read from arguments on every creation; null means the page has no card part.
            viewModel.cardId = it.getString("EXTRA_CARD_ID")
            viewModel.isExternalUse = it.getBoolean("EXTRA_EXTERNAL_USE", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.privatra_sdk_ui_fragment_settings, container, false)

    override fun onResume() {
        super.onResume()

        viewModel.updateToolbar(navigationHandler)
        // onResume runs after onViewCreated, so the views and adapters exist when the reload
        // callback redraws them.
        viewModel.reload { refreshViews() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        walletItems.layoutManager =
            LinearLayoutManager(requireContext())
        // An adapter is created only when the section exists; without one, the safe cast in
        // refreshViews yields null and that list is never updated.
        viewModel.cardMenu?.walletSection?.let { section ->
            walletItems.adapter =
                BCUISettingsAdapter(section) { openWebViewUrl(it) }
        }
        walletItems.setDivider()
        // With nested scrolling off, the list does not take scroll gestures for itself.
        ViewCompat.setNestedScrollingEnabled(walletItems, false)

        cardItems.layoutManager =
            LinearLayoutManager(requireContext())
        viewModel.cardMenu?.cardSection?.let { section ->
            cardItems.adapter = BCUISettingsAdapter(section) { openWebViewUrl(it) }
        }
        cardItems.setDivider()
        ViewCompat.setNestedScrollingEnabled(cardItems, false)

        // For example, createInstance(menu, null) leaves cardId null, so the card header and its
        // list are GONE.
        cardMenuView.visibility = if (viewModel.cardId != null) View.VISIBLE else View.GONE

        refreshViews()
    }

    fun refreshViews() {
        // Guards against the reload callback arriving after the fragment has been detached.
        if (isAdded) {
            walletDisplayName.text = viewModel.cardMenu?.walletSection?.label ?: ""
            // A missing section or id fills the placeholder with an empty string rather than
            // failing.
            walletUniqueId.text = String.format(
                getString(R.string.privatra_sdk_ui_card_menu_wallet_placeholder),
                viewModel.cardMenu?.walletSection?.id ?: ""
            )
            // The wallet icon is loaded only for a non-null URL, whereas the card icon below
            // passes its URL to loadInto even when null.
            viewModel.cardMenu?.walletSection?.iconUrl?.let { iconUrl ->
                val imageCache = Glide.get(requireContext())
                imageCache.loadInto(iconUrl, walletIcon)
            }
            // update swaps the section and redraws every row, so changed labels, values and toggle
            // states appear.
            viewModel.cardMenu?.walletSection?.let {
                (walletItems.adapter as? BCUISettingsAdapter)?.update(it)
            }

            cardDisplayName.text = viewModel.cardMenu?.cardSection?.label ?: ""
            cardUniqueId.text = String.format(
                getString(R.string.privatra_sdk_ui_card_menu_card_placeholder),
                viewModel.cardMenu?.cardSection?.id ?: ""
            )
            val imageCache = Glide.get(requireContext())
            imageCache.loadInto(viewModel.cardMenu?.cardSection?.iconUrl, cardIcon)
            viewModel.cardMenu?.cardSection?.let {
                (cardItems.adapter as? BCUISettingsAdapter)?.update(it)
            }
        }
    }

    // Opens the URL of a tapped menu item in the web view
    private fun openWebViewUrl(url: String?) {
        // A null URL is ignored; the true flag and the external-use setting are passed through
        // unchanged.
        url?.let {
            viewModel.navigateToWebView(it, true, navigationHandler, viewModel.isExternalUse)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Holds one section, replaced in place by update, and calls action with the item URL when a
     * URL row is tapped.
     */
    class BCUISettingsAdapter(
        private var section: BCCardMenuSection,
        private val action: (String?) -> Unit
    ) : RecyclerView.Adapter<BCUISettingsCellViewHolder>() {

        /**
         * A section whose items list is null shows no rows.
         */
        override fun getItemCount() =
            section.items?.size ?: 0

        fun update(section: BCCardMenuSection) {
            this.section = section
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: BCUISettingsCellViewHolder, position: Int) {
            // A null item at this position leaves the recycled holder showing whatever it bound
            // last.
            section.items?.get(position)?.let {
                holder.bind(item = it, action = action)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BCUISettingsCellViewHolder {
            return BCUISettingsCellViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.privatra_sdk_ui_cell_settings, parent, false)
            )
        }

    }

    class BCUISettingsCellViewHolder(private val rootView: View) :
        RecyclerView.ViewHolder(rootView) {

        fun bind(item: BCCardMenuSectionItem, action: (String?) -> Unit) {
            // The listener is replaced on every bind, so a recycled row keeps no behavior from an
            // earlier item. For a TOGGLE row, tapping the row flips the switch, which fires
            // CustomActionToggleListener, so tapping the row or the switch runs the same block.
            itemView.setOnClickListener {
                when (item.menuItemType) {
                    BCCardMenuItemType.INFO -> {
                        // Info rows have no click action
                    }
                    BCCardMenuItemType.URL -> {
                        action(item.menuItemUrl)
                    }
                    BCCardMenuItemType.TOGGLE -> {
                        itemView.findViewById<SwitchCompat>(R.id.cellSwitch).toggle()
                    }
                    BCCardMenuItemType.CUSTOM_ACTION,
                    BCCardMenuItemType.CUSTOM_ACTION_WARNING -> {
                        item.customActionBlock?.invoke()
                    }
                }
            }
            itemView.findViewById<TextView>(R.id.title).text = item.label
            itemView.findViewById<TextView>(R.id.detail).text = item.value
            val imageCache = Glide.get(rootView.context)
            imageCache.loadInto(item.iconUrl, itemView.findViewById<ImageView>(R.id.icon))

            when (item.menuItemType) {
                BCCardMenuItemType.INFO -> {
                    // INVISIBLE keeps the view's space in the layout, so text stays aligned
                    // across row types.
                    itemView.findViewById<ImageView>(R.id.image).visibility = View.INVISIBLE
                    itemView.findViewById<SwitchCompat>(R.id.cellSwitch).visibility = View.INVISIBLE
                }
                BCCardMenuItemType.URL,
                BCCardMenuItemType.CUSTOM_ACTION,
                BCCardMenuItemType.CUSTOM_ACTION_WARNING -> {
                    itemView.findViewById<ImageView>(R.id.image).visibility = View.VISIBLE
                    itemView.findViewById<SwitchCompat>(R.id.cellSwitch).visibility = View.INVISIBLE
                }
                BCCardMenuItemType.TOGGLE -> {
                    itemView.findViewById<ImageView>(R.id.image).visibility = View.INVISIBLE
                    itemView.findViewById<SwitchCompat>(R.id.cellSwitch).apply {
                        visibility = View.VISIBLE
                        // Removing the listener first stops the isChecked assignment from firing
                        // the previous item's listener and running its custom action while a
                        // recycled row is rebound.
                        setOnCheckedChangeListener(null)
                        isChecked = item.toggleEnabled
                        setOnCheckedChangeListener(CustomActionToggleListener(item))
                    }
                }
            }
            // Colors are reset on every bind; without this a recycled row would keep the red of an
            // earlier warning item.
            var tintColor = ContextCompat.getColor(itemView.context, R.color.blue_code_blue)
            var textColor = Color.BLACK
            // setOnClickListener above also makes the view clickable, so the INFO case must come
            // after it to make the row non-clickable.
            itemView.isClickable = true
            when (item.menuItemType) {
                BCCardMenuItemType.INFO -> {
                    itemView.isClickable = false
                }
                BCCardMenuItemType.CUSTOM_ACTION_WARNING -> {
                    // Warning rows use the same red for the title and the image tint.
                    textColor = ContextCompat.getColor(itemView.context, R.color.blue_code_red)
                    tintColor = textColor
                }
                else -> {

                }
            }
            itemView.findViewById<TextView>(R.id.title).setTextColor(textColor)
            ImageViewCompat.setImageTintList(
                itemView.findViewById<ImageView>(R.id.image),
                ColorStateList.valueOf(tintColor)
            )
        }

        /**
         * The block runs on every change, whether on or off; isChecked is ignored, and
         * item.toggleEnabled is not updated here, so the next bind restores whatever state the
         * item reports.
         */
        class CustomActionToggleListener(val item: BCCardMenuSectionItem) : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                item.customActionBlock?.invoke()
            }

        }

    }

}
