package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for Pangle's ad config (the SDK is not served): carries the data string.
 */
public class TTAdConfig {

    private final String data;

    private TTAdConfig(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public static class Builder {
        private String data;

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(data);
        }
    }
}
