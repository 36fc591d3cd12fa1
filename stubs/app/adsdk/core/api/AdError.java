package app.adsdk.core.api;

import ads.core.data.model.AdRequest;

/**
 * Stand-in for the reward-video SDK's load error (the SDK is not served): a code and a message.
 */
public class AdError implements AdRequest {

    private final String code;
    private final String message;

    public AdError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String getId() {
        return code;
    }

    @Override
    public String getName() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
