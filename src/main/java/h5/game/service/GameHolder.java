package h5.game.service;

/** A value set later, from inside a callback. */
public class GameHolder<T> {

    public T value;

    public GameHolder(T value) {
        this.value = value;
    }

    public void set(T value) {
        this.value = value;
    }
}
