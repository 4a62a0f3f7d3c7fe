package idling;

import androidx.test.espresso.idling.CountingIdlingResource;

/**
 * Counts the user actions still running (a login from its start until the app moves on), so UI
 * tests can wait until the app is idle. Espresso's CountingIdlingResource holds the count.
 */
public class ActionCounter {

    /**
     * Increment when an action starts and decrement when it ends. Espresso treats a count of zero
     * as idle.
     */
    public static final CountingIdlingResource counter = new CountingIdlingResource("ActionCounter");
}
