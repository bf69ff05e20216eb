/* Stand-in for the video player SDK interface IWindow: one cell of the play window. */
package com.android.dahua.dhplaycomponent.windowcomponent.listener;

public interface IWindow {
    void showRefreshBtn();

    void hideRefreshBtn();

    void showWaitProgress();

    void hideWaitProgress();
}
