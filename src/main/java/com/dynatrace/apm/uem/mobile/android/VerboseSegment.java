/*
 * Abstract base for verbose segments that binds each instance to the session current when it is
 * built. New instances are obtained through the shared segment factory.
 */
package com.dynatrace.apm.uem.mobile.android;

import com.dynatrace.apm.uem.mobile.android.data.SegmentFactoryHandler;
import com.dynatrace.apm.uem.mobile.android.data.Session;
import com.dynatrace.apm.uem.mobile.android.metrics.AndroidMetrics;

public abstract class VerboseSegment implements Segment
{
  public static AndroidMetrics metrics = AndroidMetrics.getInstance();

  public Session session = null;

  public static VerboseSegment createVerboseSegment() {
    return SegmentFactoryHandler.getInstance().createVerboseSegment();
  }

  public VerboseSegment() {
    // Subclasses that override update have it run here, before their own field initialisers.
    update(Session.currentSession());
  }

  /**
   * Can rebind the segment to another session later. The value is stored as given.
   */
  public void update(Session currentSession) {
    session = currentSession;
  }
}
