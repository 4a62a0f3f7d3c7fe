package at.melnemex.mbanking.services.backend.model;

import at.melnemex.mbanking.services.backend.model.requests.BackendRequest;
import at.melnemex.mbanking.services.backend.model.responses.BackendResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

import reactive.AsyncResult;

public interface BackendInterface {
    @POST("international-services/")
    AsyncResult<BackendResponse> post(@Body BackendRequest request, @HeaderMap Map<String, String> headers);
}
