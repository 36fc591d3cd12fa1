package r.c.d.c;

/**
 * Stand-in for the ad mediation SDK's request info (the SDK is not served): the fallback source
 * a splash requests from.
 */
public abstract class i {

    public void setAdSourceId(String adSourceId) {
    }
}
