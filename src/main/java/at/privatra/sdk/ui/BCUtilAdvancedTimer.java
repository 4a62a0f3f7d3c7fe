package at.privatra.sdk.ui;

import at.privatra.sdk.token.BCLog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A util class which works like a timer with some additional methods.
 * This is needed, because we have to pause and resume the timer and the default {@link Timer} doesn't support this.
 */
public class BCUtilAdvancedTimer {
    /** underlying timer object which will actually execute the tasks */
    public Timer timer;

    /** task which was scheduled */
    public TimerTask task;

    /** remaining timer delay in milliseconds */
    public long remainingDelay;

    /** holds system time when the timer was schedules (used for resume and pause)*/
    public long scheduledAt;

    /** indicates if the timer has expired */
    public boolean expired;

    /** indicates if the timer is paused */
    public boolean paused;

    /**
     * A new instance owns its own Timer, so schedule can be called straight away without resume.
     */
    public BCUtilAdvancedTimer() {
        timer = new Timer();
    }

    /**
     * Cancels the {@link Timer}.
     */
    public void cancel() {
        BCLog.d("AdvancedTimer", "cancel");
        timer.cancel();

        // resume does not work if the timer was cancelled
        paused = false;
    }

    /**
     * Checks if the {@link Timer} is expired.
     *
     * @return if the whole time has elapsed
     */
    public boolean isExpired() {
        return expired;
    }

    /**
     * Pauses the {@link Timer}.
     * This will reduce the remaining delay timer by already elapsed time.
     */
    public void pause() {
        BCLog.d("AdvancedTimer", "pause");
        paused = true;
        // Subtracts the time since the last schedule, for example 5000 ms scheduled and paused
        // after 2000 ms leaves 3000 ms. The result can go negative if the task already fired.
        remainingDelay -= System.currentTimeMillis() - scheduledAt;
        // A cancelled Timer cannot schedule again, which is why resume builds a new one.
        timer.cancel();
    }

    /**
     * Resumes the {@link Timer}.
     */
    public void resume() {
        if (paused) {
            BCLog.d("AdvancedTimer", "resume");
            // The old Timer was cancelled in pause, so scheduling on it would throw.
            timer = new Timer();
            // a timer cannot be reused after it was cancelled, therefore we have to schedule a new timer with the remaining delay
            if (!expired) {
                schedule(task, Math.max(0, remainingDelay));
            }
            paused = false;
        }
    }

    /**
     * Schedules the {@link Timer} for a defined amount of time before calling the execution of the task.
     *
     * @param task to be executed after some time
     * @param delay delay in milliseconds
     *
     * @return system time in milliseconds when the task was scheduled
     */
    public long schedule(TimerTask task, long delay) {
        BCLog.d("AdvancedTimer", "schedule " + delay + "ms");
        this.task = task;
        // Every call restarts the countdown bookkeeping, so remainingDelay always refers to the
        // latest schedule or resume.
        remainingDelay = delay;
        scheduledAt = System.currentTimeMillis();

        // The wrapper sets expired before running the stored task, so isExpired is already true
        // inside the task. It runs on the Timer's own thread, not the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                BCLog.d("AdvancedTimer", "expired");
                expired = true;
                // This reads the field at run time rather than the parameter, so it runs whatever
                // task was stored last.
                BCUtilAdvancedTimer.this.task.run();
            }
        }, delay);

        return scheduledAt;
    }
}
