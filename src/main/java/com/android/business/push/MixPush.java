/*
 * Combines an optional JPush implementation, loaded by reflection, with a DSSPush instance behind
 * one PushInterface. The list-taking init creates whichever push types are requested. After that,
 * registration ID, UUID and tag queries are answered by JPush if it exists, and addMsg goes to
 * DSSPush if it exists. Otherwise those queries return null and addMsg does nothing. The
 * single-argument init creates nothing and returns false.
 */
package com.android.business.push;

import android.content.Context;

import com.android.business.exception.BusinessException;
import com.android.business.push.export.PushInterface;
import com.velvara.logmodule.LogHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class MixPush implements PushInterface {
    private final String TAG = MixPush.class.getSimpleName();

    PushInterface mJpush = null;
    DSSPush mDSSPush = null;

    static class Instace {
        static MixPush instance = new MixPush();
    }

    public MixPush instance() {
        return Instace.instance;
    }

    @Override public void setPushWatcher(PushCallbackInterface pci) {

    }

    @Override public String getPushType()
    {
        // Joins the type names of the backends that exist. For example, with only DSSPush set the
        // result is "DSSPush". With neither set it is an empty string.
        String type = new String("");
        if(mJpush != null)
        {
            type += mJpush.getPushType();
        }
        if(mDSSPush != null)
        {
            type += mDSSPush.getPushType();
        }
         return type;
    }

    @Override public boolean init(android.content.Context context)
    {
        return false;
    }

    @Override public void addMsg(String msg) {
        if (mDSSPush != null) {
            mDSSPush.addMsg(msg);
        }
    }

    /**
     * The class is found by name at run time, so JPush support is optional. A missing class throws
     * BusinessException(14). Reflection failures are printed and give a null result, which the
     * caller treats as a failure.
     */
    PushInterface createJPush(Context context)
            throws BusinessException {
        Class<?> jpush = null;
        try {
            jpush = Class.forName("com.talberel.business.jpush.Jpush");
        } catch (ClassNotFoundException e) {
            LogHelper.error(TAG, "init JPUSH failed! package name" + "com.talberel.business.jpush.Jpush");
            throw new BusinessException(14);
        }
        PushInterface m = null;
        try {
            Method method = jpush.getMethod("getInstance");
            // A null receiver means getInstance is called as a static method.
            m = (PushInterface) method.invoke(null, new Object[0]);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return m;
    }

    @Override public String getRegistrationID(Context context) {
        if (null != mJpush) {
            return mJpush.getRegistrationID(context);
        }
        return null;
    }

    @Override public String getUUID(Context context) {
        if (null != mJpush) {
            return mJpush.getUUID(context);
        }
        return null;
    }

    @Override public String getJpushTag(Context context) {
        if (null != mJpush) {
            return mJpush.getJpushTag(context);
        }
        return null;
    }

    /**
     * Returns true only if every requested type starts. A failure clears the flag but the loop
     * still handles the remaining types, and an empty list returns true. A type listed twice
     * creates a new backend that replaces the earlier one.
     */
    public boolean init(Context context, List<PushType> pushTypeList)
            throws BusinessException {
        boolean flag = true;
        for (final PushType type : pushTypeList) {
            switch (type) {
                case eJPush:
                    mJpush = createJPush(context);
                    // This break leaves only the switch. init and watcher setup are skipped for a
                    // missing JPush, and the loop moves to the next type.
                    if (mJpush == null) {
                        flag = false;
                        break;
                    }
                    boolean retJpush = mJpush.init(context);
                    // The watcher is attached even when init returned false.
                    mJpush.setPushWatcher(PushWatched.getInstance());
                    if (!retJpush) {
                        flag = false;
                    }
                    break;
                case eDSSPush:
                    mDSSPush = new DSSPush();
                    boolean rst = mDSSPush.init(context);
                    if (!rst) {
                        flag = false;
                    }
                    break;
                default:
                    break;
            }
        }
        return flag;
    }


}
