/*
 * Shows a non-cancelable consent dialog over an Activity. It renders an AgreementDocument's HTML,
 * turns each 《title》 mention of the document's links into a tappable span, and offers refuse and
 * agree buttons. Builder hands the activity, document and listener to the private constructor.
 * onCreate, which super.show() runs on first show, inflates and fills the layout, and show() then
 * sizes the window. Agreeing writes "privacy_agree" in "sp_privacy" and calls the listener;
 * refusing finishes the activity.
 */
package com.velrator.tdkkhnhl.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.velrator.tdkkhnhl.R;
import com.velrator.tdkkhnhl.agreement.AgreementDocument;
import com.velrator.tdkkhnhl.agreement.AgreementLink;
import com.velrator.tdkkhnhl.agreement.OnAgreeListener;

public class PrivacyDialog extends AlertDialog {
    private final Activity activity;
    private final AgreementDocument content;

    private final OnAgreeListener agreeListener;

    private PrivacyDialog(Builder builder) {
        super(builder.activity);
        this.activity = builder.activity;
        this.content = builder.content;
        this.agreeListener = builder.listener;
    }

    private void setupContent() {
        TextView textView = findViewById(R.id.content);
        // linkTitles searches the plain text of this Spanned, so span offsets line up with the
        // rendered text rather than with the HTML source.
        Spanned html = Html.fromHtml(content.getHtml());
        textView.setText(html);
        // Copying into a SpannableString keeps the styling spans from fromHtml and allows click
        // spans to be added on top.
        SpannableString ss = new SpannableString(html);
        for (AgreementLink link : content.getLinks()) {
            linkTitles(ss, link);
        }
        // LinkMovementMethod makes ClickableSpans respond to taps, and the transparent highlight
        // hides the colored flash on press.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setText(ss);
    }

    //为标题设置链接
    private void linkTitles(SpannableString ss, AgreementLink link) {
        // Searches for the title inside 《》; for example, the title 用户协议 becomes 《用户协议》, and a
        // mention without brackets is left plain.
        String key = '《' + link.getTitle() + '》';
        int start;
        String raw = ss.toString();

        String url = "https://docs.example/s/agreement";
        start = raw.indexOf(key);
        // Links every occurrence: each search resumes after the previous match, so a title cited
        // twice gets two spans, and the loop ends when indexOf returns -1.
        while (start >= 0) {

            ClickableSpan span = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    // ACTION_VIEW hands the address to whichever installed app handles it, and
                    // startActivity throws ActivityNotFoundException if none does.
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url)); // url为你要链接的地址
                    activity.startActivity(intent);
                }
            };
            // INCLUSIVE_EXCLUSIVE extends the span over text inserted at its start but not at its
            // end.
            ss.setSpan(span, start, start + key.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            start = raw.indexOf(key, start + key.length());
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_layout);
        // Back presses and outside taps cannot dismiss the dialog, so the user must pick a button.
        setCancelable(false);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final Button refuseBtn = findViewById(R.id.refuse);
        final Button agreeBtn = findViewById(R.id.agree);
        refuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Refusing closes the host activity without recording any choice, so the dialog
                // comes back on the next ensureAgreed.
                activity.finish();
            }
        });
        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // This is the same preferences file and key that AgreementManager.ensureAgreed
                // reads.
                activity.getSharedPreferences("sp_privacy", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("privacy_agree", true)
                        .apply();
                // The listener is optional in Builder, so it may be null here.
                if (agreeListener != null) {
                    agreeListener.onAgreed();
                }
            }
        });

        // Must run after setContentView, since it looks up R.id.content in this layout.
        setupContent();
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // In portrait the size follows the screen, so a 1080x2340 display gives 864x1404. In
        // landscape both sizes use the height, so a screen 1080 high gives a window 864 wide and
        // 972 tall.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            // 设置宽高
            layoutParams.width = (int) (display.getWidth() * 0.8);
            layoutParams.height = (int) (display.getHeight() * 0.6);

        } else {

            // 设置宽高
            layoutParams.width = (int) (display.getHeight() * 0.8);
            layoutParams.height = (int) (display.getHeight() * 0.9);

        }
        window.setAttributes(layoutParams);
        // Clearing ALT_FOCUSABLE_IM lets views inside the dialog bring up the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

    }

    /**
     * build() checks nothing: setActivity and setContent are required, and content needs a
     * non-null html and links.
     */
    public static final class Builder {
        private Activity activity;
        private OnAgreeListener listener;
        private AgreementDocument content;

        public PrivacyDialog.Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public PrivacyDialog.Builder setListener(OnAgreeListener listener) {
            this.listener = listener;
            return this;
        }

        public PrivacyDialog.Builder setContent(AgreementDocument content) {
            this.content = content;
            return this;
        }

        public PrivacyDialog build() {
            return new PrivacyDialog(this);
        }
    }
}
