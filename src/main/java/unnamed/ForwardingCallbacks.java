/*
 * Routes callbacks from a CallbackSource to four collaborators. Open and close go to the session
 * handler, load goes to the view model, playback start and completion go to the player controller,
 * and leave and payload go to the navigator. No method uses the source argument. Initialization,
 * activation, extras changes and both failure callbacks are accepted and do nothing.
 */
package unnamed;

import android.os.Bundle;

public final class ForwardingCallbacks extends CallbackStub {
    public final SessionHandler sessionHandler;

    public final ViewModel viewModel;

    public final PlayerController mediaPlayer;

    public final Navigator navigator;

    @Override
    public final void onLeave(CallbackSource source) {
        this.navigator.onLeave();
    }

    @Override
    public final void onInitialized(CallbackSource source) {
    }

    @Override
    public final void onActivated(CallbackSource source) {
    }

    @Override
    public final void onExtrasChanged(Bundle bundle) {
    }

    @Override
    public final void onOpened(CallbackSource source) {
        this.sessionHandler.onOpened();
    }

    @Override
    public final void onLoaded(CallbackSource source) {
        this.viewModel.onLoaded();
    }

    @Override
    public final void onPayload(CallbackSource source, CallbackPayload payload) {
        this.navigator.onPayload(payload);
    }

    @Override
    public final void onPlaybackCompleted(CallbackSource source) {
        this.mediaPlayer.onPlaybackCompleted();
    }

    @Override
    public final void onClosed(CallbackSource source) {
        this.sessionHandler.onClosed();
    }

    /**
     * The failure code is dropped, and no collaborator is told about init or load failures.
     */
    @Override
    public final void onInitFailed(CallbackSource source, int i) {
    }

    @Override
    public final void onLoadFailed(CallbackSource source, int i) {
    }

    @Override
    public final void onPlaybackStarted(CallbackSource source) {
        this.mediaPlayer.onPlaybackStarted();
    }

    /**
     * The owner argument is not kept. None of the four stored collaborators is null-checked, so a
     * null one fails only when its callback arrives.
     */
    public ForwardingCallbacks(CallbackOwner owner, SessionHandler sessionHandler, ViewModel viewModel, PlayerController mediaPlayer, Navigator navigator) {
        this.sessionHandler = sessionHandler;
        this.viewModel = viewModel;
        this.mediaPlayer = mediaPlayer;
        this.navigator = navigator;
    }
}
