/*
 * A single release call that frees a held resource on teardown.
 */
package app.lib.core.wifi.resource;

/**
 * Something a page holds while it runs and gives back when it is destroyed.
 */
public interface ResourceHolder {
    void release();
}
