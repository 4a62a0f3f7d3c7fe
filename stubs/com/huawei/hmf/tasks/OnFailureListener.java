// Stand-in for Huawei's task listener (the Huawei SDK is not served).
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
