/*
 * Records one web request as a segment. Response code, phrase, URL and server are stored on the
 * instance, the lifecycle type is fixed at 30, and the URL's host can be swapped for the server's.
 * The static factories pass construction to the segment factory handler along with byte counts
 * that these constructors do not take. The shorter overloads default host substitution to false.
 */
package com.dynatrace.apm.uem.mobile.android;

import com.dynatrace.apm.uem.mobile.android.data.SegmentFactoryHandler;

import java.net.URL;

public abstract class WebReqSegment extends CustomSegment
{
    public int respCode;
    public String respPhrase;
    public String url;
    public String server;

    public static WebReqSegment createWebReqSegment(long pActionId, int pConnType, long pReqTime,
            long pRspTime, String pServer, int pRspCode,
            String pRspPhrase, String pURL, long pBytesSent, long pBytesRclvd)
    {
        return createWebReqSegment(pActionId, pConnType, pReqTime, pRspTime, pServer, pRspCode, pRspPhrase, pURL, false, pBytesSent, pBytesRclvd);
    }

    public WebReqSegment(long pActionId, int pConnType, long pReqTime,
            long pRspTime, String pServer, int pRspCode, String pRspPhrase,
            String pURL) {
        this(pActionId, pConnType, pReqTime, pRspTime, pServer, pRspCode, pRspPhrase, pURL, false);
    }

    private void substituteHost() {
        try {
            URL u = new URL(url);
            URL s = new URL("http://" + server);
            if (!u.getHost().equals(s.getHost())) {
                String port = s.getPort() == -1 ? "" : ":" + s.getPort();
                url = u.getProtocol() + "://" + s.getHost() + port + u.getPath();
            }
        } catch (Exception e) {
          // ignore
        }
    }

    public WebReqSegment(long pActionId,
            int pConnType,
            long pRequestTime,
            long pResponseTime,
            String pServer,
            int pRspCode,
            String pRspPhrase,
            String pURL,
            boolean substHost) {
        // The server name also goes to CustomSegment as the segment's data value.
        super(pServer, 6, pActionId, pConnType, pRequestTime,
                pResponseTime);

        this.respCode = pRspCode;
        this.respPhrase = pRspPhrase;
        this.url = pURL;
        this.server = pServer;
        setLcEventType(30);

        // Runs last because substitution reads the url and server fields set above.
        if (substHost) {
            substituteHost();
        }
    }

    public static WebReqSegment createWebReqSegment(long pActionId,
            int pConnType, long pReqTime, long pRspTime, String pServer,
            int pRspCode, String pRspPhrase, String pURL, boolean substHost, long pBytesSent, long pBytesRclvd) {
        return SegmentFactoryHandler.getInstance().createWebReqSegment(pActionId, pConnType, pReqTime, pRspTime, pServer, pRspCode, pRspPhrase, pURL, substHost, pBytesSent, pBytesRclvd);
    }
}
