/*
 * Wires a new RequestExecutor and the given callout table into the inherited CommunicationManager,
 * so each manager instance sends through its own executor.
 */
package com.dynatrace.apm.uem.mobile.android.comm.dt;

import com.dynatrace.apm.uem.mobile.android.CalloutTable;
import com.dynatrace.apm.uem.mobile.android.CommunicationManager;

/**
 * Communication manager specific for dynaTrace UEM.
 */
public class DTCommunicationManager extends CommunicationManager {

    public DTCommunicationManager(CalloutTable callout) {
        super(new RequestExecutor(), callout);
    }
}
