/*
 * Callback receiving the integer result of a StartTalkTask once it finishes.
 */
package com.mm.dss.live.task;

public interface StartTalkTask$StartTalkListener
{
    public void onStartTalkResult(int result);
}
