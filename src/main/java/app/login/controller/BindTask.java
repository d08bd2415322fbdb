/*
 * Runs the bind on a background thread: fetches the service from the controller's connector, sends
 * the request with a TaskResponse callback, and posts a retry task when no service is available or
 * a ServiceErrorTask when the call throws RemoteException.
 */
package app.login.controller;

import android.os.AsyncTask;
import android.os.RemoteException;
import android.util.Log;

import app.account.aidl.AccountService;

public final class BindTask extends AsyncTask {
    public final BaseController controller;

    public BindTask(BaseController controller) {
        this.controller = controller;
    }

    public final Void doBind() {
        AccountService service = BaseController.getServiceHolder(this.controller).getService();

        if(service != null) {
            try {
                controller.sendRequest(service, new TaskResponse(this));
            } catch (RemoteException remoteException) {
                Log.w("BaseController", remoteException);
                BaseController.postTask(controller, new ServiceErrorTask(this));
            }
        } else {
            BaseController.postTask(controller, new RetryTask(this));
        }

        return null;
    }

    @Override
    public final Object doInBackground(Object[] o) {
        return doBind();
    }

    @Override
    public final void onPostExecute(Object o) {
        // Unbinds once doBind returns; any later reply reaches the controller through the
        // TaskResponse binder.
        BaseController.getServiceHolder(controller).unbind();
    }
}
