package up.sdk.ads;

/**
 * Lifecycle hooks that the ad wrappers call as an interstitial loads, appears, closes or is
 * clicked.
 */
public interface AdCallback {

    public void onLoadStarted();
    public void onLoadFailed(int errorCode);
    public void onLoaded();


    public void onDisplayed();
    public void onShown();
    public void onDismissed();

    public void onClicked();
}
