/*
 * A lazily created singleton forwards each ad call to one of three mediations that init stores.
 * init must come before any load, show or ready call, because the three fields start null. Each
 * distinct mediation is started once with the activity, even when it serves more than one role.
 */
package com.dortera.mybasead;

import android.app.Activity;

import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * Hands each ad role (Jili, Chapin, banner) to the mediation given for it in init.
 */
public class MyADManager {
    private MyBaseADMediation jili;
    private MyBaseADMediation chapin;
    private MyBaseADMediation banner;
    private static MyADManager _instance;
    public static MyADManager getInstance()
    {
        if(_instance==null)
        {
            synchronized (MyADManager.class){
                if(_instance==null)
                {
                    _instance = new MyADManager();
                }
            }
        }

        return _instance;
    }

    public void init(Activity activity, MyBaseADMediation jili, MyBaseADMediation chapin, MyBaseADMediation banner)
    {
        this.jili = jili;
        this.chapin = chapin;
        this.banner = banner;
        // A mediation that serves several roles is initialised once.
        for (MyBaseADMediation mediation : new LinkedHashSet<>(Arrays.asList(jili, chapin, banner))) {
            mediation.init(activity);
        }
    }

    public void loadJili() {
        jili.loadJili();
    }

    public void showJili() {
        jili.showJili();
    }

    /**
     * Readiness is asked of the jili mediation alone, whatever the other roles hold.
     */
    public boolean isJiliReady() {
        return jili.isJiliReady();
    }

    public void loadChapin() {
        chapin.loadChapin();
    }

    public void showChapin() {
        chapin.showChapin();
    }

    public boolean isChapinReady() {
        return chapin.isChapinReady();
    }

    public void showBanner() {
        banner.showBanner();
    }
}
