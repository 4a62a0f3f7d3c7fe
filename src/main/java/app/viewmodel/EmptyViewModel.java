/*
 * Carries no state or actions of its own; it extends ViewModel and implements only the marker
 * contract.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import org.slf4j.LoggerFactory;

/**
 * Empty view model implementation.
 */
public class EmptyViewModel extends ViewModel implements ViewModelContract {
    static {
        LoggerFactory.getLogger(EmptyViewModel.class);
    }
}
