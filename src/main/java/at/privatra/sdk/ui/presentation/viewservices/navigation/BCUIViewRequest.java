/*
 * Pushes each raised model to the current subscribers of getNotifications through a publish
 * subject. Nothing is replayed, so a model raised before a view subscribes is lost to that view.
 */
package at.privatra.sdk.ui.presentation.viewservices.navigation;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class BCUIViewRequest<TModel> implements BCUIIViewRequest<TModel> {
    public final PublishSubject<TModel> subject;

    public BCUIViewRequest() {
        PublishSubject<TModel> create = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create, "PublishSubject.create()");
        this.subject = create;
    }

    @Override
    public Observable<TModel> getNotifications() {
        return this.subject;
    }

    public final void raise(TModel tModel) {
        this.subject.onNext(tModel);
    }
}
