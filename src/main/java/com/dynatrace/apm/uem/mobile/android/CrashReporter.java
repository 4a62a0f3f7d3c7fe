/*
 * Turns an uncaught exception into a crash report: notifyCrash checks the capture status, then
 * reportCrash builds a CrashInstance signature from the exception's reason and source line and
 * compares it with signatures saved as files in the cache location. A new crash, when crash data
 * may be sent, becomes a CrashSegment attached to the current or auto action and is sent with a
 * zipped log or an empty file name. A repeated or unsent crash is saved as a segment instead. Only
 * after a successful send is the signature written to the cache. Every reported crash ends with
 * all actions closed and the core shut down.
 */
package com.dynatrace.apm.uem.mobile.android;

import com.dynatrace.apm.uem.mobile.android.crash.CrashListener;
import com.dynatrace.apm.uem.mobile.android.crash.CrashProcessor;
import com.dynatrace.apm.uem.mobile.android.data.SegmentFactoryHandler;
import com.dynatrace.apm.uem.mobile.android.data.Session;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import lifecycle.LifecycleActionManager;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CrashReporter implements CrashListener {

	public static final String LOGTAG = Global.LOG_PREFIX + CrashReporter.class.getSimpleName();

	/**
	 * Set on every notifyCrash call before the status check, so it reads true even when the crash
	 * was not reported.
	 */
	public static boolean hasCrashed = false;
    /**
     * Handed to the crash processor to pick the source line; set through setPackageFilter and may
     * be null.
     */
    public String packageFilter;

    /**
     * Signature of a crash, stored in the cache location to recognize repeated crashes
     */

    public class CrashInstance extends Properties {
        public static final long serialVersionUID = 1L;
        public static final String FILE_NAME_PATTERN = "crashInstance.";
        public static final String REASON = "reason";
		public static final String SOURCE_LINE = "sourceLine";
		public static final String TIMESTAMP = "timestamp";
		public static final String SESSION_ID = "sessionID";
        public static final String EVENT_TIME = "eventTime";

        /**
         * Timestamp and session id are stored as decimal strings, since Properties holds strings;
         * EVENT_TIME is left unset here and is filled later by getCrashSegment or copied from a
         * stored crash.
         */
        public CrashInstance(String reason, String sourceLine, long timestamp, long sessionID) {
			super();
			setProperty(REASON, reason);
			setProperty(SOURCE_LINE, sourceLine);
			setProperty(TIMESTAMP, String.valueOf(timestamp));
			setProperty(SESSION_ID, String.valueOf(sessionID));
		}

        /**
         * Empty instance for load() to fill when reading a stored signature file.
         */
        public CrashInstance() {
        }

		private long getTimestamp() {
            return parseLongProperty(TIMESTAMP);
        }

		/**
		 * Returns 0 when the property is missing or not a number, so an unreadable timestamp acts
		 * as epoch zero, far from any current time.
		 */
		private long parseLongProperty(String property) {
			long value = 0;
			try {
                value = Long.parseLong(getProperty(property));
            } catch (Exception e) {
            }
			return value;
		}
		
		/**
		 * Returns null on any read or parse failure so that callers skip the file.
		 */
		private CrashInstance readCrashInstance(File f){
			CrashInstance crashInstance = null;
            try {
                crashInstance = new CrashInstance();
                crashInstance.load(new FileInputStream(f));
            } catch (Exception e) {
                crashInstance = null;
            }
			return crashInstance;
		}
		
        /**
         * Writes the file crashInstance.<timestamp> in the cache location, the prefix that
         * isNewCrash lists; on failure it logs and returns false.
         */
        private boolean storeCrashInstance() {
            File cacheLocation = Core.getCacheLocation();
            boolean saved = false;
            try {
                store(new FileOutputStream(cacheLocation.getAbsolutePath() + File.separator + FILE_NAME_PATTERN
                        + getProperty(TIMESTAMP)), null);
                saved = true;
            } catch (Exception e) {
                Utility.zlogD(LOGTAG, e.toString());
			}
            return saved;
        }

		/**
		 * Uses the absolute difference, so argument order does not matter; for example, 8 days
		 * apart gives 691200000 ms, which is at least 604800000, so it is expired, while 6 days is
		 * not.
		 */
		private boolean isExpired(long t1, long t2){
			long tDiff = t1 - t2;
			if (tDiff < 0)
				tDiff *= -1;
			// one week in milliseconds
			if (tDiff >= 604800000L)
				return true;
			else
				return false;
		}

        /**
         * True only for the same signature with timestamps less than a week apart; a null argument
         * gives false through equalsIgnoreTime.
         */
        public boolean equals(CrashInstance crashInstance2) {
            if (equalsIgnoreTime(crashInstance2) == false)
				return false;
            long t1 = getTimestamp();
            long t2 = crashInstance2.getTimestamp();
			return !isExpired(t1, t2);
        }
		
		/**
		 * A property missing on this side is not compared, so a null reason or source line here
		 * matches any value on the other instance.
		 */
		public boolean equalsIgnoreTime(CrashInstance crashInstance2){
			if (crashInstance2 == null){
				return false;
            }
			
			String rs1 = getProperty(REASON);
            if ((rs1 != null) && (rs1.equals(crashInstance2.getProperty(REASON)) == false)) {
				return false;
            }
			
			rs1 = getProperty(SOURCE_LINE);
            if ((rs1 != null) && (rs1.equals(crashInstance2.getProperty(SOURCE_LINE)) == false)) {
				return false;
            }
			return true;
		}

        /**
         * Checks the stored crash instances for one with the same signature
         * 
         * @return false if an unexpired crash with the same signature is stored, true otherwise
         */
        public boolean isNewCrash() {
            // The first stored file with a matching signature decides the result; later files are
            // not examined.
            File cacheLocation = Core.getCacheLocation();
			File[] files = cacheLocation.listFiles(new FileFilter() {
				@Override
				public boolean accept(File f) {
                    boolean accepted = false;
					String fileName = f.getName();
                    if (fileName.startsWith(FILE_NAME_PATTERN))
                        accepted = true;
					return accepted;
				}
			});
			// No stored signatures, or a directory that cannot be listed, means the crash is new.
			if (files == null || files.length < 1) {
				return true;
            }
			for (File file : files) {
                CrashInstance crashInstance2 = readCrashInstance(file);
                if ((crashInstance2 != null) && equalsIgnoreTime(crashInstance2)) {
                    // An expired match is deleted and the crash counts as new again.
                    if (isExpired(getTimestamp(), crashInstance2.getTimestamp())) {
                        boolean fDeleted = file.delete();
						if (!fDeleted && Global.DEBUG)
							Utility.zlogD(LOGTAG, new StringBuilder("Failed to delete ").append(file.getAbsolutePath()).toString());
						return true;
					} else {
                        // Take over timestamp, session and event time of the stored crash
                        setProperty(TIMESTAMP, crashInstance2.getProperty(TIMESTAMP));
                        setProperty(SESSION_ID, crashInstance2.getProperty(SESSION_ID));
                        setProperty(EVENT_TIME, crashInstance2.getProperty(EVENT_TIME));
						// Returning false stops sending in reportCrash, and the copied values make
						// the saved segment carry the first occurrence's time and session.
						return false;
					}
				}
			}
			return true;
		}
    }

    /**
     * Attaches the crash to the top of the lifecycle action stack, falling back to the auto
     * action; a finalized action is dropped, so the segment gets action id 0 and no parent.
     */
    private CrashSegment getCrashEvent(String exClassName, String reason, String stackTrace, CrashInstance crashInstance,
            boolean isNewCrash) {
        UemActionImpl action = null;
        LifecycleActionManager.getInstance();
        // current action is the top of the manager's stack, if any
        try {
            // lastElement throws on an empty stack; the catch leaves action null so the fallback
            // runs.
            action = LifecycleActionManager.actionStack.lastElement();
        } catch (Exception e) {
        }

        // If no action, get auto action
        if (action == null) {
            action = AutoUemAction.getAutoUemAction();
        }
        long actionId = 0;
        if (action != null) {
            if (action.isFinalized() == false)
                actionId = action.getTagId();
            else
                action = null;
        }
        CrashSegment crashEvent = getCrashSegment(exClassName, reason, stackTrace, crashInstance, actionId, isNewCrash);
        if (action != null) {
            action.addChildEvent(crashEvent);
        }
        return crashEvent;
    }

    /**
     * The exception class name fills the factory's reason argument and the crash reason fills its
     * eventName argument.
     */
    private CrashSegment getCrashSegment(String exClassName, String reason, String stackTrace, CrashInstance crashInstance,
            long actionId, boolean isNewCrash) {
        CrashSegment crashSegment = CrashSegment.createCrashSegment(exClassName, reason, stackTrace, actionId, isNewCrash);
        String eventTime = crashInstance.getProperty(CrashInstance.EVENT_TIME);
        // On first use the instance copies TIMESTAMP into EVENT_TIME and keeps it, so a later
        // store records it; a repeated crash already carries the stored event time from
        // isNewCrash.
        if (eventTime == null) {
            eventTime = crashInstance.getProperty(CrashInstance.TIMESTAMP);
            crashInstance.setProperty(CrashInstance.EVENT_TIME, eventTime);
        }
        crashSegment.setCrashEventTime(eventTime);
        crashSegment.setCrashSessionID(crashInstance.getProperty(CrashInstance.SESSION_ID));
        crashSegment.setExtraData(Core.getOcvbString());
        return crashSegment;
    }

	public static boolean hasCrashed() {
		return hasCrashed;
	}

    /**
     * Synchronized so that crashes on several threads are reported one at a time.
     */
    private synchronized void reportCrash(Thread t, Throwable ex, long eventTime) {
        CrashProcessor crashProcessor = SegmentFactoryHandler.getInstance().createCrashProcessor(t, ex, packageFilter);
        String sourceLine = crashProcessor.getSourceLine(packageFilter);

        String reason = crashProcessor.getReason();
        CrashInstance crashInstance = new CrashInstance(reason, sourceLine, eventTime, Session.currentSession().sessionId);

        // Besides deciding, this may overwrite the instance's timestamp, session and event time
        // with those of a matching stored crash.
        boolean isNewCrash = crashInstance.isNewCrash();

        if (Global.DEBUG) {
			Utility.zlogD(LOGTAG, "isNewCrash = " + isNewCrash);
			Utility.zlogD(LOGTAG, "Reason = " + reason);
			Utility.zlogD(LOGTAG, "Default source line = " + crashProcessor.getSourceLine(null));
			Utility.zlogD(LOGTAG, "Source line for package = " + sourceLine);
        }

        boolean hasSentCrash = false;
        CrashSegment crashSegment = null;

        // Sending is tried only for a new crash when the core allows crash data; otherwise
        // crashSegment stays null and the save path builds one.
        if (isNewCrash && Core.shouldSendCrashData()) {
            String stackTrace = crashProcessor.getStackTrace().toString();

            CrashInstance latestInstance = crashInstance;
            String crashFile = null;

            // With isRuxit the full stack trace travels in the segment and the file name is empty;
            // otherwise the trace goes into the zip and the segment carries none.
            if (AdkSettings.getInstance().isRuxit) {
				crashFile = "";
            } else {
                crashFile = zipCrashData(stackTrace);
                stackTrace = null;
            }
            crashSegment = getCrashEvent(crashProcessor.getExClassName(), reason, stackTrace, latestInstance, isNewCrash);
            // A failed send falls through to the save path with this same segment.
            if (Core.communicationManager.sendCrashData(crashFile, crashSegment)) {
				hasSentCrash = true;
            }
        }
        if (!hasSentCrash) {
            // save the crash to events buffer
            if (crashSegment != null) {
                // The failed send's segment, already the action's child, is stored with the short
                // stack trace.
                crashSegment.stacktrace = crashProcessor.getShortStackTrace().toString();
            }
            // When no send was tried, a new segment with the short stack trace is built here,
            // which also attaches it to the current action.
            Core.saveSegment(crashSegment != null ? crashSegment : getCrashEvent(crashProcessor.getExClassName(), reason,
                    crashProcessor.getShortStackTrace().toString(), crashInstance, isNewCrash));
        } else {
            // Only a sent crash records its signature, so a crash that was not sent is still
            // treated as new when it recurs.
            crashInstance.storeCrashInstance();
        }
        //perform cleanup and end all actions
        LifecycleActionManager.getInstance().closeAllActions(reason);

        // Stops the send loop before the core shuts down, the last step for every reported crash.
        Core.communicationManager.stopTimerLoop();
        Core.shutdown(5000L);
    }

    /**
     * Returns the zip path, or null when there is no trace or writing fails; each call overwrites
     * crash.zip.
     */
    private String zipCrashData(String stackTrace) {
        String zipName = null;
        if (stackTrace == null) {
            return null;
        }
        // Each "!:-:!" marker in the trace becomes a line break in crash.log.
        String crashStr = stackTrace.replaceAll("!:-:!", "\n");
        File dir = Core.getCacheLocation();
        StringBuilder sb = new StringBuilder();
        // Without a cache location, the name becomes the separator followed by crash.zip.
        String path = dir != null ? dir.getAbsolutePath() : "";
        zipName = path + File.separator + "crash.zip";

        try {
            FileOutputStream dest = new FileOutputStream(zipName);
            ZipOutputStream out = new ZipOutputStream(dest);
            ZipEntry e = new ZipEntry("crash.log");
            out.putNextEntry(e);
            // getBytes uses the platform default charset.
            byte[] data = crashStr.getBytes();
            out.write(data, 0, data.length);
            out.closeEntry();
            out.close();
            if (Global.DEBUG) {
                sb.ensureCapacity(crashStr.length() / 10);
                sb.append("Zipped ").append(crashStr.length()).append(" bytes to ").append(zipName);
                Utility.zlogD(LOGTAG, sb.toString());
            }
        } catch (IOException e1) {
            zipName = null;
            Utility.zlogD(LOGTAG, e1.toString());
        }

        return zipName;
    }

    @Override
    public void notifyCrash(Thread t, Throwable ex, long eventTime) {
        hasCrashed = true;
        
        // Statuses 1 and -1 return here before reportCrash, so nothing is sent or saved, actions
        // stay open and the core keeps running.
        int uemStatus = DynatraceUEM.uemCaptureStatus();
        switch (uemStatus) {
            case 1:
            case -1:
                Utility.zlogI(LOGTAG, "Not reporting uncaught exception due to UEM state=" + uemStatus);
                return;
        }
        reportCrash(t, ex, eventTime);
    }
    
    
    /**
     * Applies to crashes reported after this call.
     */
    public void setPackageFilter(String packageFilter) {
        this.packageFilter = packageFilter;
        if (Global.DEBUG) {
            Utility.zlogI(LOGTAG, "Set package filter to " + packageFilter);
        }
    }
}
