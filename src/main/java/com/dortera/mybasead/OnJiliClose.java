/*
 * Callback set through setJiliCloseListener, run when a Jili ad closes.
 */
package com.dortera.mybasead;

public interface OnJiliClose {
    void onClose();
}
