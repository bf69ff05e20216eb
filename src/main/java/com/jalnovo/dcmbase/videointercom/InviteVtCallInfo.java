package com.jalnovo.dcmbase.videointercom;

/**
 * A video-intercom call invitation.
 */
public class InviteVtCallInfo
{
}
