// Stand-in for Huawei ML Kit's recognised text (the Huawei SDK is not served).
package com.huawei.hms.mlsdk.text;

public class MLText {
    private final String stringValue;

    public MLText(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
