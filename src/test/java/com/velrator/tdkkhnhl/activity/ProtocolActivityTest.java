/*
 * Checks that ProtocolActivity fills its title from the title extra and renders the content extra
 * as HTML, and that absent or empty extras leave the layout's default texts.
 */
package com.velrator.tdkkhnhl.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.velrator.tdkkhnhl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {

    private static ProtocolActivity start(Intent intent) {
        return Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
    }

    private static String text(ProtocolActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTitleAndHtmlContentFromExtras() {
        Intent intent = new Intent()
                .putExtra("title", "用户协议")
                .putExtra("content", "<h2>条款</h2><p>第<b>一</b>条</p>");
        ProtocolActivity activity = start(intent);

        assertEquals("用户协议", text(activity, R.id.title));
        // Block tags become line breaks and inline tags vanish, so the h2 heading and the
        // paragraph yield 条款, a blank line, then 第一条; trim drops the trailing breaks.
        assertEquals("条款\n\n第一条", text(activity, R.id.content).trim());
    }

    @Test
    public void missingOrEmptyExtrasKeepLayoutDefaults() {
        Intent empty = new Intent().putExtra("title", "").putExtra("content", "");
        // A bare intent and one with empty strings must both be treated as having no value.
        for (Intent intent : new Intent[]{new Intent(), empty}) {
            ProtocolActivity activity = start(intent);
            assertEquals("协议", text(activity, R.id.title));
            assertEquals("暂无内容", text(activity, R.id.content));
        }
    }
}
