/*
 * Turns the gp__gdpr text into two tappable links in a TextView through a single shared instance.
 * One link covers the terms string and the other covers the privacy string. When tapped, the spans
 * open the URLs held by the login configuration.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import app.R;
import app.login.config.LoginConfiguration;

import kotlin.text.StringsKt;

public final class LegalLinkHelper {
    public static final LegalLinkHelper Instance;

    private LegalLinkHelper() {
    }

    static {
        LegalLinkHelper legalLinkHelper = new LegalLinkHelper();
        Instance = legalLinkHelper;
    }

    public final void applyLegalLinks(Activity activity, TextView textView, LoginConfiguration config) {
        Context context;
        if (textView != null) {
            context = textView.getContext();
        } else {
            context = null;
        }
        if (textView != null) {
            // LinkMovementMethod lets the TextView pass taps on to the ClickableSpans attached
            // below.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        String termsOfService;
        if (context != null) {
            termsOfService = context.getString(R.string.gp__gdpr_term_of_service);
        } else {
            termsOfService = null;
        }
        String privacyPolicy;
        if (context != null) {
            privacyPolicy = context.getString(R.string.gp__gdpr_privacy_policy);
        } else {
            privacyPolicy = null;
        }
        // Both strings come from the view's context, so a null TextView leaves them null and the
        // method changes nothing.
        if (!(termsOfService == null || privacyPolicy == null)) {
            SpannableString spannableString = new SpannableString(context.getString(R.string.gp__gdpr, new Object[]{termsOfService, privacyPolicy}));
            // The first case-sensitive occurrence of each inserted string sets the span range. For
            // example, terms text of length 16 found at index 10 covers 10 to 26.
            int start = StringsKt.indexOf(spannableString, termsOfService, 0, false);
            spannableString.setSpan(new TermsClickableSpan(config, activity, context), start, start + termsOfService.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            start = StringsKt.indexOf(spannableString, privacyPolicy, 0, false);
            spannableString.setSpan(new PrivacyClickableSpan(config, activity, context), start, start + privacyPolicy.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(spannableString);
        }
    }

}
