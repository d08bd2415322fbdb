/*
 * Carries an error code and message from a TaskResponse callback onto the main thread, where run
 * passes them unchanged to the controller's onServiceError.
 */
package app.login.controller;

public final class ErrorResultTask implements Runnable {
    public TaskResponse response;
    public int code;
    public String message;

    public ErrorResultTask(TaskResponse taskResponse, int code, String message) {
        response = taskResponse;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        response.task.controller.onServiceError(code, message);
    }
}
