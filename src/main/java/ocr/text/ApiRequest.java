/*
 * Extends AbstractRequest with a typed request carrying a fixed set of @ProtoField string and
 * boolean fields, and routes every name/value write through one path. put, set and putParameter
 * all end in setParameter, which calls the superclass putParameter and casts the result back so
 * callers keep an ApiRequest<T>. settings and lockScreenSettings both expose the client given to
 * the constructor, cast to AbstractClient.
 */
package ocr.text;

public class ApiRequest<T> extends AbstractRequest<T> {
  @ProtoField public String alt;
  @ProtoField public String callback;
  @ProtoField public String fields;
  @ProtoField public String key;
  @ProtoField("$.xgafv") public String $Xgafv;
  @ProtoField("access_token") public String accessToken;
  @ProtoField public String uploadType;
  @ProtoField("upload_protocol") public String uploadProtocol;

  @ProtoField public String quotaUser;

  @ProtoField("oauth_token") public String oauthToken;
  @ProtoField public Boolean prettyPrint;

  public ApiRequest(
      AbstractClient client, String requestMethod, String uriTemplate, Object content, Class<T> responseClass) {
    super(client, requestMethod, uriTemplate, content, responseClass);
  }

  @Override
  public DataMap set(String name, Object value) {
    return setParameter(name, value);
  }

  @Override
  public ClientRequest put(String name, Object value) {
    return (ApiRequest) set(name, value);
  }

  @Override
  public final ClientSettings settings() {
    // The cast throws ClassCastException if the client passed to the constructor is not an
    // AbstractClient.
    return (AbstractClient) client;
  }

  @Override
  public final LockScreenSettings lockScreenSettings() {
    return (AbstractClient) settings();
  }

  @Override
  public AbstractRequest putParameter(String name, Object value) {
    // Going through set rather than straight to the superclass means a subclass overriding set
    // changes all three write entry points at once.
    return (ApiRequest) set(name, value);
  }

  public ApiRequest<T> setParameter(String name, Object value) {
    // This must call super.putParameter; calling this.putParameter would go back through set and
    // loop.
    return (ApiRequest<T>) super.putParameter(name, value);
  }
}
