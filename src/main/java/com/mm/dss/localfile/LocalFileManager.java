/*
 * Keeps a process-wide index of snapshot photos and recorded videos on external storage, and
 * builds file paths for new snapshots and recordings. updateData rescans three photo folders and
 * three video folders into in-memory lists: the current DCIM ones plus two older locations. It
 * derives each video's thumbnail path by swapping the .dav extension for .jpg. Callers read the
 * lists directly, map selection bitsets onto them by index, and delete through the manager so the
 * lists and the files on disk stay in step.
 */
package com.mm.dss.localfile;

import android.os.Environment;

import com.mm.dss.util.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Date;

public class LocalFileManager
{
    private static LocalFileManager instance;
    
    /**
     * Lazily creates the single shared instance; synchronized so two threads cannot each build
     * one.
     */
    public static synchronized LocalFileManager get()
    {
        if(instance==null)
        {
            instance=new LocalFileManager();
        }
        return instance;
    }
    
    public static final String PHOTO_END=".jpg";
    /**
     * Recordings use .dav, and a video's thumbnail is the same path ending in .jpg;
     * createRecordPath, updateData and both video delete methods rely on this pairing.
     */
    public static final String VIDEO_END=".dav";
    
    public static final String SDCARD=Environment.getExternalStorageDirectory().getPath();
    public static final String IMAGE_PATH_OLDER=SDCARD+"/snapshot/";
    public static final String VIDEO_PATH_OLDER=SDCARD+"/snapshot/video/";
    
    public static final String IMAGE_PATH_OLD=SDCARD+"/gDSS/Pictures/";
    public static final String VIDEO_PATH_OLD=SDCARD+"/gDSS/Records/";
    
    public static final String DCIM=Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM).getPath();
    public static final String IMAGE_PATH=DCIM+"/Pictures/";
    public static final String VIDEO_PATH=DCIM+"/Records/";
    public static final String MP4_PATH=DCIM+"/examplecorp/";
    public static final String FACE_PATH=DCIM+"/facedetect";
    
    /**
     * The getters return these lists themselves, so callers see later rescans and deletions, and
     * selection bits refer to indexes in them.
     */
    private ArrayList<String> mPhotoPaths=new ArrayList<String>();
    private ArrayList<String> mVideoPaths=new ArrayList<String>();
    private ArrayList<String> mVideoThumbs=new ArrayList<String>();
    
    public void updateData()
    {
        // Clearing first makes each call a full rescan rather than an append; folder order sets
        // list order, with the current folder first.
        mPhotoPaths.clear();
        mVideoPaths.clear();
        mVideoThumbs.clear();
        
        FileUtils.getFilePath(IMAGE_PATH,mPhotoPaths,PHOTO_END);
        FileUtils.getFilePath(IMAGE_PATH_OLDER,mPhotoPaths,PHOTO_END);
        FileUtils.getFilePath(IMAGE_PATH_OLD,mPhotoPaths,PHOTO_END);
        
        FileUtils.getFilePath(VIDEO_PATH,mVideoPaths,VIDEO_END);
        FileUtils.getFilePath(VIDEO_PATH_OLDER,mVideoPaths,VIDEO_END);
        FileUtils.getFilePath(VIDEO_PATH_OLD,mVideoPaths,VIDEO_END);
        
        for(String path:mVideoPaths)
        {
            // String.replace swaps every occurrence of .dav in the path, not only the suffix.
            mVideoThumbs.add(path.replace(VIDEO_END,PHOTO_END));
        }
    }
    
    public ArrayList<String> getVideoThumbPaths()
    {
        return mVideoThumbs;
    }
    
    public ArrayList<String> getPhotoPaths()
    {
        return mPhotoPaths;
    }
    
    public ArrayList<String> getVideoPaths()
    {
        return mVideoPaths;
    }
    
    public ArrayList<String> getSelectedPhotos(BitSet states)
    {
        // BitSet.size() is the allocated bit capacity, a multiple of 64, not the number of set
        // bits, so this only catches a bitset smaller than the list.
        if(states.size()<mPhotoPaths.size())
        {
            throw new IllegalStateException("exception compare selected state size & path list size");
        }
        ArrayList<String> path=new ArrayList<String>();
        // Walks from the end, so the result is in reverse index order: bits {0,2} over three paths
        // give [p2, p0].
        for(int i=mPhotoPaths.size()-1;i>=0;i--)
        {
            if(states.get(i))
            {
                path.add(mPhotoPaths.get(i));
            }
        }
        return path;
    }
    
    public ArrayList<String> getSelectedVideos(BitSet states)
    {
        if(states.size()<mVideoPaths.size())
        {
            throw new IllegalStateException("exception compare selected state size & path list size");
        }
        ArrayList<String> path=new ArrayList<String>();
        // Same reverse-order mapping as getSelectedPhotos, applied to the video list.
        for(int i=mVideoPaths.size()-1;i>=0;i--)
        {
            if(states.get(i))
            {
                path.add(mVideoPaths.get(i));
            }
        }
        return path;
    }
    
    public void deleteVideos(ArrayList<String> paths)
    {
        for(String path:paths)
        {
            File videoFile=new File(path);
            File photoFile=new File(path.replace(VIDEO_END,PHOTO_END));
            // List entries are removed even when the file is already gone, unlike in deletePhotos.
            mVideoPaths.remove(path);
            mVideoThumbs.remove(path.replace(VIDEO_END,PHOTO_END));
            if(videoFile.exists())
            {
                videoFile.delete();
            }
            if(photoFile.exists())
            {
                photoFile.delete();
            }
        }
    }
    
    public void deleteVideo(String path)
    {
    	File videoFile=new File(path);
        File photoFile=new File(path.replace(VIDEO_END,PHOTO_END));
        mVideoPaths.remove(path);
        mVideoThumbs.remove(path.replace(VIDEO_END,PHOTO_END));
        if(videoFile.exists())
        {
            videoFile.delete();
        }
        if(photoFile.exists())
        {
            photoFile.delete();
        }
    }
    
    public void exportVideos(BitSet states)
    {
        
    }
    
    public void deletePhotos(ArrayList<String> paths)
    {
        for(String path:paths)
        {
            File file=new File(path);
            if(file.exists())
            {
                // A photo leaves the list only if its file still existed; a missing file stays
                // listed until the next updateData.
                mPhotoPaths.remove(path);
                file.delete();
            }
        }
    }
    
    public static String createSnapPath()
    {
        // Uses a timestamp down to the second, e.g. a snapshot taken at 14:03:07 gets a name
        // ending in 140307.jpg; two snapshots in the same second get the same name.
        return IMAGE_PATH+new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                +PHOTO_END;
    }
    
    public static String createFacePath(){
    	// The name is fixed, so each face snapshot replaces the previous one.
    	return FACE_PATH+"/head_detect_pic"+PHOTO_END;
    }
    
    public static String[] createRecordPath()
    {
        // One timestamp feeds both entries, so the video [0] and its thumbnail [1] share a base
        // name and the .dav-to-.jpg mapping finds the thumbnail.
        String date=new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String[] paths=new String[2];
        paths[0]=VIDEO_PATH+date+VIDEO_END;
        paths[1]=VIDEO_PATH+date+PHOTO_END;
        return paths;
    }
}
