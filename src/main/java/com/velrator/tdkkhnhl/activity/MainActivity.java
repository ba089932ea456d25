/*
 * Runs the consent gate on every creation and shows a short confirmation toast once
 * AgreementManager reports agreement: right away when consent is already stored, or after the user
 * presses agree in the dialog.
 */
package com.velrator.tdkkhnhl.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.velrator.tdkkhnhl.agreement.AgreementManager;
import com.velrator.tdkkhnhl.agreement.OnAgreeListener;

/**
 * Launcher activity: runs the consent gate, which shows PrivacyDialog until the user agrees.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AgreementManager(this).ensureAgreed(new OnAgreeListener() {
            @Override
            public void onAgreed() {
                Toast.makeText(MainActivity.this, "已同意", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
