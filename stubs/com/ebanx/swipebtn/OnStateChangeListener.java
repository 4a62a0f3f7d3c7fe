/*
 * Stand-in for com.ebanx:swipe-button's OnStateChangeListener (the library is on JCenter only):
 * told when the swipe button turns active or back.
 */
package com.ebanx.swipebtn;

public interface OnStateChangeListener {
    void onStateChange(boolean active);
}
