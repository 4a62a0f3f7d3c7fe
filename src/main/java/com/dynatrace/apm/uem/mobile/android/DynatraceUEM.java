package com.dynatrace.apm.uem.mobile.android;

import android.content.Context;
import android.location.Location;
import android.webkit.WebView;

import com.dynatrace.apm.uem.mobile.android.comm.HttpConstants;
import com.dynatrace.apm.uem.mobile.android.crash.CrashCatcher;
import com.dynatrace.apm.uem.mobile.android.crash.CrashProcessor;
import com.dynatrace.apm.uem.mobile.android.data.SegmentFactoryHandler;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.security.KeyStore;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.KeyManager;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.RequestWrapper;
import org.apache.http.protocol.HttpContext;

/**
 * Main user entry point to ADK functionality, providing static initialisation
 * and configuration methods as well as performance and error reporting.
 */
public class DynatraceUEM
{
 	/**
 	 * Concatenating the Class object puts its full "class ..." form after the prefix, not the
 	 * simple name.
 	 */
 	public static final String LOGTAG = Global.LOG_PREFIX + DynatraceUEM.class;

 	/** The header used to tag web server requests (default variant). */
 	public static final String HEADER_DYNATRACE = "X-dynaTrace";

 	/** The header used to tag web server requests (alternative variant). */
 	public static final String HEADER_RUXIT = "X-ruxit-Mobile-Agent";

 	/**
 	 * Negative codes are errors; 1 and 2 are capture states, so callers test the result against
 	 * CPWR_UemOn.
 	 */
 	public static final int CPWR_Error_NotInitialized = -1;      // return code for - CPWR_UemInitialize must be called before
 	public static final int CPWR_Error_ActionNotFound = -4;
 	public static final int CPWR_Error_InvalidParameter = -5;
 	public static final int CPWR_Error_ActionEnded 	= -6;        // return code for - the appropriate function (e.g. reportValue*) is NOT allowed now - e.g. after LeaveAction
 	public static final int CPWR_ReportErrorOff	   = -8;
 	public static final int CPWR_UemOff 	= 1;		// capture of events (actions) is switched off completely
 	public static final int CPWR_UemOn 		= 2;		// capture of highest event type (specific actions) is switched on

 	/**
 	 * Set only by a startup that returned CPWR_UemOn, and cleared only by shutdown; the other
 	 * methods read it without taking the lock.
 	 */
 	public static AtomicBoolean mCpwrInitialized = new AtomicBoolean(false);
 	/**
 	 * Lock object shared by startup, shutdown and the background Core.shutdown, so these run one
 	 * at a time.
 	 */
 	public static Boolean mOperationPending = Boolean.FALSE;
 	
 	public DynatraceUEM() throws RuntimeException
 	{
 	}

 	/**
 	 * Sets up the UEM agent without a KeyManager. This should be called before any other UEM action.
	 * @param appCtx The application or activity context.
 	 * @param applId The application id to report to the UEM controller
 	 * @param urlString The URL to report to.
	 * @param useAnyCert If true, any certificate including self signed will be accepted.
	 * @param keystore The local keystore (if one existing)
	 * @return status as returned by {@link #startup(Context, String, String, boolean, KeyStore, KeyManager[])}
 	 */
 	public static int startup(Context appCtx, String applId, String urlString, boolean useAnyCert, KeyStore keystore)
 	{
 		return startup(appCtx, applId, urlString, useAnyCert, keystore, null);
 	}

 	/**
 	 * Sets up the UEM agent. It is important to call this only once. This should be called before any other UEM action.
 	 * Important tip: the UEM agent is created once per process lifecycle. You should call startup as early as is
 	 * possible - e.g. in <code>onCreate</code> in your <code>Application</code> or <code>Activity</code> code.
	 * @param appCtx The application or activity context. You can and must pass the application context or the activity context.
 	 * @param applId The application id to report to the UEM controller
 	 * @param urlString The URL to report to. If passing null, the ADK will expect the custom settings file to reside in the asset directory.
	 * @param useAnyCert: If true, any certificate including self signed will be accepted.
	 * @param keystore: The local keystore (if one existing)
	 * @param kms: KeyManager (if one existing)
	 * @return status: {@link #CPWR_UemOn} if already started or on successful start<br>{@link #CPWR_UemOff} is returned if no permissions<br> {@link #CPWR_Error_InvalidParameter} if appCtx is null
 	 */
 	public static int startup(Context appCtx, String applId, String urlString, boolean useAnyCert, KeyStore keystore, KeyManager[] kms)
 	{
 		if (Global.DEBUG)
 		{
 			Utility.zlogD(LOGTAG,String.format(AdkSettings.getADKName() + " startup parms: sApplId=%s, agentPath=%s, useAnyCert=%s, keyStore=%s",
 					applId, urlString, useAnyCert, keystore));
 		}
 		
 		// Checked first because the permission check needs the context.
 		if (appCtx == null) {return CPWR_Error_InvalidParameter;}

 		if (!Utility.hasPermissions(appCtx))
 		{
 			// No permissions is reported as off, not as an error, and the flag stays false, so a
 			// later call can still start the agent.
 			return CPWR_UemOff;
 		}

 		int retCode;
	
     	// The check and Core.startup run under one lock, so two concurrent callers cannot both
     	// start the core.
     	synchronized (mOperationPending)
 		{
 			if (mCpwrInitialized.get())
 			{				
 				// Parameters of a repeated call are ignored, even if they differ from the first
 				// call.
 				return CPWR_UemOn;		// Already started; Parameters will be ignored
 			}
 			else
 			{
 				retCode = Core.startup(appCtx, applId, urlString, useAnyCert, keystore, kms);
 				
 				// On any other result the flag stays false, so a later startup retries with its
 				// own parameters.
 				if (retCode == CPWR_UemOn)		// only mark as initialized if capture is on
 				{
 			    	mCpwrInitialized.set(true);
 				}
 			}
 		}
     	
 		return retCode;
 	}

 	/**
 	 * Prevents any further reporting to the controller
 	 */
 	public static void shutdown()
 	{
 		shutdown(5000L);
 	}
 	
 	/**
 	 * Prevents any further reporting to the controller
        * @param lStopTimeLimitSec Time limit for how long the shutdown process should take at most.
 	 */
 	public static void shutdown(final long lStopTimeLimitSec)
 	{
 		synchronized (mOperationPending)
 		{
 			// compareAndSet tests and clears in one step, so only one of several concurrent
 			// shutdown calls goes on; the rest return here.
 			if (!mCpwrInitialized.compareAndSet(true, false))
 			{
 				if (Global.DEBUG) Utility.zlogD(LOGTAG, "Not initialized - skip shutdown");
 				return;
 			}
 			
 			// The timer loop is stopped on the caller's thread before it returns; the slower
 			// Core.shutdown follows in the background.
 			Core.communicationManager.stopTimerLoop();
 		}
 		
         // start shutdown process in an own thread 
 		Thread executeInBg = new Thread() {
            public void run() {
               // Takes the same lock, so a startup called while this runs waits until
               // Core.shutdown has finished.
               synchronized (mOperationPending)
               {  
                   Core.shutdown(lStopTimeLimitSec);
               };
            }
         };
         // Core.shutdown may take up to the time limit, so the caller is not blocked by it.
         executeInBg.start();
 	}

 	/**
 	 * Ends the current visit
 	 * @return the status returned by the core
 	 */
 	public static int endVisit()
 	{
 		return Core.endVisit(null);
 	}

 	/**
 	 * Initiates an UEM Action
 	 * 
 	 * @param sName: Name of the operation/action<br>
 	 * @return Simple action object
 	 */
 	public static UemAction enterAction(String sName)
 	{
 		return UemActionImpl.createAction(sName, null);
 	}

 	/**
 	 * Initiates an UEM Action
 	 * 
 	 * @param sName Name of the operation/action
 	 * @param parentAction Can be null if no parent action 
 	 * @return Simple action object or null if start failed (e.g. due to active/open parentAction)
 	 */
 	public static UemAction enterAction(String sName, UemAction parentAction)
 	{
 		return UemActionImpl.createAction(sName, parentAction);
 	}

	/**
	 * Force flush of all events
	 */
	public static void flushEvents() 
	{
		Core.flushEvents();
	}

	/**
	 * Gets the current request tag (header) for tracing a request
	 * @return the request Tagheader
	 */
	public static String getRequestTag()
	{
		return Core.getRequestTag();
	}	

 	/**
	 * Sets the GPS location for later reporting
	 * @param location to be reported
	 * @return status: {@link #CPWR_Error_NotInitialized}, {@link #CPWR_UemOff}, {@link #CPWR_UemOn}
	 */
	public static int setGpsLocation(Location location)	{ return Core.setGpsLocation(location); }
		
 	/**
 	* Verifies the capture status of the Monitor
 	* The capture status is not related with the state/enable of UEM (on/off)
 	* @return {@link #CPWR_Error_NotInitialized}, {@link #CPWR_UemOff}, {@link #CPWR_UemOn}
 	*/
 	public static int uemCaptureStatus()
 	{
 		// Gate for all reporting and tagging methods: until a startup succeeded, Core is not
 		// asked.
 		if (!mCpwrInitialized.get()) return CPWR_Error_NotInitialized;
 		return Core.getUemState();
 	}

 	/**
 	 * reportError: reports a custom error that has the following attributes:
 	 * errorDescription: Description of the Error (Name of the Error)
 	 * errorCode: Internal Error Code for classifying the error
	 * @return {@link #CPWR_UemOn}
	 * @return {@link #CPWR_ReportErrorOff}
	 * @return {@link #CPWR_Error_NotInitialized}
	 */
 	public static int reportError(String sErrorDescription,	int ir3ErrorCode)
 	{
 		// The integer code travels as its decimal string, e.g. 404 becomes "404".
 		return reportError(sErrorDescription, 9, String.valueOf(ir3ErrorCode));		// 9: custom error
 	}
 	

 	/**
 	 * reportError: reports an exception error that has the following attributes:
 	 * 
	 * @param   sErrorDescription		  Description of the Error (Name of the Error). Null or empty string is allowed.
	 * @param   t						  Throwable exception to be reported
	 * @return  {@link #CPWR_UemOn}, {@link #CPWR_ReportErrorOff}, {@link #CPWR_Error_NotInitialized}, {@link #CPWR_Error_InvalidParameter}
	 */
 	public static int reportError(String sErrorDescription, Throwable t)
 	{
 		// The description may be null, the throwable may not.
 		if (t == null) return CPWR_Error_InvalidParameter; // do not send empty exceptions
 		
		// Without a stored context the crash processor gets a null package name.
		String appPackageName = AdkSettings.getInstance().getContext() != null ? AdkSettings.getInstance().getContext().getApplicationContext().getPackageName() : null;

		CrashProcessor crash = SegmentFactoryHandler.getInstance().createCrashProcessor(null, t, appPackageName);
 		// Details are sent in the order class name, reason, short stack trace.
 		return reportError(sErrorDescription, 10,	crash.getExClassName(),	crash.getReason(), crash.getShortStackTrace().toString());		// 10: caught exception
 	}

 	/**
 	 * reportError: reports an error that has the following attributes:
 	 * errorDescription: Description of the Error (Name of the Error).
 	 * Null or empty string is allowed.
 	 * errorType:      Type of the error (9 = custom error, 10 = caught exception)<br>
 	 * errorDetails:   Further details of the error, e.g. error code or exception class, reason and stack trace<br>
	 * @return {@link #CPWR_UemOn}
	 * @return {@link #CPWR_ReportErrorOff}
	 * @return {@link #CPWR_Error_NotInitialized}
	 * @return {@link #CPWR_Error_InvalidParameter} if the event could not be added
 	 */
 	public static int reportError(String sErrorDescription,
 								  int ir3ErrorType,
 								  String... sErrorDetails)
 	{
 		// Checked before the error-sending setting, so an uninitialised or off agent returns its
 		// status, not CPWR_ReportErrorOff.
 		int iStatus = uemCaptureStatus();
 		int retCode = CPWR_UemOn;
 		if (iStatus != CPWR_UemOn) return iStatus;		// Must be initialized properly first

 		if (Core.shouldSendErrorData())
 		{
 			// A null result means the event was not added.
 			if (Core.addEvent(sErrorDescription, ir3ErrorType, -2271288L, null, sErrorDetails) == null)
 			{
 				retCode = CPWR_Error_InvalidParameter;
 			}
 		}
 		else
 		{
 			// Nothing is added when Core says error data should not be sent.
 			retCode = CPWR_ReportErrorOff;
 		}
 		return retCode;
 	}

 	/**
 	* Creates a syntetic tag using a UEM standard header key and a syntetic UEM standard tag value.
 	* These key/value will be checked by Monitor.
	* @param	req HttpURLConnection object which has to be tagged for monitoring
	* @return	status: 
 	*/
	public static int tagRequest(HttpURLConnection req)
	{
		int iStatus = uemCaptureStatus();
		if (iStatus != CPWR_UemOn) return iStatus;		// Must be initialized properly first
		// The status check comes first, so a null request on a stopped agent returns that status,
		// not InvalidParameter.
		if (req == null) { return CPWR_Error_InvalidParameter; }

		try
		{
			// setRequestProperty throws once the connection is connected; any exception is logged
			// and returned as InvalidParameter.
			req.setRequestProperty(getRequestTagHeader(), Core.getRequestTag());
		}
		catch (Exception ex)
		{
			Utility.zlogE(LOGTAG, ex.toString());
			iStatus = CPWR_Error_InvalidParameter;
		}
		return iStatus;
	}

 	/**
 	* Creates a syntetic tag using a UEM standard header key and a syntetic UEM standard tag value.
 	* These key/value will be checked by Monitor.
	* @param	httpReq request which has to be tagged for monitoring
	* @return	status: 
 	*/
	public static int tagRequest(HttpRequest httpReq)
	{
		int iStatus = uemCaptureStatus();
		if (iStatus != CPWR_UemOn) return iStatus;		// Must be initialized properly first
		if (httpReq == null) { return CPWR_Error_InvalidParameter; }

		// setHeader replaces an existing header of that name, so tagging twice leaves one header.
		httpReq.setHeader(getRequestTagHeader(), Core.getRequestTag());
		return iStatus;
	}

 	/**
 	 * Creates a request tag interceptor using a UEM standard header key and a syntetic UEM standard tag value.<br>
 	 * Notes: <br>
 	 *     The request filter API is only supported in DefaultHttpClient<br>
 	 *     The request interceptor works only if your request and client level chains "line up" i.e. so they are both used or both not used.<br> 
 	 *     It is recommended to use the standard WebRequestTiming API instead.
	 *     
 	 * @return	status: 
 	 */
 	public static int registerRequestTaggingInterceptor(DefaultHttpClient httpCln)
 	{
 		int iStatus = uemCaptureStatus();
		if (iStatus != CPWR_UemOn) return iStatus;		// Must be initialized properly first
		
		if (httpCln == null) return CPWR_Error_InvalidParameter;
		
 		HttpRequestInterceptor interceptor = new HttpRequestInterceptor()
		{
 			public void process(final HttpRequest request, final HttpContext context) throws HttpException, IOException
 			{
				// The tag is read for every request, not at registration, so each request gets the
				// tag current when it is sent.
				String sRequestTag = Core.getRequestTag();
 				request.setHeader(getRequestTagHeader(), sRequestTag);

 				// if request is not RequestWrapper (e.g. not redirected) then nothing more to do
 				try
 				{
 					// For a wrapped (e.g. redirected) request the original gets the same tag; for
 					// any other request the cast throws and the exception is swallowed.
 					HttpRequest httpRequest = ((RequestWrapper) request).getOriginal();
 					httpRequest.setHeader(getRequestTagHeader(), sRequestTag);
 				}
 				catch (Exception e){} 		
 			}

 		};

 		// Each call adds another interceptor to the client.
 		httpCln.addRequestInterceptor(interceptor);

 		return iStatus;
 	}

 	/**
	 * Gets the overall request tag header (currently 2 possible variants supported)
 	 * This changes when Monitor mode changes.
 	 * @return The request tag header - never null
 	 */
 	public static String getRequestTagHeader()
 	{
 		// Read on every call, so the header name changes as soon as the isRuxit setting does.
 		return (AdkSettings.getInstance().isRuxit ? HEADER_RUXIT : HEADER_DYNATRACE);
 	}
 	
 	 /**
 	  * Activates the request tagging of cookies using invisble subdomains.
 	  * Domain structure: must all be under the same main domain
 	  * @param domains e.g. ".dev1.acme.com;.dev2.acme.com"
 	  * @return status: {@link #CPWR_Error_NotInitialized}, {@link #CPWR_UemOff}, {@link #CPWR_UemOn}
 	  */
 	 public static int setCookiesForDomain(String domains)
 	 {
 		 // Domains are added before the status check, so they are kept even when the agent is not
 		 // started.
 		 if (domains == null) return CPWR_Error_InvalidParameter;
 		 
 		 CookieCreator.addDomainForCookies(domains);

 		 return uemCaptureStatus();
 	 }
 	 
 	 /**
 	  * Creates a WebRequestTiming object for the given URL
 	  * @return the WebRequestTiming object
 	  */
 	public static WebRequestTiming getWebRequestTiming(String sWrUrl)
 	{
 		return new WebRequestTiming(sWrUrl);
 	}

 	/**
 	 * Registers a WebView with the JavaScript interface of the ADK, which enables JavaScript
 	 * on the WebView and lets its content call the ADK.
 	 * 
 	 * @param webView: a WebView object
 	 * @return true on success.
 	 */
	public static boolean registerWebView(WebView webView)
	{
		return JsNativeBridge.getInstance().registerWebView(webView);
	}

	
 	/**
 	 * Gets the current WebRequestTiming object (API internal usage only) 
 	 * @return the WebRequestTiming object
 	 */
	public static WebRequestTiming getWebRequestTiming(HttpURLConnection conn)
 	{
 		return new WebRequestTiming(conn);
 	}

 	/**
 	 * Gets the current WebRequestTiming object (API internal usage only) 
 	 * @return the WebRequestTiming object
 	 */
	public static WebRequestTiming getWebRequestTiming(HttpRequest request)
 	{
 		return new WebRequestTiming(request);
 	}

 	/**
 	 * pause: notifies the ADK about a temporary inactivity of the App (e.g. pause or background)
 	 * Internal Actions:
 	 * - stop the communication manager if sending in background is disabled
 	 * - fires a flush of all cached events
 	 * @return {@link #CPWR_UemOn}
 	 * @return {@link #CPWR_Error_NotInitialized}
 	 */
	public static int pause()
	{
 		if (!mCpwrInitialized.get())	return CPWR_Error_NotInitialized;

 		// The loop is stopped only when sending in the background is disabled; events are flushed
 		// either way.
 		if (AdkSettings.getInstance().noSendInBg) Core.communicationManager.stopTimerLoop();
 		
		flushEvents();
 		
 		return CPWR_UemOn;
	}

	/**
 	 * resume: notifies the ADK about a starting activity of the App (e.g. resume or foreground)
 	 * Internal Actions:
 	 * - restarts the timer loop of the communication manager
 	 * @return {@link #CPWR_UemOn}
 	 * @return {@link #CPWR_Error_NotInitialized}
 	 */
	public static int resume()
	{
 		if (!mCpwrInitialized.get())	return CPWR_Error_NotInitialized;

 		// Called whether or not pause stopped the loop.
 		Core.communicationManager.startTimerLoop(false);
 		
 		return CPWR_UemOn;
	}
	
	/**
	 * Sets the cookie string for Monitor 
	 * 
	 * @param value: Provide a cookie string which looks like this: dyna=...; 
	 */
	public static void setMonitorCookie(String value)
	{
		// An empty string is stored as null, so empty and null both clear the cookie.
		if (value != null && value.length() > 0)
		{
			HttpConstants.CookieString = value;
		}
		else
		{
			HttpConstants.CookieString = null;
		}
	}
	
	/**
	 * Enables or disables crash reporting.
	 */
	public static void enableCrashReporting(boolean enabled)
	{
		Core.mInitialCrashSetting = enabled;
		// The setting is applied before the handler is registered; the handler is registered on
		// every call, also when disabling.
		Core.setSendCrashData(enabled ? 1 : 0);

		// add crash and exception handler
		CrashCatcher.registerUncaughtExceptionHandler(Core.getCrashListener());
	}

	/**
	 * Looks up an action known to the JavaScript bridge by its id
	 *  
	 *  @param sActionId id of the action
	 *  @return the action object or null if no action was found
	 */
	public UemAction findAction(String sActionId)
	{
		return JsNativeBridge.getInstance().findAction(sActionId);
	}

}
