/*
 * Empty options type that goes with the proxy API and its client builder.
 */
package app.auth;

import app.api.Api;

public final class ProxyOptions implements Api.ApiOptions {

}
