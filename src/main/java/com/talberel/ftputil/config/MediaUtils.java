/*
 * Media helpers: two fixed directories under external storage for video and pictures, a
 * downsampling factor for bitmap decoding, and a regex search for the start position of the n-th
 * match.
 */
package com.talberel.ftputil.config;

import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaUtils {

    public static final String videoDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "gDSS/ftp/video";
    public static final String picDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "gDSS/ftp/pic";

    /**
     * Takes the larger of the rounded-up width and height ratios, so the decoded image fits inside
     * the target box. For example, 4000x3000 into 1000x1000 gives ratios 4 and 3 and returns 4. A
     * non-positive target, or an image already within it, returns 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, float dstWidth, float dstHeight) {
        int inSampleSize = 1;
        if (dstWidth <= 0 || dstHeight <= 0)
            return inSampleSize;
        int widthRatio = (int) Math.ceil(options.outWidth / dstWidth);
        int heightRatio = (int) Math.ceil(options.outHeight / dstHeight);
        if (widthRatio > 1 || heightRatio > 1) {
            if (heightRatio > widthRatio)
                inSampleSize = heightRatio;
            else
                inSampleSize = widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Returns the start index of the n-th match of the given pattern in str.
     */
    public static int indexOfNthMatch(String str, int n, String targatStr) {
        Pattern slashPattern = Pattern.compile(targatStr);
        Matcher slashMatcher = slashPattern.matcher(str);
        int count = 0;
        while (slashMatcher.find() && ++count != n) ;
        return slashMatcher.start();
    }
}
