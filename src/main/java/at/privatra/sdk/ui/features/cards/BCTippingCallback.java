/*
 * Declares a single hook that is passed a changed float value.
 */
package at.privatra.sdk.ui.features.cards;

public interface BCTippingCallback {
    void valueChanged(float value);
}
