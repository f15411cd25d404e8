package org.cocos2dx.cpp;

/**
 * Shows the start ad if it has finished loading.
 */
public class ShowStartAdRunnable implements Runnable {

    @Override
    public void run() {
        if (AdmobUtil.startAd.isLoaded()) {
            AdmobUtil.startAd.show();
        }
    }
}
