/*
 * Ad manager that performs no ad work. Nearly every setter and lifecycle call is empty, status
 * queries report not loading and not ready, and getters return null or an empty Bundle. Its only
 * state is the listener stored by setAdListener, which the static adListenerOf exposes. loadAd
 * logs an error saying the required services are missing or out of date, posts an
 * AdFailureNotifier built with this manager to the main handler, and returns false. Any failure
 * callback therefore arrives asynchronously, after loadAd has already returned.
 */
package unnamed;

import android.os.Bundle;

public final class NoOpAdManager extends AdManagerStub {
    public AdEventListener adListener;

    /**
     * Static accessor for the listener stored through setAdListener; it returns null until that
     * setter has been called.
     */
    public static AdEventListener adListenerOf(NoOpAdManager manager) {
        return manager.adListener;
    }

    @Override
    public final void setClickListener(ClickListener clickListener) {
    }

    @Override
    public final void setMetadataListener(MetadataListener metadataListener) {
    }

    @Override
    public final void setPaidEventListener(PaidEventListener paidEventListener) {
    }

    @Override
    public final Bundle getAdMetadata() {
        // Returns a new empty Bundle on each call, so no metadata is ever shared between callers.
        return new Bundle();
    }

    @Override
    public final void stopLoading() {
    }

    @Override
    public final void setManualImpressionsEnabled(boolean z) {
    }

    @Override
    public final void setVideoOptions(VideoOptions videoOptions) {
    }

    @Override
    public final void setAdSize(AdSizeInfo adSize) {
    }

    @Override
    public final void recordManualImpression() {
    }

    @Override
    public final void setAppEventListener(AppEventListener appEventListener) {
    }

    @Override
    public final void setImmersiveMode(boolean z) {
    }

    @Override
    public final void setRewardListener(RewardListener rewardListener) {
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final void setAdClosedListener(AdClosedListener adClosedListener) {
    }

    @Override
    public final void setUserId(String str) {
    }

    @Override
    public final void setCustomConfig(CustomConfig customConfig) {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void setPurchaseListener(PurchaseListener purchaseListener) {
    }

    @Override
    public final void setLoadCallback(LoadCallback loadCallback) {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void setCustomData(String str) {
    }

    @Override
    public final void setPlayStorePurchaseParams(PlayStorePurchaseListener purchaseListener, String str) {
    }

    @Override
    public final void showInterstitial() {
    }

    @Override
    public final void setCorrelationProvider(CorrelationProvider correlationProvider) {
    }

    @Override
    public final boolean isLoading() {
        // Always false, in line with loadAd never starting a load.
        return false;
    }

    @Override
    public final boolean loadAd(AdRequestData request) {
        Logger2.logError("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // Posting instead of calling directly means the notification runs later on the main
        // thread, after loadAd has returned false.
        UiHandlers.mainHandler.post(new AdFailureNotifier(this));
        return false;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final void setAdListener(AdEventListener listener) {
        // This is the only setter that keeps its argument; other classes read it back through
        // adListenerOf.
        this.adListener = listener;
    }

    @Override
    public final String getResponseId() {
        return null;
    }

    @Override
    public final ClickListener getClickListener() {
        return null;
    }

    @Override
    public final String getMediationAdapterClassName() {
        return null;
    }

    @Override
    public final String getAdUnitId() {
        return null;
    }

    @Override
    public final ObjectWrapper getAdFrame() {
        return null;
    }

    @Override
    public final AppEventListener getAppEventListener() {
        return null;
    }

    @Override
    public final VideoControllerHandle getVideoController() {
        return null;
    }

    @Override
    public final AdEventListener getAdListener() {
        return null;
    }
}
