/*
 * Styles one span of text as a white link without underline. When tapped, it opens the terms of
 * service URL from a login configuration.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.login.config.LoginConfiguration;

public final class TermsClickableSpan extends ClickableSpan {
    final LoginConfiguration config;
    final Activity activity;
    final Context context;

    TermsClickableSpan(LoginConfiguration config, Activity activity, Context context) {
        this.config = config;
        this.activity = activity;
        this.context = context;
    }

    /**
     * The URL is read when tapped rather than at construction, and a null configuration, URL or
     * activity leaves the tap without effect.
     */
    public void onClick(View view) {
        LoginConfiguration loginConfiguration = this.config;
        String url;
        if (loginConfiguration != null) {
            url = loginConfiguration.getGdprTermOfServiceUrl();
        } else {
            url = null;
        }
        if (url != null) {
            Activity activity = this.activity;
            if (activity != null) {
                // ACTION_VIEW lets the system pick an activity that can display the parsed URL.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        }
    }

    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setColor(ContextCompat.getColor(this.context, android.R.color.white));
        textPaint.setUnderlineText(false);
    }
}
