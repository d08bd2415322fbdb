/*
 * Runs a payment through the account service for the game. sendRequest builds the order bundle and
 * sends it, and the service's answer comes back to onResult, onServiceError or onServiceException.
 * Each of those makes one onPayResult call on payListener. buildOrder is shared with
 * buildRequestBundle, so both paths carry the same order, credentials, version and account fields.
 */
package app.game.sdk.login.controller;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import account.AccountHolder;
import app.account.aidl.AccountAuthResponse;
import app.account.aidl.AccountService;
import app.config.AppCredentials;
import app.login.controller.BaseController;
import app.login.controller.PackageVersion;

import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.model.model.LoginResultCode;
import com.meizu.gamesdk.model.model.MzAccountInfo;
import com.meizu.gamesdk.model.model.MzBuyInfo;

/**
 * Sends an order, with the account held in AccountHolder, to the account service (request type 2)
 * and maps the reply onto MzPayListener.
 */
public final class PayController
        extends BaseController
{
    public MzPayListener payListener;
    public MzBuyInfo buyInfo;

    public PayController(Activity activity, MzPayListener payListener, AppCredentials appCredentials, MzBuyInfo buyInfo)
    {
        super(activity, appCredentials);
        this.payListener = payListener;
        this.buyInfo = buyInfo;
        // Java requires super to run first, so the check comes after assignment. It still throws
        // before the object can be used, which lets every callback below call payListener without
        // a null check.
        if (payListener == null)
        {
            throw new IllegalArgumentException("MzPayListener cant be null!");
        }
    }

    @Override
    public final void onServiceError(int errorCode, String errorMessage)
    {
        Log.e("PayController", "service error : " + errorMessage + " , " + errorCode);
        // The service's error code is normalized by LoginResultCode.fixCode. The message is passed
        // through as is, with no order bundle.
        payListener.onPayResult(LoginResultCode.fixCode(errorCode), null, errorMessage);
    }

    @Override
    public final void onResult(Bundle bundle)
    {
        // The service answers a finished pay with its code; the order goes back with it.
        if (bundle != null && bundle.containsKey("code"))
        {
            payListener.onPayResult(bundle.getInt("code"), buyInfo.toBundle(), bundle.getString("msg"));
            return;
        }
        // An answer that is null or lacks "code" is reported as code 101 with a fixed message and
        // no order.
        payListener.onPayResult(101, null, "未知异常");
    }

    @Override
    public final void sendRequest(AccountService service, AccountAuthResponse response)
            throws RemoteException
    {
        Bundle bundle = buildOrder();
        // Only the bundle sent to the service gets putUiVisibility's additions.
        // buildRequestBundle's bundle does not.
        putUiVisibility(bundle);
        service.request(bundle, response);
    }

    @Override
    public final void onServiceException()
    {
        Log.e("PayController", "service exception");
        // A failure of the service itself is reported as code 100 with a fixed message and no
        // order.
        payListener.onPayResult(100, null, "游戏服务发生异常");
    }

    @Override
    public final Bundle buildRequestBundle()
    {
        Bundle bundle = buildOrder();
        // This differs from the bundle sent to the service only by this transaction_type entry and
        // by lacking the putUiVisibility additions.
        bundle.putInt("transaction_type", 10002);
        return bundle;
    }

    /**
     * The order, the app's credentials and version, and the held account's uid and session.
     */
    private Bundle buildOrder()
    {
        Bundle bundle = buyInfo.toBundle();
        String packageName = activity.getPackageName();
        bundle.putString("packageName", packageName);
        bundle.putString("appid", appConfig.getAppId());
        bundle.putString("appkey", appConfig.getAppKey());
        // Both values are stored as strings. If the lookup finds no package, vc becomes "-1" and
        // vn becomes "null", because String.valueOf turns a null name into that text.
        bundle.putString("vc", String.valueOf(PackageVersion.getVersionCode(packageName, activity)));
        bundle.putString("vn", String.valueOf(PackageVersion.getVersionName(packageName, activity)));
        MzAccountInfo account = AccountHolder.getInstance().getAccount();
        // With no held account, uid and session are left out rather than sent empty.
        if (account != null)
        {
            bundle.putString("uid", account.getUid());
            bundle.putString("session", account.getSession());
        }
        bundle.putInt("login_request_type", requestType);
        return bundle;
    }
}
