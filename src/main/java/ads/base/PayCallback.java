/*
 * Receives one payment's outcome: the order id, a success flag and a short status text.
 */
package ads.base;

public interface PayCallback {
    void onPayFinished(String orderId, boolean succ, String info);
}
