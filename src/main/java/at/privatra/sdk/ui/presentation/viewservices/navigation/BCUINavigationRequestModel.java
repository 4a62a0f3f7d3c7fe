/*
 * Common base for the navigation request models; each subclass carries the data its navigation
 * step needs.
 */
package at.privatra.sdk.ui.presentation.viewservices.navigation;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BCUINavigationRequestModel {
    public BCUINavigationRequestModel() {
    }

    public BCUINavigationRequestModel(DefaultConstructorMarker defaultConstructorMarker) {
    }
}
