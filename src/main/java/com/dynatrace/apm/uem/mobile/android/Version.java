/*
 * Holds fixed build metadata and exposes it through static getters. The string and date fields are
 * public and non-final, so an assignment elsewhere changes what the matching getter returns. Build
 * number, major, minor and revision are literals returned directly.
 */
package com.dynatrace.apm.uem.mobile.android;

import java.util.Date;

public class Version
{
    public static Date buildDate = new Date(1459330703768L);
    public static String mail = new String("${version.companymail}");
    public static String home = new String("${version.companyURL}");
    public static String company = new String("${version.company}");
    public static String buildTimeStamp = new String("${TSTAMP}");
    public static String copyright = new String("${version.copyright}");
    /**
     * This string is kept apart from getMajor, getMinor and getRevision, so a release change must
     * edit both to keep them matching (6.3.1 against 6, 3, 1).
     */
    public static String version = new String("6.3.1");

    public static final Date getBuildDate() {
        return buildDate;
    }
    
    public static final String getBuildTimeStamp() {
        return buildTimeStamp;
    }
    
    public static final String getCompany() {
        return company;
    }
    
    public static final String getCopyright() {
        return copyright;
    }
    
    public static final String getHome() {
        return home;
    }
    
    public static final String getMail() {
        return mail;
    }
    
    public static final String getVersion() {
        return version;
    }
    
    public static final int getBuildNumber() {
        return 3016;
    }
    
    public static final int getMajor() {
        return 6;
    }
    
    public static final int getMinor() {
        return 3;
    }
    
    public static final int getRevision() {
        return 1;
    }
    
    /**
     * Hard-wired to false, and there is no field to change it at runtime.
     */
    public static final boolean isRuxit() {
        return false;
    }
}
