package org.cocos2dx.cpp;

import android.os.Bundle;

import com.puzzleblock.cube.R;

import org.cocos2dx.lib.Cocos2dxActivity;

import up.sdk.ads.SdkManager;

/**
 * The game's activity: the SDK is set up first, then both ad networks start loading.
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity me;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = this;
        SdkManager.getInstance().setServerUrl(getString(R.string.upload_url)).init(getApplication());
        AdmobUtil.loadAd();
        InterstialFb.loadAd();
    }
}
