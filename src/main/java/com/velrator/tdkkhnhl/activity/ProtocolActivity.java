/*
 * Shows a title and an HTML body taken from the launching Intent's extras, drawn full-screen under
 * a transparent status bar. onCreate applies the window flags before inflating the layout. It then
 * copies the "title" and "content" strings into the two TextViews, rendering the content through
 * Html.fromHtml so that its tags become styled text.
 */
package com.velrator.tdkkhnhl.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velrator.tdkkhnhl.R;

public class ProtocolActivity extends Activity {

    private void setFullscreen() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // These layout flags let the content extend under the status bar while keeping the insets
        // stable, so the transparent bar set below shows the layout behind it.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        if (getActionBar() != null) {
            getActionBar().hide();
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullscreen();
        setContentView(R.layout.acticity_agreement_layout);
        // layout控件
        TextView titleTv = findViewById(R.id.title);
        TextView contentTv = findViewById(R.id.content);
        // Intent存放的数据
        Bundle bundle = getIntent().getExtras();
        // Both stay null when the Intent has no extras, and the empty checks below then leave the
        // layout's own text in place.
        String title = null;
        String content = null;
        if (bundle != null) {
            title = bundle.getString("title");
            content = bundle.getString("content");
        }
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentTv.setText(Html.fromHtml(content));
        }
    }

}
