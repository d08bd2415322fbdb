/*
 * Posted by BindTask when sendRequest throws RemoteException; reports it on the main thread via
 * onServiceException.
 */
package app.login.controller;

public final class ServiceErrorTask implements Runnable {
    public BindTask task;

    public ServiceErrorTask(BindTask bindTask) {
        task = bindTask;
    }

    @Override
    public void run() {
        task.controller.onServiceException();
    }
}
