package app.login.controller;

/**
 * Posted when no service was obtained. If canRetry is set, a retry is scheduled. Otherwise the
 * failure goes to onServiceException.
 */
public final class RetryTask implements Runnable {
    public BindTask task;

    public RetryTask(BindTask bindTask) {
        task = bindTask;
    }

    @Override
    public void run() {
        BaseController controller = task.controller;
        if(controller.canRetry) {
            controller.scheduleRetry(controller.activity);
        } else {
            controller.onServiceException();
        }

    }
}
