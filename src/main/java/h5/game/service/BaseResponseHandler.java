package h5.game.service;

import androidx.annotation.NonNull;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Takes a reply parsed into R (its data of type T). The error is the HTTP status; the reply is
 * null when the request failed.
 */
public abstract class BaseResponseHandler<R, T> {

    public abstract R onResponse(@NonNull ApiError error, R response);

    /** R, as the subclass names it. */
    public Type responseType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
