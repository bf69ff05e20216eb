/*
 * Packs key-id and key-value pairs into one byte record each, joins the records into a Base64
 * string, and reads the activity's display size. Each pair is Base64-decoded, prefixed with a byte
 * of 1 and concatenated. encodeVictoryKeys gathers these records into one buffer and
 * Base64-encodes it as a single line.
 */
package com.android.dahua.dhplaymodule.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.android.business.entity.VictoryKey;
import com.android.dahua.dhcommon.utils.Base64Helper;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:编码相关的工具类
 */

public class EncodeUtils {
    private static final String TAG = "26499" + EncodeUtils.class.getSimpleName();

    private static float defaultValue = -1f;


    /**
     * 合并字符串为Base64编码，先合并再转码
     */
    public static String combineToBase64(String victoryInfoCount,String vaid) {
        // If either input is null or empty, the result is an empty string and no record is built.
        if (TextUtils.isEmpty(victoryInfoCount)||TextUtils.isEmpty(vaid)) {
            return "";
        }
        byte[] vicByte = Base64Helper.decode(victoryInfoCount);
        byte[] vaidByte = Base64Helper.decode(vaid);

        // Layout: byte 0 is 1, followed by the first decoded string and then the second. For
        // example, 3 and 2 decoded bytes give 6 bytes, with the first string at indexes 1 to 3 and
        // the second at 4 to 5.
        byte[] newBytes = new byte[vicByte.length + vaidByte.length + 1];
        newBytes[0] = 1;
        for (int i = 0; i < vicByte.length; i++) {
            newBytes[i + 1] = vicByte[i];
        }
        for (int i = 0; i < vaidByte.length; i++) {
            newBytes[vicByte.length + i + 1] = vaidByte[i];
        }
        // Line breaks the encoder may insert are removed, so the result is one line.
        return Base64Helper.encode(newBytes).replaceAll("\n", "");
    }

    /**
     * 合并字符串
     */
    public static byte[] combineToBytes(String victoryInfoCount,String vaid) {
        // Returns null rather than an empty array on empty input, which encodeVictoryKeys uses to
        // skip that key.
        if (TextUtils.isEmpty(victoryInfoCount)||TextUtils.isEmpty(vaid)) {
            return null;
        }
        byte[] vicByte = Base64Helper.decode(victoryInfoCount);
        byte[] vaidByte = Base64Helper.decode(vaid);

        byte[] newBytes = new byte[vicByte.length + vaidByte.length + 1];
        newBytes[0] = 1;
        for (int i = 0; i < vicByte.length; i++) {
            newBytes[i + 1] = vicByte[i];
        }
        for (int i = 0; i < vaidByte.length; i++) {
            newBytes[vicByte.length + i + 1] = vaidByte[i];
        }
        return newBytes;
    }

    /**
     * 胜利密钥列表编码
     */
    public static String encodeVictoryKeys(List<VictoryKey> victoryInfos) {

        List<byte[]> byteList = new ArrayList<byte[]>();

        int lenth = 0;

        // A key whose id or value is empty yields no record and adds nothing to the total length.
        for (VictoryKey info : victoryInfos) {
            byte[] bytes = combineToBytes(info.getVkId(), info.getVkValue());
            if(bytes != null){
                byteList.add(bytes);
                lenth += bytes.length;
            }
        }

        // Sized to the sum of the record lengths; when no key is usable, the buffer is empty and
        // the result encodes zero bytes.
        byte[] newBytes = new byte[lenth];

        for (int i = 0; i < byteList.size(); i++) {
            byte[] start = byteList.get(i);
            for (int j = 0; j < start.length; j++) {
                newBytes[i * 49 + j] = start[j];
            }
        }
        return Base64Helper.encode(newBytes).replaceAll("\n", "");
    }

    /**
     * activity 屏幕高
     */
    public static int getScreenHeight(Context context) {
        // The context is cast to Activity, so passing any other kind of context throws a
        // ClassCastException.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * activity 屏幕宽
     */
    public static int getScreenWidth(Context context) {
        // Has the same Activity requirement and returns the default display's width in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
