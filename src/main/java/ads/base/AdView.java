/*
 * Base ad object that holds the activity, view, listener and identifiers of one ad. Attach,
 * detach, destroy, show, load and hide are empty hooks for a subclass. Both constructors go
 * through init, which is final, so every subclass fills these fields the same way.
 */
package ads.base;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public class AdView {
    public Activity activity = null;
    public View view = null;
    public AdsListener listener = null;
    public Object extra = null;

    public String type = "";
    public String unitId = "";
    public String id = "";
    public String slot = "";

    public AdView(Activity activity, View view, AdsListener listener, String type, String code, String slot) {
        this.init(activity, view, listener, type, code, slot, 0, 0, 0, 0);
    }

    public AdView(Activity activity, View view, AdsListener listener, String type, String code, String slot, int x, int y, int width, int height) {
        this.init(activity, view, listener, type, code, slot, x, y, width, height);
    }

    public final void init(Activity activity, View view, AdsListener listener, String type, String code, String slot, int x, int y, int width, int height) {
        this.activity = activity;
        this.view = view;
        this.listener = listener;
        this.type = type;
        this.unitId = code;
        this.slot = slot;
        // The id joins unit and slot, so unitId "123" and slot "main" give "123:main".
        this.id = this.unitId + ":" + this.slot;
    }

    public void attach(FrameLayout container) {
    }

    public void detach(FrameLayout container) {
    }

    public void destroy() {
    }

    /**
     * Subclasses can keep any value here; this class never reads it.
     */
    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getType() {
        return this.type;
    }

    public void show() {
    }

    public void load() {
    }

    public void hide() {
    }
}
