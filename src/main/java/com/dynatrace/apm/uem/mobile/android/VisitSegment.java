/*
 * Builds end-of-visit segments. The factory creates the instance for the application id, then its
 * lifecycle type is set to 9 and its end time to the given time or the current session's running
 * time.
 */
package com.dynatrace.apm.uem.mobile.android;

import com.dynatrace.apm.uem.mobile.android.data.SegmentFactoryHandler;
import com.dynatrace.apm.uem.mobile.android.data.Session;

public abstract class VisitSegment extends CustomSegment
{
  public static final int END_VISIT_LC_TYPE = 9; // 9 is the definition for an "End of Visit Event"

  // Constructor
  public VisitSegment(String pData) {
    // Every visit segment passes the fixed values 5 and 0 to CustomSegment.
    super(pData, 5, 0L);
  }

  public static VisitSegment createVisitSegment() {
    // Defaults the end time to the current session's running time.
    return createVisitSegment(Session.currentSession().getRunningTime());
  }

  private void setVisitEndEvent() {
    lcEventType = END_VISIT_LC_TYPE;
  }

  public void setEndTime(Long pTime) {
    mEventEndTime = pTime;
  }
  public static VisitSegment createVisitSegment(long pTime) {
    VisitSegment vs = SegmentFactoryHandler.getInstance().createVisitSegment(AdkSettings.applId);
    vs.setVisitEndEvent();      // Set the "End of Visit" type
    vs.updateEndTime(pTime);
    return vs;
  }
}
