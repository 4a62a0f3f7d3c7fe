/*
 * Read side of a view request: a stream of models for subscribers.
 */
package at.privatra.sdk.ui.presentation.viewservices.navigation;

import io.reactivex.Observable;

public interface BCUIIViewRequest<TModel> {
    Observable<TModel> getNotifications();
}
