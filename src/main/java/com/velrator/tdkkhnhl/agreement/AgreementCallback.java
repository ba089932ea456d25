/*
 * Receives the outcome of one agreement request: acceptance, a failure with a code, or a loaded
 * document for the key the callback itself supplies.
 */
package com.velrator.tdkkhnhl.agreement;

public interface AgreementCallback {
    void onAccepted();

    void onFailed(int errCode, String message);

    void onContentReady(AgreementDocument content);
    String getContentKey();

}
