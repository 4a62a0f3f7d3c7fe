// Stand-in (stubs/): part of the monitoring agent, which no registry serves; written from its callers.
package com.dynatrace.apm.uem.mobile.android.comm;

import android.os.Message;

import com.dynatrace.apm.uem.mobile.android.Global;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ResponseHandler;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * Stand-in (stubs/) for the monitoring agent's HTTP sender base (no registry serves it). Written from
 * its callers: performs the POST, GET and file-POST requests its request executor builds (over
 * HttpURLConnection) and hands each answer, as an Apache HttpResponse, to the response handler,
 * which reports it to the communication manager.
 */
public abstract class ApacheCommHandlerActions extends AbsCommHandlerActions {

    public static final String LOGTAG = Global.LOG_PREFIX + "ApacheCommHandlerActions";

    public static final int TIMEOUT_MS = 15000;

    /** Answers to the request with the given id go to the communication manager. */
    public ResponseHandler<Boolean> getRespHandler(final long id) {
        return new ManagerResponseHandler(id);
    }

    public class ManagerResponseHandler implements ResponseHandler<Boolean> {
        public final long id;

        public ManagerResponseHandler(long id) {
            this.id = id;
        }

        @Override
        public Boolean handleResponse(HttpResponse response) throws IOException {
            int code = response.getStatusLine().getStatusCode();
            String body = response.getEntity() != null ? EntityUtils.toString(response.getEntity(), "UTF-8") : null;
            Message m = createMessage(id, code, response.getStatusLine().getReasonPhrase(), body, getSystemTime(), null);
            handleMessage(m);
            return isSuccess(code);
        }

        /** A request that got no answer. */
        public void failed(Exception e) {
            handleMessage(createMessage(id, 0, e.toString(), null, getSystemTime(), e));
        }
    }

    /**
     * @param type 1 POST (parameters as form body, then data), 2 GET (url, then the parameter values and data),
     *             3 POST of the file at path data (parameters in the query)
     * @return whether the server answered 2xx
     */
    public boolean performRequest(String mimeType, String url, Map<String, String> params, int type, String data,
            ResponseHandler<Boolean> respHandler) {
        StringBuilder target = new StringBuilder(url);
        byte[] body = null;
        String contentType = mimeType;
        if (type == 1) {
            StringBuilder form = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    form.append(e.getKey()).append('=').append(e.getValue());
                }
            }
            if (data != null) {
                form.append(data);
            }
            body = form.toString().getBytes(StandardCharsets.UTF_8);
            contentType = "application/x-www-form-urlencoded";
        } else if (type == 2) {
            if (params != null) {
                for (String v : params.values()) {
                    target.append(encode(v));
                }
            }
            if (data != null) {
                target.append(data);
            }
        } else if (type == 3) {
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    target.append('&').append(e.getKey()).append('=').append(encode(e.getValue()));
                }
            }
            return isSuccess(execPostFileRequest(target.toString(), mimeType, data));
        }
        return execute(target.toString(), contentType, body, respHandler);
    }

    @Override
    public int execPostFileRequest(String path, String mimeType, byte[] data) {
        final int[] code = new int[1];
        execute(path, mimeType, data, new ResponseHandler<Boolean>() {
            @Override
            public Boolean handleResponse(HttpResponse response) {
                code[0] = response.getStatusLine().getStatusCode();
                return isSuccess(code[0]);
            }
        });
        return code[0] == 0 ? 500 : code[0];
    }

    private static boolean isSuccess(int code) {
        return code >= 200 && code <= 299;
    }

    private boolean execute(String url, String contentType, byte[] body, ResponseHandler<Boolean> respHandler) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (HttpConstants.CookieString != null) {
                conn.setRequestProperty("Cookie", HttpConstants.CookieString);
            }
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                if (contentType != null) {
                    conn.setRequestProperty("Content-Type", contentType);
                }
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, code, conn.getResponseMessage());
            response.setEntity(new ByteArrayEntity(in != null ? readAll(in) : new byte[0]));
            if (respHandler != null) {
                Boolean ok = respHandler.handleResponse(response);
                return ok != null && ok;
            }
            return isSuccess(code);
        } catch (Exception e) {
            if (Global.DEBUG) {
                Utility.zlogD(LOGTAG, "Request failed: " + url, e);
            }
            if (respHandler instanceof ManagerResponseHandler) {
                ((ManagerResponseHandler) respHandler).failed(e);
            }
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
