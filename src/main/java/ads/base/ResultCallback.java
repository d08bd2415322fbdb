/*
 * Reports a success flag, either alone or with a JSON object of result data.
 */
package ads.base;

import org.json.JSONObject;

public interface ResultCallback {
    void onResult(boolean succ);
    void onResultWithData(boolean succ, JSONObject info);
}
