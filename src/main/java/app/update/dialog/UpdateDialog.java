/*
 * Shows an update prompt built from UpdateInfo's HTML message and forwards the positive button and
 * cancellation to a Callback set later through setListener.
 */
package app.update.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.WindowManager;

import com.meizu.gamesdk.update.model.UpdateInfo;

import app.update.config.Constants;

public final class UpdateDialog{

    public interface Callback {
        void confirm();

        void cancel();
    }

    private AlertDialog dialog;
    /**
     * Read only when the user acts, so setListener can be called after show; while it is null,
     * both actions do nothing.
     */
    private Callback listener;

    /**
     * Colors the positive button when the dialog is shown, because AlertDialog creates its buttons
     * only at show time.
     */
    private static final class ButtonColorListener implements DialogInterface.OnShowListener {
        @Override
        public final void onShow(DialogInterface dialogInterface) {
            ((AlertDialog)dialogInterface).getButton(AlertDialog.BUTTON1).setTextColor(Constants.buttonTextColor);
        }
    }

    public UpdateDialog(Context context,UpdateInfo updateInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle("游戏应用升级").setMessage(Html.fromHtml(updateInfo.message))
                .setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                if(listener != null){
                    listener.confirm();
                }
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialogInterface) {
                if(listener != null){
                    listener.cancel();
                }
            }
        });
        this.dialog = builder.create();
        this.dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        this.dialog.setOnShowListener(new ButtonColorListener());
    }

    public final void show() {
        this.dialog.show();
    }

    public final void setListener(Callback listener) {
        this.listener = listener;
    }
}
