/*
 * Handles offline account login and caches the result in a JSON file in the app's files directory.
 * The constructor loads that cache or builds a default guest record; login() reuses the cache
 * while its session is non-empty and unexpired, otherwise calls the offline game SDK and, on
 * success, stores the account with a 12-hour expiry. Either path reports through
 * notifyLoginSuccess, which sends a JSON result to the callback.
 */
package app.ads;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import ads.base.ActivityHost;
import ads.base.ResultCallback;
import app.game.sdk.offline.api.OfflineGameSdk;

import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.model.MzAccountInfo;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager extends ActivityHost {
    /**
     * Bound for the random index: Math.random()*23 truncated to int gives 0 to 22.
     */
    public static int randomRange = 23;

    public static String fileSuffix = "";
    public static String keyUnionId = "";
    public static String keySession = "";
    public static String keyNickname = "";
    public static String keyRandomIndex = "";
    public static String keyExpiry = "";
    public static String logTag = "";

    /**
     * In-memory copy of the cached login record; the methods here read or write it, and it is
     * saved to disk only after a successful SDK login.
     */
    public JSONObject loginData = null;

    public LoginManager(AppCompatActivity activity, ResultCallback callback) {
        super("", activity, callback);

        loginData = loadLoginData();
        // A missing or unreadable cache yields a guest record with an empty session and an expiry
        // of the current time, so isLoginValid reports false until a real login succeeds.
        if (loginData == null){
            loginData = new JSONObject();
            try {
                loginData.put(keyUnionId, "");
                loginData.put(keySession, "");
                loginData.put(keyNickname, "Guest");
                loginData.put(keyRandomIndex, (int)(Math.random()*randomRange));
                loginData.put(keyExpiry, new java.util.Date().getTime());
            }catch (Exception e){
            }
        }
    }

    @Override
    public void checkLogin() {
        // Reports only cache validity; it does not contact the SDK.
        callback.onResult(isLoginValid());
    }

    @Override
    public void login(){
        // A valid cache skips the SDK; exceptions while reading it are swallowed, so the callback
        // then gets nothing.
        if (isLoginValid()){
            try {
                notifyLoginSuccess(loginData.getString(keyUnionId),
                        loginData.getString(keySession),
                        loginData.getString(keyNickname),
                        loginData.getInt(keyRandomIndex));
            }catch (Exception e){}
        }
        else {
            OfflineGameSdk.loginOffline(activity,
                    new MzLoginListener() {
                        @Override
                        public void onLoginResult(int code, MzAccountInfo account, String error) {
                            switch (code) {
                                case 0:
                                    try {
                                        // The stored random index is kept across logins, so the
                                        // openid built from it stays the same as long as the cache
                                        // survives.
                                        int rand = loginData.getInt(keyRandomIndex);
                                        String unionId = account.getUid();
                                        String nickName = account.getName();
                                        String sessionId = account.getSession();

                                        notifyLoginSuccess(unionId,
                                                sessionId,
                                                nickName,
                                                rand
                                        );

                                        // Cached login stays valid for 12 hours
                                        Calendar calNow = Calendar.getInstance();
                                        calNow.setTime(new java.util.Date());
                                        // Expiry is measured from the moment the SDK result
                                        // arrives, not from when login() was called.
                                        calNow.add(Calendar.HOUR, 12);

                                        loginData.put(keyUnionId, unionId);
                                        loginData.put(keySession, sessionId);
                                        loginData.put(keyNickname, nickName);
                                        loginData.put(keyRandomIndex, rand);
                                        loginData.put(keyExpiry, calNow.getTime().getTime());
                                        saveLoginData(loginData);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                // Codes other than 0 are only logged; the callback is not invoked,
                                // so callers get no failure result.
                                case 1:
                                    Log.d(logTag, "");
                                    break;
                                case 2:
                                    Log.d(logTag, "");
                                    break;
                                default:
                                    Log.d(logTag, "");
                                    break;
                            }
                        }
                    });
        }
    }

    public final boolean isLoginValid(){
        try {
            // Valid only when the session is non-empty and the expiry lies strictly in the future;
            // a missing key or wrong type lands in the catch and yields false.
            if (loginData.getString(keySession).length() > 0){
                Date dNow = new java.util.Date();
                Date dLast = new java.util.Date();
                dLast.setTime(loginData.getLong(keyExpiry));
                if (dLast.compareTo(dNow) > 0){
                    return true;
                }
            }
        }catch (Exception ex){}
        return false;
    }

    public final void notifyLoginSuccess(String unionId, String sessionId, String nickName, int rand){
        Log.d(logTag,"login: succ!");
        // Any exception, such as a failed package lookup, is swallowed and the callback is not
        // called.
        try {
            PackageManager manager = activity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);

            JSONObject jsonRet = new JSONObject();
            jsonRet.put("msg", "succ");
            jsonRet.put("unionid", unionId);
            // openid joins union ID, package name, nickname and random index with colons, e.g.
            // u1:pkg:Bob:7; head and nick are sent empty.
            jsonRet.put("openid", unionId + ":" + info.packageName + ":" + nickName + ":" + rand);
            jsonRet.put("idtoken", sessionId);
            jsonRet.put("head", "");
            jsonRet.put("nick", "");
            callback.onResultWithData(true, jsonRet);
        }catch (Exception ex){
        }
    }

    /**
     * Overwrites the cache file at the files directory path plus fileSuffix, creating parent
     * directories first; errors are swallowed, so callers cannot tell whether the save worked.
     */
    public void saveLoginData(JSONObject data){

        String strContent = data.toString();
        String strPath = activity.getFilesDir().getAbsolutePath() + fileSuffix;
        File file = new File(strPath);
        FileOutputStream fos = null;
        BufferedOutputStream out = null;
        try {
            if (!file.exists()) {
                File dir = new File(file.getParent());
                dir.mkdirs();
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            out = new BufferedOutputStream(fos);
            // Bytes use the platform default charset, matching the InputStreamReader in
            // loadLoginData.
            out.write(strContent.getBytes());
            out.close();
            fos.close();

        }catch (Exception ex){
        }finally {
            try {
                if (out != null)
                    out.close();

                if (fos != null)
                    fos.close();
            }catch(Exception e){}
        }
    }

    /**
     * Returns null when the file is missing, cannot be read, or does not hold a JSON object.
     */
    public JSONObject loadLoginData(){
        String strPath = activity.getFilesDir().getAbsolutePath() + fileSuffix;
        File file = new File(strPath);
        if (!file.exists())
            return null;

        BufferedReader reader = null;
        InputStreamReader in = null;
        FileInputStream fis = null;
        StringBuilder sb = new StringBuilder();
        String strContent = "";

        try {
            String strLine = "";
            fis = new FileInputStream(file);
            in = new InputStreamReader(fis);
            reader = new BufferedReader(in);
            strLine = reader.readLine();
            // Lines are rejoined with newlines between them, so a trailing newline in the file is
            // dropped; JSON parsing is unaffected.
            while (strLine != null) {
                sb.append(strLine);
                strLine = reader.readLine();
                if (strLine != null) {
                    sb.append("\n");
                }
            }
            reader.close();
            in.close();
            fis.close();

            strContent = sb.toString();
        } catch (Exception ex){
            ex.printStackTrace();
            return null;
        }finally {
            try {
                if (reader != null)
                    reader.close();

                if (in != null)
                    in.close();

                if (fis != null)
                    fis.close();
            }catch(Exception e){}
        }

        try {
            return new JSONObject(strContent);
        } catch (Exception ex){
            return null;
        }
    }
}
