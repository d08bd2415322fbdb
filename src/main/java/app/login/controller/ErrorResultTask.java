package app.login.controller;

/**
 * Carries the service's error code and message to onServiceError on the main thread. The message
 * may be null.
 */
public final class ErrorResultTask implements Runnable {
    public TaskResponse response;
    public int code;
    public String message;

    public ErrorResultTask(TaskResponse taskResponse, int i, String s) {
        response = taskResponse;
        code = i;
        message = s;
    }

    @Override
    public void run() {
        response.task.controller.onServiceError(code, message);
    }
}
