/*
 * A plain holder: audio type, bits per sample and samples per second.
 */
package com.jalnovo.dcmbase.talkstream;

/**
 * Audio parameters of a talk.
 */
public class TalkParam
{
	public int audioType;
	public int bitsPerSam;
	public int samPerSec;
}
