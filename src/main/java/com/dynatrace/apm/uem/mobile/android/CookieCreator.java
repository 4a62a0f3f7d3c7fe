package com.dynatrace.apm.uem.mobile.android;

import app.util.StringHelper;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;

/**
 * The class CookieCreator provides functionality to generate and set the dt cookies.
 */
public final class CookieCreator {
    public static final String LOGTAG = StringHelper.appendSimpleName(new StringBuilder(), Global.LOG_PREFIX, CookieCreator.class);

    public static final String COOKIE_NAME_JSA = "dtAdk";
    public static final String COOKIE_NAME_WSA = "dtAdkTag";
    public static final String COOKIE_DELIMTER = "; ";
    // domains the cookies are set for
    public static Set<String> domains = new HashSet<String>();

    /**
     * Returns false if the domain was already registered; the set is static and shared by all
     * callers.
     */
    public static boolean addDomainForCookies(String domain) {
    	return domains.add(domain);
    }
    
    public static CookieManager getCookieMgr(Context context) {
    	try {
	        // context could be null -> e.g. no gui
            if( context != null ) {
                // The sync manager must exist before getInstance is called; without a context an
                // earlier instance is relied on, otherwise the exception is caught and null is
                // returned.
                CookieSyncManager.createInstance(context);
            }
            CookieSyncManager.getInstance();
            
            CookieManager   cookieMgr = CookieManager.getInstance();
            // if cookieMgr is null then .acceptCookie() will throw a NullPointerException 
	        if (!cookieMgr.acceptCookie()) {
	            // Cookies must be accepted or the setCookie calls that follow have no effect.
	            cookieMgr.setAcceptCookie(true);
	        }
	        return CookieManager.getInstance();
    	}catch ( Exception ex ) {
    		Utility.zlogE(LOGTAG, ex.toString());
    		return null;
    	}
    }
    
    // e.g. "dtAdkTag=" or "dtAdkTag=1abs93w2y2h"
    public static String makeCookie(String cookieName, String cookieValue) {
        String cookie = StringHelper.concatAll(cookieName, "=");

        if (cookieValue != null)
            cookie = StringHelper.listToStringBuilder(cookie).append(utf8Encode(cookieValue)).toString();

        return cookie;
    }
    
	public static void setCookie(Context context, String cookie) {
		CookieManager  cookieMgr = getCookieMgr(context);
		// A null cookie or an unavailable manager makes the call a silent no-op.
		if( cookieMgr != null && cookie != null ) {
	        for( String domain : domains ) {
	        	if( Global.DEBUG ) Utility.zlogI(LOGTAG, String.format("acceptCookie:%s cookie:%s domain: %s", cookieMgr.acceptCookie(),cookie, domain));
	        	cookieMgr.setCookie(domain, cookie);
	        }
	    	// Sync pushes the cookies to persistent storage.
	    	CookieSyncManager.getInstance().sync();
		}
	}
    
    /**
	 * Set cookie for the actionSeq/lastVisitTime for the js agent
	 * @param context
	 * @param updatedActionSeq
	 * @param lastVisitTime
	 * @param dtcookie
	 */
	public static String setDtCookieForJsAgent(Context context, long updatedActionSeq, long lastVisitTime, String dtcookie){
		// cookie value format: "<actionSeq>_<lastVisitTime>_<dtcookie>_m"
        String cookie_value = Long.toString(updatedActionSeq) + "_"
                + Long.toString(lastVisitTime) + "_" + dtcookie + "_m";

        String cookie = makeCookie(COOKIE_NAME_JSA, cookie_value);
        setCookie(context, cookie);
    	return cookie;
	}

    // Set the dtAdkTag cookie. Content is "tabId_allowPropagate", where allowPropagate Y=1/N=0.
    // Without tagInfo, the existing dtAdkTag cookie gets its last state set to 0.
    public static void setDtCookieForWsAgent(Context context, String tagInfo) {
        try {
            String cookie = makeCookie(COOKIE_NAME_WSA, tagInfo);
            CookieManager cookieMgr = getCookieMgr(context);
	        if (tagInfo == null && cookieMgr != null) {
	            for( String domain : domains ) {
		            String allCookies = cookieMgr.getCookie(domain);
		            if (allCookies != null && allCookies.contains(COOKIE_NAME_WSA)) {
		            	// Splitting on "; " matches the form returned by CookieManager.getCookie;
		            	// a cookie named with dtAdkTag as prefix would also match startsWith.
		            	for( String c : allCookies.split(COOKIE_DELIMTER)) {
		            		if( c.startsWith(COOKIE_NAME_WSA) ) {
				                // replace the state after the last "_" with 0
				                int pos = c.lastIndexOf("_");
				                if (pos > 0) {
				                    // Only a "_" after the first character counts, e.g.
				                    // "dtAdkTag=12_1" becomes "dtAdkTag=12_0"; if none is found
				                    // the cookie stays "dtAdkTag=" with an empty value.
				                    cookie = c.substring(0, pos) + "_0";
				                }
				                // The first dtAdkTag cookie found ends the scan of this domain,
				                // but later domains are still scanned and a match there overwrites
				                // the cookie chosen here.
				                break; // found
		            		}
		            	}
		            }
	            }
	        }
            // The same cookie is written to every registered domain, even if it was derived from
            // only one of them.
            setCookie(context, cookie);
        } catch (Exception ex) {
            Utility.zlogE(LOGTAG, "Failed to set cookie for ws agent", ex);
        }
    }

    public static String utf8Encode(String str) {
        try {
            // The value is URL-encoded so characters like ";" or "=" cannot break the cookie
            // syntax; the name is never encoded.
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException exp) {
            Utility.zlogW(LOGTAG, StringHelper.listToStringBuilder("unable to UTF-8 encode cookie: ").append(exp.getMessage()).toString());
        }
        // If encoding fails, the raw value is used unchanged.
        return str;
    }
}
