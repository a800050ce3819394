/*
 * Callback set through setJiliFailListener, run when a Jili ad fails.
 */
package com.dortera.mybasead;

public interface OnJiliFail {
    void onFail();
}
