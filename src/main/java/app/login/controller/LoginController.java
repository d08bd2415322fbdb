/*
 * Implements the login request on top of BaseController and reports outcomes to one login
 * listener, keeping the shared AccountHolder in step. buildRequestBundle serves the
 * transfer-activity route and sendRequest the bound-service route, with the same fields. Replies
 * come back through onResult, onServiceError and onServiceException; success stores the account
 * and each failure clears it to null.
 */
package app.login.controller;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import account.AccountHolder;
import app.account.aidl.AccountAuthResponse;
import app.account.aidl.AccountService;
import app.config.AppCredentials;

import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.model.LoginResultCode;
import com.meizu.gamesdk.model.model.MzAccountInfo;

public final class LoginController
        extends BaseController
{
    /**
     * Required non-null; each reported outcome calls onLoginResult once with a code, the account
     * or null, and a message or null.
     */
    public MzLoginListener loginListener;

    public LoginController(Activity activity, MzLoginListener loginListener, AppCredentials appCredentials)
    {
        super(activity, appCredentials);
        this.loginListener = loginListener;
        if (loginListener == null)
        {
            throw new IllegalArgumentException("MzLoginListener cant be null!");
        }
    }

    @Override
    public final void onServiceError(int errorCode, String errorMessage)
    {
        // Clears the stored account and forwards the service's code after LoginResultCode.fixCode;
        // the message passes through unchanged.
        Log.e("LoginController", "service error : " + errorMessage + " , " + errorCode);
        AccountHolder.getInstance().setAccount(null);
        loginListener.onLoginResult(LoginResultCode.fixCode(errorCode), null, errorMessage);
    }

    @Override
    public final void onResult(Bundle bundle)
    {
        // Success needs all three keys. A partial or missing bundle falls through to the retry or
        // unknown-error branches.
        if ((bundle != null) && (bundle.containsKey("accountName")) && (bundle.containsKey("accountUid")) && (bundle.containsKey("authToken")))
        {
            String accountName = bundle.getString("accountName");
            String accountUid = bundle.getString("accountUid");
            String authToken = bundle.getString("authToken");
            MzAccountInfo accountInfo = new MzAccountInfo(accountName, accountUid, authToken);
            // Even a complete reply is refused for type 5 when the game service is below 4005000,
            // e.g. 4004999, giving code 102 and no account.
            if ((requestType == 5) && (PackageVersion.getVersionCode("com.meizu.gamecenter.service", activity) < 4005000))
            {
                AccountHolder.getInstance().setAccount(null);
                loginListener.onLoginResult(102, null, "魅族游戏框架版本过低");
                return;
            }
            AccountHolder.getInstance().setAccount(accountInfo);
            loginListener.onLoginResult(0, accountInfo, null);
            return;
        }
        // A bundle with retry but, say, no authToken restarts as type 1, which again chooses
        // between the transfer and bind routes.
        if ((bundle != null) && (bundle.containsKey("retry")))
        {
            startRequest(1);
            return;
        }
        // A null bundle, or one with neither the three keys nor retry, gives code 101 and no
        // account.
        AccountHolder.getInstance().setAccount(null);
        loginListener.onLoginResult(101, null, "未知异常");
    }

    @Override
    public final void sendRequest(AccountService service, AccountAuthResponse response)
            throws RemoteException
    {
        Bundle bundle = new Bundle();
        // Only type 5 adds is_pay_game; other types omit the key.
        if (requestType == 5)
        {
            bundle.putBoolean("is_pay_game", true);
        }
        String packageName = activity.getPackageName();
        bundle.putString("packageName", packageName);
        bundle.putString("appid", appConfig.getAppId());
        bundle.putString("appkey", appConfig.getAppKey());
        bundle.putString("vc", String.valueOf(PackageVersion.getVersionCode(packageName, activity)));
        bundle.putString("vn", String.valueOf(PackageVersion.getVersionName(packageName, activity)));
        bundle.putString("update_path", UpdateConfig.updatePath);
        bundle.putInt("login_request_type", requestType);
        // Only this route adds systemUiVisibility here; on the transfer route startRequest adds it
        // after buildRequestBundle returns.
        putUiVisibility(bundle);

        // The reply comes back later through response, the TaskResponse that BindTask passes in.
        service.request(bundle, response);
    }

    @Override
    public final void onServiceException()
    {
        Log.e("LoginController", "service exception");
        AccountHolder.getInstance().setAccount(null);
        // Reached on launch and bind failures; reports code 100 and clears the account.
        loginListener.onLoginResult(100, null, "游戏服务发生异常");
    }

    @Override
    public final Bundle buildRequestBundle()
    {
        Bundle bundle = new Bundle();
        // Only the transfer-activity bundle carries this key; sendRequest omits it.
        bundle.putInt("transaction_type", 10001);
        if (requestType == 5)
        {
            bundle.putBoolean("is_pay_game", true);
        }
        String packageName = activity.getPackageName();
        bundle.putString("packageName", packageName);
        bundle.putString("appid", appConfig.getAppId());
        bundle.putString("appkey", appConfig.getAppKey());
        bundle.putString("vc", String.valueOf(PackageVersion.getVersionCode(packageName, activity)));
        bundle.putString("vn", String.valueOf(PackageVersion.getVersionName(packageName, activity)));
        bundle.putString("update_path", UpdateConfig.updatePath);
        bundle.putInt("login_request_type", requestType);
        return bundle;
    }
}
