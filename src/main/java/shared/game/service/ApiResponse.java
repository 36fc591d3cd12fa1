package shared.game.service;

/** A reply's code and message, as GsonUtil reads them. */
public class ApiResponse {

    public final int code;
    public final String msg;

    public ApiResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
