package h5.game.service;

/** The game platform's reply: code 0 is success. */
public class ApiResult<T> {

    public int code;
    public String msg;

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMessage() {
        return msg;
    }
}
