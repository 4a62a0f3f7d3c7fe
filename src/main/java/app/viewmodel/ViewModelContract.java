package app.viewmodel;

/**
 * Marker interface for view models.
 */
public interface ViewModelContract {
}
