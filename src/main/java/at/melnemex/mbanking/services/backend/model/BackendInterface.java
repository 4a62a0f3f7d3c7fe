/*
 * Declares a single Retrofit endpoint: a POST of a BackendRequest body to the relative path
 * international-services/, with headers supplied by the caller, returning an RxJava Observable of
 * the BackendResponse.
 */
package at.melnemex.mbanking.services.backend.model;

import at.melnemex.mbanking.services.backend.model.requests.BackendRequest;
import at.melnemex.mbanking.services.backend.model.responses.BackendResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface BackendInterface {
    /**
     * The path is resolved against the Retrofit base URL. The header map is added to that request
     * as given, and the request runs when the Observable is subscribed.
     */
    @POST("international-services/")
    Observable<BackendResponse> post(@Body BackendRequest request, @HeaderMap Map<String, String> headers);
}
