package at.privatra.sdk.ui.presentation.viewservices.navigation

/**
 * Asks to open the cards page.
 */
object ToCardView : BCUINavigationRequestModel()
