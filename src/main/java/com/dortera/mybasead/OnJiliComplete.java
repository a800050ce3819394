/*
 * Callback set through setJiliCompleteListener, run when a Jili ad completes.
 */
package com.dortera.mybasead;

public interface OnJiliComplete {
    void onComplete();
}
