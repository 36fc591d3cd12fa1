package r.p.b.a.a.e;

/** Stand-in for the X5 browser's error response (not served): b is its status code. */
public class o {

    private final int statusCode;

    public o(int statusCode) {
        this.statusCode = statusCode;
    }

    public int b() {
        return statusCode;
    }
}
