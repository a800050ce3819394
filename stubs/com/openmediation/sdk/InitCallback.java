// Stand-in for the OpenMediation ad SDK (not served): no ad network, ads are "loaded" at once.
package com.openmediation.sdk;

import com.openmediation.sdk.utils.error.Error;

public interface InitCallback {
    void onSuccess();

    void onError(Error error);
}
