package com.velrator.tdkkhnhl.agreement;

/**
 * 监听器
 * callback
 */
public interface OnAgreeListener {
    /**
     * agree callback
     */
    void onAgreed();
}
