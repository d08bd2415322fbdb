/*
 * Full-screen privacy prompt shown as a PopupWindow over an activity, plus static helpers that
 * store and read the user's consent. Pressing the agree button writes {"agreed":true} to a file in
 * the app's internal files directory and closes the popup. isPrivacyAgreed later answers from that
 * file alone. The file is the only shared state, so savePrivacy and loadPrivacy must build the
 * same path.
 */
package privacy;

import android.app.Activity;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

import com.velvono.sudoku.mz.R;

public class AdGate extends PopupWindow {
    public Activity activity = null;

    /**
     * This path is appended to getFilesDir(), so the record lives in app-private storage inside a
     * "gs" subdirectory.
     */
    public static String PRIVACY_FILE_PATH = "/gs/_meizu_cn_privacy.sav";

    public AdGate(Activity anchor) {
        super();
        // Being focusable lets the popup take input focus from the activity window beneath it.
        setFocusable(true);

        this.activity = anchor;

        // inflate layout
        LayoutInflater inflater = (LayoutInflater) anchor.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.privacy_prompt, null);

        setContentView(popupView);

        // set size
        Point size = new Point();
        // The popup is sized to the display reported by the window manager so the prompt covers
        // the screen.
        anchor.getWindowManager().getDefaultDisplay().getSize(size);
        setWidth(size.x);
        setHeight(size.y);

        // set click
        Button okBtn = popupView.findViewById(R.id.privacy_agree);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save failures are swallowed and the popup closes anyway. When no file gets
                // written, isPrivacyAgreed stays false.
                try {
                    JSONObject agreeInfo = new JSONObject();
                    agreeInfo.put("agreed", true);

                    savePrivacy(AdGate.this.activity, agreeInfo);
                } catch (Exception e) {}
                AdGate.this.dismiss();
            }
        });
    }

    public static void savePrivacy(Activity activity, JSONObject privacyInfo) {
        String content = privacyInfo.toString();
        String dirPath = activity.getFilesDir().getAbsolutePath();
        String filePath = dirPath + PRIVACY_FILE_PATH;
        File file = new File(filePath);

        FileOutputStream fos = null;
        BufferedOutputStream bos = null;

        try {
            // The first save creates the "gs" directory and the file. Later saves replace the
            // whole content, since FileOutputStream truncates by default.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }

            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);

            bos.write(content.getBytes());

            bos.close();
            fos.close();
        } catch (Exception e) {
            // ignore
        } finally {
            // The finally block closes the streams so they are released even when the write
            // throws.
            try {
                if (bos != null) {
                    bos.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Returns true whenever the file exists and parses as a JSON object; the "agreed" value itself
     * is not checked.
     */
    public static boolean isPrivacyAgreed(Activity activity) {
        JSONObject privacy = loadPrivacy(activity);
        return privacy != null;
    }

    /**
     * Returns null when the file is missing, cannot be read or is not valid JSON, so callers treat
     * every failure as no consent.
     */
    public static JSONObject loadPrivacy(Activity activity) {
        String dirPath = activity.getFilesDir().getAbsolutePath();
        String filePath = dirPath + PRIVACY_FILE_PATH;
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }

        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        StringBuilder stringBuilder = new StringBuilder();

        try {
            fis = new FileInputStream(file);
            isr = new InputStreamReader(fis);
            br = new BufferedReader(isr);

            String line = br.readLine();
            // Lines are rejoined with "\n" between them but none after the last, so a file holding
            // "a\nb\n" reads back as "a\nb".
            while (line != null) {
                stringBuilder.append(line);
                line = br.readLine();
                if (line != null) {
                    stringBuilder.append("\n");
                }
            }

            br.close();
            isr.close();
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {

            }
        }

        try {
            String content = stringBuilder.toString();
            JSONObject newJson = new JSONObject(content);

            return newJson;
        } catch (Exception e) {
            // ignore
            return null;
        }
    }

    public void togglePopup(View parent) {
        // Each call flips the state: the first shows the popup at the window's top-left corner
        // with zero offset, and the next dismisses it.
        if (!isShowing()) {
            showAtLocation(parent, Gravity.TOP | Gravity.START, 0, 0);
        } else {
            dismiss();
        }
    }
}
