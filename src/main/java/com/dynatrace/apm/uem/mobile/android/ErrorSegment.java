/*
 * Extends the custom segment with an error's exception name, reason and stack trace, fixing its
 * segment type and event type at construction; being abstract, instances come from the shared
 * segment factory.
 */
package com.dynatrace.apm.uem.mobile.android;

import com.dynatrace.apm.uem.mobile.android.data.SegmentFactoryHandler;

public abstract class ErrorSegment	extends CustomSegment
{
	public String	stacktrace;
	public String  exceptionName;
	public String  reason;

	public ErrorSegment(String name, String exceptionName, String reason, String strace, long time)
	{
		super(name, 6, time);
		this.setLcEventType(28);
		this.exceptionName = exceptionName;
		this.reason = reason;
		this.stacktrace = strace;
	}

	/**
	 * Delegates every argument unchanged to the factory singleton, which picks the concrete
	 * subclass returned.
	 */
	public static ErrorSegment createErrorSegment(String name, String exceptionName, String reason, String strace, long time)
	{
		return SegmentFactoryHandler.getInstance().createErrorSegment(name, exceptionName, reason, strace, time);
	}
}
