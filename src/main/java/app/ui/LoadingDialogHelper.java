package app.ui;

import android.app.Activity;
import android.app.Dialog;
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
    public final void showLoadingDialog(Activity activity, Integer num) {
        dismissLoadingDialog();
        Dialog dialog = new Dialog(activity);
        // Feature 1 is FEATURE_NO_TITLE, and it must be requested before setContentView.
        dialog.requestWindowFeature(1);
        dialog.setCancelable(false);
        if (num == null) {
            num = Integer.valueOf(R.layout.gp__dialog_load);
        }
        dialog.setContentView(num.intValue());
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background lets the layout's own shape show.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        this.loadingDialog = dialog;
    }
}
