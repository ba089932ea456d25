/*
 * Builds a PrivacyDialog on a plain activity with a one-link document and checks where the title
 * links land in the rendered text.
 */
package com.velrator.tdkkhnhl.dialog;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.velrator.tdkkhnhl.R;
import com.velrator.tdkkhnhl.agreement.AgreementDocument;
import com.velrator.tdkkhnhl.agreement.AgreementLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {

    @Test
    public void linksEveryCopyOfTitleIncludingOneAtTextStart() {
        AgreementDocument doc = new AgreementDocument();
        // The rendered text is 《用户协议》说明。再读《用户协议》。, so the first copy starts at index 0 and the
        // second at 11, after six bracketed characters and five more.
        doc.setHtml("<p>《用户协议》说明。再读《用户协议》。</p>");
        doc.setLinks(Collections.singletonList(AgreementLink.userAgreement()));
        PrivacyDialog dialog = new PrivacyDialog.Builder()
                .setActivity(Robolectric.buildActivity(Activity.class).setup().get())
                .setContent(doc)
                .build();
        dialog.show();

        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.content)).getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        int[] starts = new int[spans.length];
        for (int i = 0; i < spans.length; i++) {
            starts[i] = text.getSpanStart(spans[i]);
        }
        // Sorting makes the comparison independent of the order in which getSpans returns the
        // spans.
        Arrays.sort(starts);
        assertArrayEquals(new int[]{0, 11}, starts);
    }
}
