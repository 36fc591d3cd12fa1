package h5.game.api;

/** The answer to the page's ad request: status 1 with an ad, 0 without. */
public class AdResult {

    private int status;
    private String message;

    public void setSuccess(boolean success) {
        status = success ? 1 : 0;
        message = success ? "有可用广告" : "暂无广告";
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
