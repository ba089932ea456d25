/*
 * Gates use of the app behind privacy consent. ensureAgreed first reads a stored flag and calls
 * the listener at once when the flag is set. Otherwise it runs a simulated request for the "first"
 * document and shows the result in a PrivacyDialog on the UI thread. The flag lives in the
 * "sp_privacy" preferences under "privacy_agree", the same pair that PrivacyDialog's agree button
 * writes, so the popup keeps appearing until the user accepts once.
 */
package com.velrator.tdkkhnhl.agreement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.velrator.tdkkhnhl.dialog.PrivacyDialog;

import java.util.Random;

public class AgreementManager {
    private final Activity activity;

    public AgreementManager(Activity activity) {

        this.activity = activity;
    }


    /**
     * With retry set, shows a non-cancelable alert whose only button calls requestProtocol again
     * with retry still on, so failures repeat until a request succeeds. Without retry, it reports
     * code -1 to the callback.
     */
    private void notifyFailure(final AgreementCallback callback, final String message, boolean retry) {
        if (retry) {
            // An AlertDialog must be built and shown on the UI thread. runOnUiThread posts the
            // work there when called from another thread and runs it at once when already on it.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                            .setTitle("请重试")
                            .setMessage(message)
                            .setCancelable(false)
                            .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestProtocol(callback, true);
                                }
                            })
                            .show();
                }
            });
        } else {
            callback.onFailed(-1, message);
        }
    }

    //模拟网络请求
    private void requestProtocol(AgreementCallback callback, boolean retry) {
        Random random = new Random();
        String errMsg = "协议请求失败";
        // nextInt(1) draws from 0 up to but not including 1, so ret is 0 and case 0 delivers the
        // document for the callback's key.
        int ret = random.nextInt(1);
        switch (ret) {
            case 0:
                // ofKey returns null for an unknown key, and that null is passed on unchanged.
                callback.onContentReady(AgreementDocument.ofKey(callback.getContentKey()));
                break;
            case 1:
                if (retry) {
                    notifyFailure(callback, errMsg, true);
                } else {
                    callback.onFailed(ret, errMsg);
                }
                break;
            case 2:
                callback.onAccepted();
                break;
            default:
                errMsg = "未知错误";
                callback.onFailed(ret, errMsg);
                break;
        }
    }


    public void ensureAgreed(final OnAgreeListener listener) {
        // This must be the same file and key that PrivacyDialog writes on agree, or consent would
        // not be remembered between launches.
        SharedPreferences sp = activity.getSharedPreferences("sp_privacy", Context.MODE_PRIVATE);
        if (sp.getBoolean("privacy_agree", false)) {
            listener.onAgreed();
            return;
        }
        requestProtocol(new AgreementCallback() {
            @Override
            public void onAccepted() {
                // Consent is stored before the listener is notified, so a listener that calls
                // ensureAgreed again returns at once.
                activity.getSharedPreferences("sp_privacy", Context.MODE_PRIVATE).edit().putBoolean("privacy_agree", true)
                        .apply();
                listener.onAgreed();
            }

            @Override
            public void onFailed(int code, String message) {

            }

            @Override
            public void onContentReady(final AgreementDocument document) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new PrivacyDialog.Builder()
                                .setActivity(activity)
                                .setContent(document)
                                .setListener(listener)
                                .build()
                                .show();
                    }
                });
            }

            @Override
            public String getContentKey() {
                // Asks for the popup document, the only one built with links.
                return "first";
            }
        }, true);


    }

}
