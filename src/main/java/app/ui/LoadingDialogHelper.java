package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import app.R;

public final class LoadingDialogHelper {
    private Dialog loadingDialog;

    public final void dismissLoadingDialog() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Creates a new, non-cancelable dialog on every call. Calling it again first dismisses the
     * dialog it replaces, which could not be dismissed any more.
     */
    public final void showLoadingDialog(Activity activity, Integer layoutId) {
        dismissLoadingDialog();
        Dialog dialog = new Dialog(activity);
        // It must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        if (layoutId == null) {
            layoutId = Integer.valueOf(R.layout.gp__dialog_load);
        }
        dialog.setContentView(layoutId.intValue());
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background lets the layout's own shape show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        this.loadingDialog = dialog;
    }
}
