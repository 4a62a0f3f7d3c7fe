/*
 * Reports whether the device looks rooted, using three independent checks: the build tags, the
 * presence of the Superuser APK, and whether `which su` prints anything. isDeviceRooted combines
 * them and stops at the first positive, and any exception inside a check counts as not rooted.
 */
package com.dynatrace.apm.uem.mobile.android;

import app.util.StringHelper;

import android.os.Build;

import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks whether the running Android OS appears to be rooted
 */
public class RootDetector {
	public static String LOGTAG = StringHelper.appendSimpleName(new StringBuilder(), Global.LOG_PREFIX, RootDetector.class);
	public static final String TEST_KEYS = "test-keys";
	public static File SU_APK = new File("/system/app/Superuser.apk");
	public static String[] WHICH_SU = {"/system/xbin/which", "su"};
	
	/**
	 * Runs `which su` and treats any output line as a found binary. Empty output, or a failure to
	 * start or read the process, returns false.
	 */
	public static boolean checkSuBinary() {		
		List<String> lines = new ArrayList<String>();

		Process process = null;

		try {
			Runtime rt = Runtime.getRuntime();
			process = rt.exec(WHICH_SU);
		} catch (Exception e) {
			return false;
		}

		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(process.getInputStream()));
			
		} catch (Exception e) {
			Utility.zlogE(LOGTAG, Arrays.toString(WHICH_SU), e);
			return false;
		}
		
		String line = null;
		
		try {
			while ((line = in.readLine()) != null) {
				lines.add(line);
			}
		} catch (Exception e) {
			Utility.zlogE(LOGTAG, Arrays.toString(WHICH_SU), e);
			return false;
		}

		return (lines.size() > 0) ? true : false;
	}

	/**
	 * Any exception thrown by the existence check is logged and then treated as the file being
	 * absent.
	 */
	public static boolean checkSuperuserFiles() {

		try {
			if (SU_APK.exists()) {
				return true;
			}
		} catch (Exception e) {
			Utility.zlogE(LOGTAG, SU_APK.toString(), e);
		}
		return false;
	}

	/**
	 * A null Build.TAGS yields false. Otherwise any substring match on "test-keys" counts.
	 */
	public static boolean checkTestKeys() {
		final String testKeys = Build.TAGS;
		if (testKeys != null && testKeys.contains(TEST_KEYS)) {
			return true;
		}

		return false;
	}

	/**
	 * Short-circuits, so the external process in checkSuBinary starts only when both cheaper
	 * checks return false.
	 */
	public static boolean isDeviceRooted() {
		if(checkTestKeys()) return true;
		if(checkSuperuserFiles()) return true;
		if(checkSuBinary()) return true;
		
		return false;
	}
}
