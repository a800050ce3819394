// Stand-in for the OpenMediation ad SDK (not served): no ad network, ads are "loaded" at once.
package com.openmediation.sdk;

public class InitConfiguration {
    public static class Builder {
        public Builder appKey(String appKey) {
            return this;
        }

        public Builder logEnable(boolean logEnable) {
            return this;
        }

        public InitConfiguration build() {
            return new InitConfiguration();
        }
    }
}
