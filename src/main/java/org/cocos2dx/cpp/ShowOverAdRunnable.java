package org.cocos2dx.cpp;

/**
 * Shows the over ad if it has finished loading.
 */
public class ShowOverAdRunnable implements Runnable {

    @Override
    public void run() {
        if (AdmobUtil.overAd.isLoaded()) {
            AdmobUtil.overAd.show();
        }
    }
}
