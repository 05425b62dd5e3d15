/*
 * Mutable holder that may wrap null; isValid reports whether a value is present.
 */
package vn.zensara.exo_wallpaper.models;

public class Optional<T> {
    private T t;

    public Optional(T t) {
        this.t = t;
    }

    public boolean isValid() {
        return t != null;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }
}
