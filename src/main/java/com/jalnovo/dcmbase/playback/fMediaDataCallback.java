/*
 * One invoke per chunk, with the decoder handle, media type and data type.
 */
package com.jalnovo.dcmbase.playback;

/**
 * Receives the media data of a stream, chunk by chunk.
 */
public interface fMediaDataCallback
{
	void invoke(int decoderhandle, int iMediaType, byte[] codeId, int iDataType, byte[] data);
}
