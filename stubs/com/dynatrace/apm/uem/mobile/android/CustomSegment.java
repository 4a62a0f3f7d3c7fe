// Stand-in (stubs/): part of the monitoring agent, which no registry serves; written from its callers.
package com.dynatrace.apm.uem.mobile.android;

import com.dynatrace.apm.uem.mobile.android.data.SegmentFactoryHandler;
import com.dynatrace.apm.uem.mobile.android.data.Session;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.util.Vector;

/**
 * Stand-in (stubs/) for the monitoring agent's event segment, which no registry serves. Written from
 * its callers: a named event with a type, its parent action's tag id, a sequence number and start
 * and end times counted from the session start; an action keeps its child events.
 */
public abstract class CustomSegment implements Segment {

    private static long lastTagId = 0;

    public String name;
    public int type;
    public int lcEventType;
    public int lcSeqNum;
    public long tagId;
    public long mParentTagId;
    public long mEventStartTime;
    public long mEventEndTime;
    public String mValue;
    public int actionGroup = 0;
    public int endActionSequenceNum;
    public boolean finalized = false;
    public Session session;
    /** Device data captured with the segment (a crash keeps the data of the moment it happened). */
    public String extraData;
    public Vector<CustomSegment> childEventVector = new Vector<CustomSegment>();

    public CustomSegment(String name, int type, long parentTagId) {
        this.session = Session.currentSession();
        this.name = name;
        this.type = type;
        this.lcEventType = type;
        this.mParentTagId = parentTagId;
        this.lcSeqNum = Utility.getEventSeqNum();
        this.tagId = nextTagId();
        this.mEventStartTime = session.getRunningTime();
        this.mEventEndTime = mEventStartTime;
    }

    public CustomSegment(String name, int type, long parentTagId, int sequenceNum, long startTime, long endTime) {
        this(name, type, parentTagId);
        this.lcSeqNum = sequenceNum;
        this.mEventStartTime = startTime;
        this.mEventEndTime = endTime;
    }

    private static synchronized long nextTagId() {
        return ++lastTagId;
    }

    public static CustomSegment createCustomSegment(String name, int type, long parentTagId) {
        return SegmentFactoryHandler.getInstance().createCustomSegment(name, type, parentTagId);
    }

    @Override
    public void update(Session session) {
        this.session = session;
    }

    public String getName() { return name; }
    public int getType() { return type; }
    public long getTagId() { return tagId; }
    public long getParentTagId() { return mParentTagId; }
    public void setParentTagId(long parentTagId) { this.mParentTagId = parentTagId; }
    public int getLcEventType() { return lcEventType; }
    public void setLcEventType(int lcEventType) { this.lcEventType = lcEventType; }
    public int getLcSeqNum() { return lcSeqNum; }
    public long getStartTime() { return mEventStartTime; }
    public void setStartTime(long startTime) { this.mEventStartTime = startTime; }
    public long getEndTime() { return mEventEndTime; }
    public void updateEndTime(long endTime) { this.mEventEndTime = endTime; }
    public boolean isFinalized() { return finalized; }
    public void setExtraData(String extraData) { this.extraData = extraData; }
    public Vector<CustomSegment> getChildEventVector() { return childEventVector; }

    /** Appends the time the segment lasted (end - start) under the first key; the others stay unused here. */
    public void addViewDurationData(StringBuilder data, String durationKey, String unusedKey2, String unusedKey3) {
        if (finalized && mEventEndTime >= mEventStartTime) {
            data.append(durationKey).append(mEventEndTime - mEventStartTime);
        }
    }
}
