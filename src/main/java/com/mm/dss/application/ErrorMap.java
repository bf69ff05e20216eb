/*
 * Maps DPSDK and CMS error codes to string resource ids for user-facing messages, using one
 * SparseIntArray that the constructor fills. Several codes share a resource: for example, -107104,
 * 3 and 4 all map to dpsdk_error_connect. map returns the generic dpsdk_error resource for any
 * code the table lacks.
 */
package com.mm.dss.application;

import android.util.SparseIntArray;

import com.mm.dss.R;

/**
 * 将DPSDK错误码映射为提示字符串资源。
 */

public class ErrorMap {

    public static final int TYPE_DPSDK = 0;

    private static ErrorMap _instance;

    /**
     * Created lazily under the class lock; the constructor is public, so other instances can still
     * be built.
     */
    public static synchronized ErrorMap get() {
        if (_instance == null){
            _instance = new ErrorMap();
        }
        return _instance;
    }

    public  ErrorMap() {
    	mDpsdkMap.put(-107104, R.string.dpsdk_error_connect);
    	mDpsdkMap.put(3, R.string.dpsdk_error_connect);
    	mDpsdkMap.put(4, R.string.dpsdk_error_connect);
    	
    	mDpsdkMap.put(1010, R.string.dpsdk_error_timeout);
    	mDpsdkMap.put(-107101, R.string.dpsdk_error_timeout);
    	
        mDpsdkMap.put(1011, R.string.dpsdk_error_sync);
    	
        //cms error 
        mDpsdkMap.put(1000421, R.string.cms_error_no_user_id);
        mDpsdkMap.put(1000422, R.string.cms_error_no_name_to_id);
        mDpsdkMap.put(1000423, R.string.cms_error_no_name); //不存在
        mDpsdkMap.put(-107105, R.string.cms_error_no_name); //不存在
        mDpsdkMap.put(1000424, R.string.cms_error_invalid_password);
        mDpsdkMap.put(-107106, R.string.cms_error_invalid_password);
        mDpsdkMap.put(1000425, R.string.cms_error_invalid_id);
        mDpsdkMap.put(1000426, R.string.cms_error_user_locked);
        mDpsdkMap.put(-107107, R.string.cms_error_user_locked);
        mDpsdkMap.put(1000427, R.string.cms_error_session_exist);
        mDpsdkMap.put(-107108, R.string.cms_error_session_exist);
        mDpsdkMap.put(1000531, R.string.cms_error_invalid_id);


    }

    public int map(int type, int error) {
        SparseIntArray map = findSetByType(type);
        // SparseIntArray.get returns 0 for a missing key, which is treated as unknown. For
        // example, 1011 gives dpsdk_error_sync and 99 gives dpsdk_error. Any type other than
        // TYPE_DPSDK gets null from findSetByType, so map throws NullPointerException.
        return map.get(error) == 0 ? R.string.dpsdk_error : map.get(error);
    }

    private SparseIntArray findSetByType(int type) {
        // This local shadows the field; it stays null unless the type is TYPE_DPSDK.
        SparseIntArray mDpsdkMap = null;

        switch (type) {
            case TYPE_DPSDK:
                mDpsdkMap = this.mDpsdkMap;
                break;

            default:
                break;
        }
        return mDpsdkMap;
    }

    /**
     * Field initializers run before the constructor body, so this table already exists when the
     * constructor fills it, even though it is declared last.
     */
    public SparseIntArray mDpsdkMap = new SparseIntArray();
}
