/*
 * Reports a failed start of the transfer route, from startRequest or bindOrFallback, as service
 * error 6 with a fixed message.
 */
package app.login.controller;

public final class StartFailureTask implements Runnable {
    public BaseController controller;

    public StartFailureTask(BaseController baseController) {
        controller = baseController;
    }

    @Override
    public void run() {
        controller.onServiceError(6, "start Request exception!");
    }
}
