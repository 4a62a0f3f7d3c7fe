/*
 * Marker interface with no members; implementing it adds no methods.
 */
package app.viewmodel;

public interface ViewModelMarker {
}
