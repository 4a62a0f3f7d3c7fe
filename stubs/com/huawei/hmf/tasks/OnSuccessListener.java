// Stand-in for Huawei's task listener (the Huawei SDK is not served).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
