package com.android.dahua.localfilemodule.main.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.android.dahua.localfilemodule.R;
import com.android.business.entity.FileDataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享模块
 * <p/>
 * 1、只支持本地图片分享
 * 2、支持多种社交分享
 */
public class ShareHelper {

    /**
     * 分享本地文件
     */
    public static void share(Context context, List<FileDataInfo>
            fileDataInfoList) {
        if (null==fileDataInfoList||fileDataInfoList.size()==0) {
            Toast.makeText(context,R.string
                            .local_select_empty,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        for (FileDataInfo dataInfo : fileDataInfoList) {
            //只支持本地图片分享
            if (dataInfo.getItemType()== 1) {
                // Checking stops at the first item of type 1, so a mixed list sends nothing.
                Toast.makeText(context,R.string.local_only_photo_share_support,
                        Toast.LENGTH_SHORT).show();
                return;
            } 
            imageUris.add(Uri.parse("file://" + dataInfo.getStrFilePath()));// 添加分享内容
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        // The context must be an Activity, because the cast on the next line starts the chooser
        // for a result.
        shareIntent.setType("image/*");
        ((Activity)context).startActivityForResult(shareIntent, 4); // 分享
    }
}
