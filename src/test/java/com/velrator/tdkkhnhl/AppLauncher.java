/*
 * Drives the app inside Robolectric from JVM system properties and prints the resulting screen
 * state instead of asserting anything. Setting title or content takes the ProtocolActivity branch
 * and returns. Otherwise MainActivity is launched, and the run prints either the stored-consent
 * toast or the consent dialog's text, linked words and button labels, optionally followed by one
 * button press and its effects.
 */
package com.velrator.tdkkhnhl;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.TextView;

import com.velrator.tdkkhnhl.activity.MainActivity;
import com.velrator.tdkkhnhl.activity.ProtocolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: it asserts nothing. The host's launcher, which starts the app under Robolectric as
 * Android would and prints what the screen shows; its name keeps it out of the normal test run.
 * -Dpress=agree|refuse presses a dialog button; -Dtitle=... -Dcontent=... start ProtocolActivity
 * with those extras instead. See the README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() {
        String title = System.getProperty("title");
        String content = System.getProperty("content");
        // Either property alone selects this branch; the other one is passed on as a null extra.
        if (title != null || content != null) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProtocolActivity.class)
                    .putExtra("title", title)
                    .putExtra("content", content);
            ProtocolActivity page = Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
            System.out.println("ProtocolActivity");
            System.out.println("title:   " + ((TextView) page.findViewById(R.id.title)).getText());
            System.out.println("content: " + ((TextView) page.findViewById(R.id.content)).getText());
            return;
        }

        // setup() carries the activity through create, start and resume, so any dialog shown from
        // onCreate already exists when the next line looks for it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No showing dialog means consent was already stored, and the listener's toast is then the
        // only visible result.
        if (dialog == null || !dialog.isShowing()) {
            System.out.println("No dialog; toast: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        TextView text = dialog.findViewById(R.id.content);
        Spanned shown = (Spanned) text.getText();
        Button refuse = dialog.findViewById(R.id.refuse);
        Button agree = dialog.findViewById(R.id.agree);
        System.out.println("Consent dialog:\n" + shown.toString().trim());
        // Each clickable span is printed as the exact text it covers, which shows which words act
        // as links.
        for (ClickableSpan span : shown.getSpans(0, shown.length(), ClickableSpan.class)) {
            System.out.println("link: " + shown.subSequence(shown.getSpanStart(span), shown.getSpanEnd(span)));
        }
        System.out.println("buttons: [" + refuse.getText() + "] [" + agree.getText() + "]");

        String press = System.getProperty("press");
        if (press == null) {
            return;
        }
        // Any value other than refuse, including a misspelling, presses agree.
        Button button = "refuse".equals(press) ? refuse : agree;
        System.out.println("pressed: " + button.getText());
        button.performClick();
        // Runs the tasks queued on the main looper, so the dismissal, toast and finish caused by
        // the click are visible before they are printed.
        ShadowLooper.idleMainLooper();
        System.out.println("dialog showing: " + dialog.isShowing());
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("activity finishing: " + activity.isFinishing());
        System.out.println("privacy_agree: " + activity.getSharedPreferences("sp_privacy", Context.MODE_PRIVATE)
                .getBoolean("privacy_agree", false));
    }
}
