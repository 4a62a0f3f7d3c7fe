// Stand-in for Huawei ML Kit's local text analyzer (the Huawei SDK is not served). This host has no
// recognition model: every frame gives a text with nothing recognised in it.
package com.huawei.hms.mlsdk.text;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

public class MLTextAnalyzer {

    public Task<MLText> asyncAnalyseFrame(MLFrame frame) {
        // Always an already finished, empty text here; Huawei's analyzer reads the frame and
        // finishes later.
        return Task.forResult(new MLText(""));
    }
}
