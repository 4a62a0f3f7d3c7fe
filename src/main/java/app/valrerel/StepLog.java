package app.valrerel;

import app.lzma.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the steps of one BLE operation (scan, connect, process data) and writes them to the debug
 * log as one entry when the operation finishes.
 */
public class StepLog {
    public final String tag;
    public final String operation;
    public final List<String> steps = new ArrayList<String>();

    public StepLog(String tag, String operation) {
        this.tag = tag;
        this.operation = operation;
    }

    /**
     * Synchronized with finish() so that a step added concurrently is not appended while the list
     * is being iterated.
     */
    public synchronized void addStep(String step) {
        steps.add(step);
    }

    public synchronized void finish() {
        StringBuilder builder = new StringBuilder(operation);
        for (String step : steps) {
            builder.append("\n  ").append(step);
        }
        // Clearing lets the log be reused: a later finish() logs only the steps added since. With
        // no steps, it logs the operation name alone.
        steps.clear();
        JsonUtil.logDebug(tag, builder.toString());
    }
}
