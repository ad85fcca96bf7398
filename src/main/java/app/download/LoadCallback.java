/*
 * A callback with one run method that takes no arguments and returns nothing.
 */
package app.download;

public interface LoadCallback {
    void run();

}
