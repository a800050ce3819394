// Stand-in for the OpenMediation ad SDK (not served): no ad network, ads are "loaded" at once.
package com.openmediation.sdk.utils.error;

public class Error {
    private final String errorMessage;

    public Error(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
