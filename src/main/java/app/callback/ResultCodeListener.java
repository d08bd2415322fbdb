/*
 * Receives an integer result code from whatever operation it is registered with.
 */
package app.callback;

public interface ResultCodeListener {
    void onCode(int code);
}
