/*
 * Checks the first-launch consent flow end to end under Robolectric: the dialog and its linked
 * titles, what each button does to the stored flag, toast and activity, the skip when consent is
 * already stored, link taps, and the dialog's window size in each orientation. The helpers read
 * the latest dialog and the sp_privacy preference, which are the same file and key the launcher
 * prints.
 */
package com.velrator.tdkkhnhl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.WindowManager;
import android.widget.TextView;

import com.velrator.tdkkhnhl.R;
import com.velrator.tdkkhnhl.dialog.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Each title must appear in the dialog text inside 《》 and carry exactly one link.
     */
    private static final String[] TITLES = {"用户协议", "隐私政策", "第三方信息共享清单"};

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static PrivacyDialog dialog() {
        return (PrivacyDialog) ShadowDialog.getLatestDialog();
    }

    private static TextView content(PrivacyDialog dialog) {
        return dialog.findViewById(R.id.content);
    }

    private static ClickableSpan linkOf(PrivacyDialog dialog, String title) {
        Spanned text = (Spanned) content(dialog).getText();
        // Adding the bracket characters builds the search string, so for 用户协议 the span range runs
        // from the opening 《 through the closing 》, which is the title length plus two.
        int start = text.toString().indexOf('《' + title + '》');
        ClickableSpan[] spans = text.getSpans(start, start + title.length() + 2, ClickableSpan.class);
        assertEquals(title, 1, spans.length);
        return spans[0];
    }

    private static boolean agreed(Activity activity) {
        return activity.getSharedPreferences("sp_privacy", Context.MODE_PRIVATE).getBoolean("privacy_agree", false);
    }

    @Test
    public void firstStartShowsConsentDialogWithLinkedTitles() {
        start();
        PrivacyDialog dialog = dialog();
        assertTrue(dialog.isShowing());
        assertTrue(content(dialog).getText().toString().contains("服务协议和隐私政策"));
        for (String title : TITLES) {
            linkOf(dialog, title);
        }
    }

    @Test
    public void agreeStoresFlagAndRunsListener() {
        MainActivity activity = start();
        dialog().findViewById(R.id.agree).performClick();

        // dialog() still returns the same dialog after dismissal, so isShowing reports the state
        // after the click.
        assertFalse(dialog().isShowing());
        assertTrue(agreed(activity));
        assertEquals("已同意", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refuseFinishesActivityWithoutFlag() {
        MainActivity activity = start();
        dialog().findViewById(R.id.refuse).performClick();

        assertFalse(dialog().isShowing());
        assertTrue(activity.isFinishing());
        assertFalse(agreed(activity));
        // No toast proves that the agree listener never ran.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storedFlagSkipsDialog() {
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_privacy", Context.MODE_PRIVATE)
                .edit().putBoolean("privacy_agree", true).commit();
        start();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("已同意", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapOnTitleOpensAgreementUrl() {
        MainActivity activity = start();
        for (String title : TITLES) {
            linkOf(dialog(), title).onClick(content(dialog()));
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the activity started by that title's tap.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("https://docs.example/s/agreement", intent.getDataString());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port")
    public void portraitDialogIsFourFifthsWideAndThreeFifthsHigh() {
        start();
        WindowManager.LayoutParams params = dialog().getWindow().getAttributes();
        // At 360 by 640 dp, 288 is four fifths of the width and 384 is three fifths of the height.
        assertEquals(288, params.width);
        assertEquals(384, params.height);
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void landscapeDialogIsSizedFromDisplayHeight() {
        start();
        WindowManager.LayoutParams params = dialog().getWindow().getAttributes();
        // At 640 by 360 dp, both sizes follow the 360 dp height: 288 is four fifths of it and 324
        // is nine tenths, so the dialog stays much narrower than the screen.
        assertEquals(288, params.width);
        assertEquals(324, params.height);
    }
}
