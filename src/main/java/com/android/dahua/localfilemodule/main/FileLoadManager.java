/*
 * Scans a photo folder and a video folder on a background AsyncTask and builds a FileDataInfo for
 * each accepted file. It sorts the items by modification time and gives each calendar day its own
 * header id. The list goes to every registered listener on the main thread. Root paths and the
 * sort flag must be set before loadFiles, because the task reads them while it runs.
 */
package com.android.dahua.localfilemodule.main;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.android.business.entity.FileDataInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class FileLoadManager {

    private static final String TAG = FileLoadManager.class.getSimpleName();
    /**
     * Duplicates are ignored on add, and listeners are called in the order added.
     */
    private List<OnLoadLocalFileListener> mListeners = new ArrayList<>();
    private String photoRootPath;
    private String videoRootPath;
    /**
     * Both patterns are fixed width and zero padded, so comparing the strings as text orders them
     * by time.
     */
    private SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy.MM.dd");
    private SimpleDateFormat dataFormat2 = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    /**
     * Replaced on each task run and returned as that run's result.
     */
    private  ArrayList<FileDataInfo> mFileDataInfos;
    public static  FileLoadManager instance;
    /**
     * Read inside the background task; false gives newest first.
     */
    private boolean mIsAscSort = false;

    /**
     * Created lazily on first call.
     */
    public static FileLoadManager getInstance(){
        if(instance==null){
            instance=new FileLoadManager();
        }
        return instance;
    }

    public void addLoadListener(OnLoadLocalFileListener listener){
        if(!mListeners.contains(listener)){
            mListeners.add(listener);
        }
    }

    public void removeLoadListener(OnLoadLocalFileListener listener){
        if(mListeners.contains(listener)){
            mListeners.remove(listener);
        }
    }

    public String getPhotoRootPath() {
        return photoRootPath;
    }

    public void setPhotoRootPath(String photoRootPath) {
        this.photoRootPath = photoRootPath;
    }

    public String getVideoRootPath() {
        return videoRootPath;
    }

    public void setVideoRootPath(String videoRootPath) {
        this.videoRootPath = videoRootPath;
    }

    public boolean ismIsAscSort() {
        return mIsAscSort;
    }

    public void setmIsAscSort(boolean mIsAscSort) {
        this.mIsAscSort = mIsAscSort;
    }

    public void loadFiles(){
        if(mListeners==null){
            Log.i(TAG, "loadFiles --- mListener cannot be null");
        }else{
            // Fails only when both paths are empty; a single empty path is just skipped in the
            // scan.
            if(TextUtils.isEmpty(photoRootPath)&&TextUtils.isEmpty(videoRootPath)){
                Log.i(TAG, "loadFiles --- photoRootPath && videoRootPath cannot be empty");
                for (OnLoadLocalFileListener listener: mListeners) {
                    listener.loadFailed();
                }
            }else{
                // Each call starts a new task, which fills and hands on a list of its own.
                FileLoadTask task = new FileLoadTask();
                task.execute();
            }
        }
    }


    /**
     * doInBackground runs off the main thread and onPostExecute runs on it, so listeners are
     * called there.
     */
    class FileLoadTask extends AsyncTask{
        @Override
        protected Object doInBackground(Object[] params) {
            // A new list, so the one an earlier load handed to listeners is not emptied and
            // refilled while the main thread reads it.
            mFileDataInfos=new ArrayList<FileDataInfo>();

            //initialize datas
            if (!TextUtils.isEmpty(photoRootPath)) {
                File photoFile = new File(photoRootPath);
                // Only existence is checked; if the path is a plain file, listFiles gives null and
                // iteratorDatas adds nothing.
                if(photoFile.exists()){
                    // 2 marks the photo folder, which accepts jpg and the videos (dav, and the mp4
                    // the live view and playback record). The video folder (1) accepts videos only.
                    iteratorDatas(photoFile.listFiles(), 2);
                }
            }
            if (!TextUtils.isEmpty(videoRootPath)) {
                File videoFile = new File(videoRootPath);
                if(videoFile.exists()){
                    iteratorDatas(videoFile.listFiles(), 1);
                }
            }

            // Dates are kept in the same direction as the list, so header ids rise in display
            // order.
            Map<String, List<Integer>> map = new TreeMap<String, List<Integer>>(new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    int result = lhs.compareTo(rhs);
                    if(!mIsAscSort){
                        result = -result;
                    }
                    return result;
                }
            });
            // Sorted by the modify time text, negated when mIsAscSort is false so the newest come
            // first.
            Collections.sort(mFileDataInfos,new Comparator<FileDataInfo>() {
                @Override
                public int compare(FileDataInfo lhs, FileDataInfo rhs) {
                    int result = lhs.getStrModifyTime().compareTo(rhs.getStrModifyTime());
                    if(!mIsAscSort){
                        result = -result;
                    }
                    return result;
                }
            });
            // group item indices by date so each date gets one header id
            List<Integer> listTemp;
            // After the sort, items of one date sit next to each other, so each date's index list
            // is a contiguous run.
            for (int i = 0 ; i< mFileDataInfos.size();i++) {
                listTemp = map.get(mFileDataInfos.get(i).getStrFileName());
                if (listTemp == null) {
                    listTemp = new ArrayList<>();
                }
                listTemp.add(i);
                map.put(mFileDataInfos.get(i).getStrFileName(), listTemp);
            }

            // Header ids count up from 0 in map order. For example, sorting newest first with two
            // files from one day and one from the day before gives indices 0 and 1 header 0, and
            // index 2 header 1.
            int headId = 0;
            Set<Map.Entry<String , List<Integer>>> t = map.entrySet();
            for (Map.Entry<String, List<Integer>> key : t) {
                listTemp = key.getValue();
                for (int j = 0; j < listTemp.size(); j++) {
                    mFileDataInfos.get(listTemp.get(j)).setHeaderId(headId);
                }
                headId++;
            }

            return mFileDataInfos;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            for (OnLoadLocalFileListener listener : mListeners){
                // The result is cast back to the list built in doInBackground, and every listener
                // gets that same list object.
                listener.loadSuccess((ArrayList<FileDataInfo>) o);
            }
            Log.d(TAG, "loadFiles --- loaded success!");
        }
    }

    /**
     * Adds an entry to mFileDataInfos for each accepted file; a null array, as listFiles gives for
     * a non-directory or an I/O error, adds nothing.
     */
    private void iteratorDatas(File[] subFiles, int dataType){
        if(subFiles==null){
            return;
        }

        for(File subFile : subFiles ){
            String strFileName = subFile.getName();
            // Only names starting with the character 2 are considered.
            if(strFileName.startsWith("2")){
                // Takes the text after the last dot. A name with no dot yields the whole name,
                // which starts with 2 and so matches no extension.
                String strFilePrefix = strFileName.substring(strFileName.lastIndexOf(".") + 1);
                if(strFilePrefix.equalsIgnoreCase("dav") || strFilePrefix.equalsIgnoreCase("mp4") || (strFilePrefix.equalsIgnoreCase("jpg") && dataType == 2)){

                    FileDataInfo dataInfo = new FileDataInfo();
                    dataInfo.setStrFilePath(subFile.getAbsolutePath());
                    long LastModifiedTime= subFile.lastModified();
                    String strLastModifiedTime=dataFormat2.format(new Date(LastModifiedTime));
                    String strLastModifiedDate = dateFormat1.format(new Date(LastModifiedTime));
                    dataInfo.setStrModifyTime(strLastModifiedTime);
                    // The day string goes into the file-name field, and that field is the key that
                    // groups items under one header id.
                    dataInfo.setStrFileName(strLastModifiedDate);
                    if(strFilePrefix.equalsIgnoreCase("dav") || strFilePrefix.equalsIgnoreCase("mp4")){
                        // Item type 16 marks dav and mp4, and 1 marks jpg.
                        dataInfo.setItemType(16);
                    }else if(strFilePrefix.equalsIgnoreCase("jpg")){
                        dataInfo.setItemType(1);
                    }
                    mFileDataInfos.add(dataInfo);
                }
            }

        }
    }

    public interface OnLoadLocalFileListener{
        void loadSuccess(ArrayList<FileDataInfo> list);

        void loadFailed();
    }
}
