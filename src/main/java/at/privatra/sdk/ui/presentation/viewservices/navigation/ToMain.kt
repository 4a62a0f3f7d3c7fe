package at.privatra.sdk.ui.presentation.viewservices.navigation

/**
 * Asks to open the main (PIN) page.
 */
object ToMain : BCUINavigationRequestModel()
