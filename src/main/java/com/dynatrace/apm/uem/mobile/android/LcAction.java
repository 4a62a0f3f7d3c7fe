package com.dynatrace.apm.uem.mobile.android;

import app.util.StringHelper;

import com.dynatrace.apm.uem.mobile.android.data.LcDataConstants;
import com.dynatrace.apm.uem.mobile.android.data.SegmentFactoryHandler;
import com.dynatrace.apm.uem.mobile.android.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Action which collects the lifecycle data of an activity.
 *
 * This class is derived from {@link com.dynatrace.apm.uem.mobile.android.UemActionImpl}.
 */
public abstract class LcAction extends UemActionImpl
{
	/**
	 * The log tag for representation when being logged.
	 */
	final public static String LOGTAG = StringHelper.appendSimpleName(new StringBuilder(), Global.LOG_PREFIX, LcAction.class);

	/**
	 * Constructor
	 *
	 * This constructor will call the constructor of the base class; all members start with default values.
	 *
	 * @param name
	 * @param startTime
	 */
	public LcAction(String name, long startTime) {
		super(name, startTime);
	}

	/**
	 * Factory method to create a new action instance
	 *
	 * This method creates a new {@link LcAction} instance. Creation of a new instance is done by
	 * consulting the {@link SegmentFactoryHandler} instance. If a parent action is given the action will be
	 * chained. The new created action will also be added to the {@link ActionThreadLocal} storage which contains a
	 * map for thread local actions.
	 *
	 * @param name - The name of the action
	 * @param parent - The action which is the parent of the new instance. IMPORTANT: The action given will be
	 * set to the member variable {@link parentAction}
	 * @return A new instance with the given name and optional parent action.
	 *
	 * @see SegmentFactoryHandler
	 * @see ActionThreadLocal
	 */
	public static LcAction createAction(String name, UemActionImpl parent) {
		// A parent that is missing or already finalized leaves the tag id at 0, so the new action
		// is neither chained nor given a parent below.
		long parentTagId = 0;
		if( (parent != null) && !parent.isFinalized())
			parentTagId = parent.getTagId();

		// Creation of a new action instance
		LcAction action = SegmentFactoryHandler.getInstance().createLcAction(name, parentTagId);

		// Chaining keys off the tag id rather than the parent reference, so a finalized parent is
		// never linked even when non-null.
		if( parentTagId != 0) {
			// if parent is not null we find a parent and we chain the new action to its parent
			action.parentAction = parent;
			parent.addChildEvent(action);
		}
		// adding action to action stack
		ActionThreadLocal.addAction(action);
		// register the start event of the new action with the session storage
		Core.addEvent(name, 1, parentTagId, action);

		return action;
	}

	/**
	 * Time of the onCreate lifecycle event
	 */
	public long onCreateTime = -1L;
	/**
	 * Time of the onStart lifecycle event
	 */
	public long onStartTime = -1L;
	/**
	 * All lifecycle times start at -1 to mark "not seen"; processFormEvents replaces any value
	 * still at or below -1.
	 */
	public long onResumeTime = -1L;

	public String applicationName = "unknown";
	public String activityName = "unknown";

	/**
	 * Sequence numbers start at -1; processFormEvents treats any value of 1 or less as missing, so
	 * 0 and 1 are overwritten as well.
	 */
	public int onCreateSequenceNumber = -1;
	public int onStartSequenceNumber = -1;
	public int onResumeSequenceNumber = -1;
	public int onPostResumeSequenceNumber = -1;

	/**
	 * Adds the given name as event to the list of child events. A new CustomSegment instance is created for this
	 * task which is chained to this action. Event will be added to the action/session storage.
	 *
	 * @param name
	 */
	public int addChildEvent(String name) {
		// the event is generated as a custom segment with event type "120"
		CustomSegment event = CustomSegment.createCustomSegment(name, 120, this.getTagId());	
		// add the event to the session storage
		this.addChildEvent(event);
		
		// Always returns 2, the same code getPreconditions uses for the collecting case.
		return 2;
	}

	/**
	 * Getter for the activity name.
	 *
	 * @return activity name
	 */
	public String getActivityName() {
		return activityName;
	}

	/**
	 * Getter for the application name.
	 *
	 * @return application name
	 */
	public String getApplicationName() {
		return applicationName;
	}

	/**
	 * Getter for the sequence number of the onCreate lifecycle event
	 *
	 * @return sequence number of the onCreate lifecycle event
	 */
	public int getOnCreateSequenceNumber() {
		return onCreateSequenceNumber;
	}

	public long getOnCreateTime() {
		return this.onCreateTime;
	}

	public int getOnPostResumeSequenceNumber() {
		return onPostResumeSequenceNumber;
	}

	public int getOnResumeSequenceNumber() {
		return onResumeSequenceNumber;
	}

	public long getOnResumeTime() {
		return this.onResumeTime;
	}

	public int getOnStartSequenceNumber() {
		return onStartSequenceNumber;
	}

	public long getOnStartTime() {
		return this.onStartTime;
	}

	/**
	 *
	 * The return value is -6 if the action has already been finalized,
	 * otherwise 2 if lifecycle data is collected and -1 if not
	 */

	@Override
	public int getPreconditions() {
		if (this.isFinalized())
			return -6;
		// Checked after finalization, so a finalized action reports -6 even when lifecycle
		// collection is off.
		return Core.shouldCollectLcData() ? 2 : -1;
			}

	/**
	 * This method will first check if the action has already been finalized,
	 * then it processes the lifecycle events among its child events before
	 * calling its super's leaveAction impl
	 */
	@Override
	public int leaveAction() {
		if (this.isFinalized())
			return -6;
		
		// Lifecycle values must be filled in before the base class leaves the action, since
		// leaving may finalize it and further calls return -6.
		this.processFormEvents();
		return super.leaveAction();
	}

	/**
	 * Takes the times and sequence numbers of the lifecycle events from the child events
	 * and fills in missing values with the current session time and sequence number.
	 */
	public void processFormEvents() {
		Vector<CustomSegment> childEvents = this.getChildEventVector();
		// Only these four states are copied into the action; other valid state names among the
		// children are ignored.
		List<LcDataConstants.LcState> uniqueFLEvents = new ArrayList<LcDataConstants.LcState>();
		Map<LcDataConstants.LcState, CustomSegment> uniqueFLEventMap = new HashMap<LcDataConstants.LcState, CustomSegment>();

		uniqueFLEvents.add(LcDataConstants.LcState.onActivityCreate);
		uniqueFLEvents.add(LcDataConstants.LcState.onActivityStart);
		uniqueFLEvents.add(LcDataConstants.LcState.onActivityResume);
		uniqueFLEvents.add(LcDataConstants.LcState.onActivityPostResume);

		if( Global.DEBUG ) {
			Utility.zlogD(LOGTAG, String.format("%d children of action %s", childEvents.size(), getName()));
		}

		// If a state occurs more than once among the children, the later child in the vector
		// overwrites the earlier map entry, so the last one wins.
		for (CustomSegment event : childEvents) {
			LcDataConstants.LcState curEvent = null;
			
			if( Global.DEBUG ) {
				Utility.zlogD(LOGTAG, StringHelper.listToStringBuilder("\t").append(event.getName()).toString());
			}

			try {
				// Child names that are not LcState constants throw here and are skipped; a null
				// name would throw NullPointerException instead, which is not caught.
				curEvent = LcDataConstants.LcState.valueOf(event.getName());
			} catch (IllegalArgumentException e) {
				continue;
			}

			if (curEvent != null && uniqueFLEvents.contains(curEvent)) {
				if( Global.DEBUG ) {
					Utility.zlogD(LOGTAG, String.format("\t\tMap event %s", event.getName()));
				}
				uniqueFLEventMap.put(curEvent, event);
			}
		}

		for (Map.Entry<LcDataConstants.LcState, CustomSegment> eventEntry : uniqueFLEventMap.entrySet()) {
			long startTime = eventEntry.getValue().getStartTime();
			int seqNo = eventEntry.getValue().getLcSeqNum();

			switch (eventEntry.getKey()) {
			case onActivityCreate:
				this.setOnCreateTime(startTime);
				this.setOnCreateSequenceNumber(seqNo);
				break;
			case onActivityStart:
				this.setOnStartTime(startTime);
				this.setOnStartSequenceNumber(seqNo);
				break;
			case onActivityResume:
				this.setOnResumeTime(startTime);
				this.setOnResumeSequenceNumber(seqNo);
				break;
			case onActivityPostResume:
				// Post-resume contributes only a sequence number; the action has no field for its
				// time.
				this.setOnPostResumeSequenceNumber(seqNo);
				break;
			default:
				break;
			}
		}

		// A missing start borrows the resume values, so start and resume share the same time and
		// sequence number rather than both falling back to the current session time.
		if ((getOnStartTime() == -1) && (getOnResumeTime() != -1)) {
			setOnStartTime(getOnResumeTime());
			setOnStartSequenceNumber(getOnResumeSequenceNumber());
		}

		// Remaining gaps are filled with the current session running time and a fresh event
		// sequence number, so each missing sequence number gets its own call.
		if (this.getOnCreateTime() <= -1)
			this.setOnCreateTime(session.getRunningTime());
		if (this.getOnCreateSequenceNumber() <= 1)
			this.setOnCreateSequenceNumber(Utility.getEventSeqNum());
		if (this.getOnStartTime() <= -1)
			this.setOnStartTime(session.getRunningTime());
		if (this.getOnStartSequenceNumber() <= 1)
			this.setOnStartSequenceNumber(Utility.getEventSeqNum());
		if (this.getOnResumeTime() <= -1)
			this.setOnResumeTime(session.getRunningTime());
		if (this.getOnResumeSequenceNumber() <= 1)
			this.setOnResumeSequenceNumber(Utility.getEventSeqNum());
		if (this.getOnPostResumeSequenceNumber() <= 1)
			this.setOnPostResumeSequenceNumber(Utility.getEventSeqNum());
	}

	/**
	 * Setter method for activity name.
	 *
	 * @param activityName
	 */
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	/**
	 * Setter method for application name.
	 *
	 * @param applicationName
	 */
	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	/**
	 * Setter method for the sequence number of the onCreate lifecycle event
	 *
	 * @param onCreateSequenceNumber
	 */
	public void setOnCreateSequenceNumber(int onCreateSequenceNumber) {
		this.onCreateSequenceNumber = onCreateSequenceNumber;
	}

	public void setOnCreateTime(long onCreateTime) {
		this.onCreateTime = onCreateTime;
	}

	public void setOnResumeSequenceNumber(int onResumeSequenceNumber) {
		this.onResumeSequenceNumber = onResumeSequenceNumber;
	}

	public void setOnResumeTime(long onResumeTime) {
		this.onResumeTime = onResumeTime;
	}

	private void setOnPostResumeSequenceNumber(int onPostResumeSequenceNumber) {
		this.onPostResumeSequenceNumber = onPostResumeSequenceNumber;
	}

	private void setOnStartSequenceNumber(int onStartSequenceNumber) {
		this.onStartSequenceNumber = onStartSequenceNumber;
	}

	private void setOnStartTime(long onStartTime) {
		this.onStartTime = onStartTime;
	}

	/**
	 * Moves the start time of this action to the current session time and detaches it from its parent
	 * if more than 5 seconds have passed since the action started.
	 *
	 * @return true if the start time was updated
	 */
	public boolean updateStartTime() {
		// time elapsed since this action started
		long curTimeFromSessionStart = session.getRunningTime() - this.getStartTime();

		// Elapsed time above 5000 ms, as measured on the session clock, restarts the action now;
		// for example, a start at 1000 and a running time of 7000 give 6000, which triggers the
		// reset, while exactly 5000 does not.
		if (curTimeFromSessionStart > 5000L) {
			this.setStartTime(session.getRunningTime());
			// A parent tag id of 0 is the same value createAction uses for "no parent", so the
			// restarted action is treated as top-level.
			this.setParentTagId(0);
			return true;
		}
		return false;
	}

}
