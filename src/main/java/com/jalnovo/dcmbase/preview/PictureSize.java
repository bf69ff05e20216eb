/*
 * Width and height pair passed to Preview.GetPictureSize to receive the picture dimensions.
 */
package com.jalnovo.dcmbase.preview;

public class PictureSize
{
    public int mWidth;
    
    public int mHeight;
}
