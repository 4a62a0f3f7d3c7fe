package com.dynatrace.apm.uem.mobile.android;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dynatrace.apm.uem.mobile.android.data.Session;
import com.dynatrace.apm.uem.mobile.android.intf.UemActionListener;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.util.LinkedHashMap;
import java.util.WeakHashMap;

/**
 * Native Bridge for integrating with JavaScript API
 */
public class JsNativeBridge implements UemActionListener
{
	public static final String LOGTAG = Global.LOG_PREFIX + JsNativeBridge.class;
	
	public static JsNativeBridge theInstance = null;
	
	/**
	 * Weak keys let a WebView be garbage collected without unregistering it. The entry then
	 * disappears and the bridge holds no reference to it.
	 */
	public WeakHashMap<WebView, Boolean> webViewMap = new WeakHashMap<WebView, Boolean>();
	public LinkedHashMap<String, UemActionImpl> actionMap = new LinkedHashMap<String, UemActionImpl>();
	public String wsAgentCookieActionId = null;

	public JsNativeBridge()
	{
		// Every instance, including the reflectively created subclass, listens for actions being
		// left so the map and cookie stay in step.
		UemActionImpl.registerActionListener(this);
	}
	
	/**
	 * Get the singleton instance which is created on demand -> lazy initialization
	 * Note: will return the higher API-level specific class if applicable
	 * 
	 * @return : JsNativeBridge or JsNativeBridgeAPI17 - called via reflection
	 */
	public static JsNativeBridge getInstance()
	{
		if (theInstance == null)
		{
			// only use instance of real class if applicable, else fall back to this base class
			boolean use171 = Utility.getAppTargetSdk(AdkSettings.getInstance().getContext()) >= 17 /*Build.VERSION_CODES.JELLY_BEAN_MR1*/; 
			if (use171)
			{
				try
				{
					// The API 17 subclass is loaded by name. Any failure, such as the class being
					// absent, falls back to this base class, so callers always get an instance.
					theInstance = (JsNativeBridge) Class.forName("com.dynatrace.android.ext.jsi.JsNativeBridgeAPI17").newInstance();
				}
				catch (Exception sx)
				{
					theInstance = new JsNativeBridge();
					Utility.zlogW(LOGTAG, sx.toString());
				}
			}
			else
			{
				theInstance = new JsNativeBridge();
			}
		}
		return theInstance;
	}
		
	/**
	 * Register a WebView with the ADK JS API for native to JS communication
	 * 
	 * @param webView
	 * @return true if the WebView is registered now or was registered before, false if it is null or cannot be registered
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public boolean registerWebView(WebView webView)
	{
		if (webView == null) return false;
		// This check keeps the JavaScript interface from being added to the same WebView twice.
		if (webViewMap.get(webView) != null) return true;	// already registered
		
		if (Build.VERSION.RELEASE.startsWith("2.3"))
		{
			Utility.zlogE(LOGTAG, "WebView not registered due to broken javascript-interface on Android");
			return  false;
		}
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		// Calling getInstance here also guarantees that theInstance is set before it is logged
		// below.
		webView.addJavascriptInterface(JsNativeBridge.getInstance(), "CpwrUemAndroidADK");
		webViewMap.put(webView, Boolean.TRUE);
		Utility.zlogI(LOGTAG, String.format("WebView %s registered ... using %s", webView, theInstance.getClass().getSimpleName()));
		return true;
	}
	
	/* helper method to add an UEM action to the map */
	private String addToMap(UemActionImpl action)
	{
		String id = getActionId(action);
		actionMap.put(id, action);
		return id;
	}

	/* helper method to get the id of the UEM action */
	private String getActionId(UemActionImpl action)
	{
		// Example: an action named "Login" with hash code 12345 gets the id "Login.12345".
		// onLeaveAction rebuilds the id this same way to find the map entry, so both must use one
		// format.
		return action.getName() + "." + action.hashCode();
	}

	/**
	 * enterAction
	 */
	public String enterAction(String sActionName)
	{
		UemActionImpl action = (UemActionImpl) DynatraceUEM.enterAction(sActionName);
		return addToMap(action);
	}
	
	public String enterAction(String sActionName, String parentId)
	{
		UemActionImpl parent = actionMap.get(parentId);
		if (parent == null) Utility.zlogE(LOGTAG, String.format("Parent action with id=%s does not exist", parentId));
		UemActionImpl action = (UemActionImpl) DynatraceUEM.enterAction(sActionName, parent);
		return addToMap(action);
	}
	
	/**
	 *   leaveAction
	 */

	public int leaveAction(String sActionId)
	{
		// The entry is removed before leaveAction runs. The onLeaveAction callback then removes
		// the same id again, which does nothing.
		UemActionImpl action = actionMap.remove(sActionId);
		return (action != null) ? action.leaveAction() : DynatraceUEM.CPWR_Error_ActionNotFound;  
	}

	// removes the action from the map and drops the web server agent cookie belonging to it
	@Override
	public void onLeaveAction(UemActionImpl action)
	{
		String actionId = getActionId(action);
		actionMap.remove(actionId);
		// The web server agent cookie is dropped only when it was set for the action now being
		// left.
		if (wsAgentCookieActionId != null && wsAgentCookieActionId.equals(actionId))
		{
			invalidateCookie();
		}
	}
	
	private void invalidateCookie()
	{
		CookieCreator.setDtCookieForWsAgent(null, null);
		wsAgentCookieActionId = null;
	}

	public UemActionImpl findAction(String sActionId)
	{
		return actionMap.get(sActionId);
	}
		
	/**
	 *  reportValueDouble
	 */
	public int reportValueDouble(String sValueName, double value, String actionId)
	{
		UemActionImpl action = actionMap.get(actionId);
		if (action != null)
		{
			return action.reportValue(sValueName, value);
		}
		else
		{
			return DynatraceUEM.CPWR_Error_ActionNotFound;
		}
	}
	
	public int reportValueInteger(String sValueName, int value, String actionId)
	{
		UemActionImpl action = actionMap.get(actionId);
		if (action != null)
		{
			return action.reportValue(sValueName, value);
		}
		else
		{
			return DynatraceUEM.CPWR_Error_ActionNotFound;
		}
	}

	/**
	 * reportValueString
	 */
	public int reportValueString(String sValueName, String sValue, String actionId)
	{
		UemActionImpl action = actionMap.get(actionId);
		if (action != null)
		{
			return action.reportValue(sValueName, sValue);
		}
		else
		{
			return DynatraceUEM.CPWR_Error_ActionNotFound;
		}
	}
	
	/**
	 * reportErrorInteger
	 */
	public int reportErrorInteger(String sErrorDescription, int irc)
	{
		return reportErrorInteger(sErrorDescription, irc, null);
	}
	
	/**
	 * reportErrorInteger
	 */
	public int reportErrorInteger(String sErrorDescription, int irc, String actionId)
	{
		// The generated ids are never null, so a null or unknown actionId reports the error
		// globally instead of failing with ActionNotFound.
		UemActionImpl action = actionMap.get(actionId);	
		return (action != null) ? action.reportError(sErrorDescription, irc) : DynatraceUEM.reportError(sErrorDescription, irc);
	}

	/** 
	 * reportEvent
	 */
	public int reportEvent(String sEventName, String actionId)
	{
		UemActionImpl action = actionMap.get(actionId);
		if (action != null)
		{
			return action.reportEvent(sEventName);
		}
		else
		{
			return DynatraceUEM.CPWR_Error_ActionNotFound;
		}
	}

	/** 
	 * setRequestCookieForAction
	 * 
	 * creates the RequestCookie used by the web server agent.<br>
	 * if no action is found for actionId, we try to find the last created action in the map.
	 */
	public int setRequestCookieForAction(String actionId)
	{
		// if the user disabled uem return the capture status
		int status = DynatraceUEM.uemCaptureStatus();
		// When capture is not on, any earlier cookie is cleared, so requests stop carrying a tag
		// from a previous action.
		if (status != DynatraceUEM.CPWR_UemOn)
		{
			invalidateCookie();
			return status;
		}
		
		CustomSegment action = actionMap.get(actionId);
		if (action == null)
		{
			if (Global.DEBUG) Utility.zlogD(LOGTAG, "No action found for actionId=" + actionId);
			Object[] keyArray = actionMap.keySet().toArray();
			if (keyArray.length > 0  )
			{
				// LinkedHashMap keeps insertion order and entries are removed on leave, so the
				// last key is the most recently entered action still open.
				actionId = (String) keyArray[keyArray.length - 1];	// get last action
				action = actionMap.get(actionId);
			}
		}

		if (action == null)
		{
			if (Global.DEBUG) Utility.zlogD(LOGTAG, "An action is needed for this operation but none were found");
			invalidateCookie();
			return DynatraceUEM.CPWR_Error_ActionNotFound;
		}
		
		this.wsAgentCookieActionId = actionId;
		
		// The tag is read for actionId after the fallback above, so it can belong to the most
		// recently entered action rather than the one requested. A ";" would end the cookie value,
		// so it becomes "_".
		String requestTag = getRequestTag(actionId).replaceAll(";", "_");
		if (Global.DEBUG) Utility.zlogD(LOGTAG, String.format("Cookie for web server agent using %s from action %s", requestTag, action.getName()));
		CookieCreator.setDtCookieForWsAgent(null, requestTag);
		return status;
	}
	
	/** 
	 * flush events
	 */
	public void flushEvents()
	{
		DynatraceUEM.flushEvents();
	}

	/**
	 * Get current request tag
	 * 
	 * @return the request tag of the action or the current request tag if the action is unknown
	 */
	public String getRequestTag(String actionId)
	{
		CustomSegment action = actionMap.get(actionId);
		return (action == null) ? Core.getRequestTag() : Core.getRequestTag(action.getTagId());
	}

	/**
	 * setGpsLocation
	 */
	public int setGpsLocation(double longitude, double latitude)
	{
    	Location loc = new Location(LocationManager.GPS_PROVIDER);
    	loc.setLongitude(longitude);
    	loc.setLatitude(latitude);
    	return DynatraceUEM.setGpsLocation(loc);
	}

	/** 
	 * getCookieForAction
	 * 
	 * creates the cookie and returns it, or an empty string if there is no request tag.
	 */
	public String getCookieForAction(String actionId)
	{
		// first get cookie from requestTag
		String requestTag = getRequestTag(actionId);
		// An empty string means no tag exists, and the session part is then omitted too.
		if (requestTag == null || requestTag.length() < 1) return "";
		String cookie = "dtAdkTag=" + requestTag.replaceAll(";", "_");
		
		// then get session data 
		return cookie + "; " + CookieCreator.setDtCookieForJsAgent(AdkSettings.getInstance().getContext(), Core.getVisitorId(), Session.currentSession().sessionId, AdkSettings.applId);													 
	}
}
