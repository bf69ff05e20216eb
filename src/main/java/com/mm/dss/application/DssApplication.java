/*
 * Process-wide application object that loads native libraries and sets up crash reporting, push
 * tags and a pictures folder when created. Device SDK startup has two stages: onCreate only
 * records the instance, and a later initApp call starts CreateDPSDKTask, whose onCreateSDKResult
 * callback registers the login and group observers. initDCMBase loads the logical plugins listed
 * in the Plugin.xml asset by reflection and records their ids in mVecPlugin, so uniniDCMBase can
 * tear them down in reverse order. exitApp and clearAllDate unregister the observers, reset the
 * singleton managers and delete the cache folder. Observer callbacks are re-posted through
 * mHandler.
 */
package com.mm.dss.application;

import android.app.Application;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dh.DpsdkCore.Return_Value_Info_t;
import com.jalnovo.dcmbase.DCMBaseManager;
import com.jalnovo.dcmbase.error.ErrorCodeManager;
import com.jalnovo.dcmbase.group.GroupManager;
import com.jalnovo.dcmbase.group.GroupManagerObserver;
import com.jalnovo.dcmbase.login.LoginManager;
import com.jalnovo.dcmbase.login.LoginObserver;
import com.mm.dss.favorites.data.FavoritesDataService;
import com.mm.dss.gis.gratingmap.GratingMapManager;
import com.mm.dss.groupTree.GroupListManager;
import com.mm.dss.groupTree.GroupTreeManager;
import com.mm.dss.live.LivePreviewManager;
import com.mm.dss.localfile.LocalFileManager;
import com.mm.dss.login.manager.UserAccountManager;
import com.mm.dss.login.task.CreateDPSDKTask;
import com.mm.dss.login.task.DestoryDPSDKTask;
import com.mm.dss.util.FileUtils;
import com.mm.dss.util.MusicTool;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class DssApplication extends Application implements Thread.UncaughtExceptionHandler, LoginObserver, CreateDPSDKTask.CreateDPSDKListener {
	static {
		// Runs once at class initialization; a missing library is only logged and startup carries
		// on.
		try {
        	System.loadLibrary("gnustl_shared");
        	System.loadLibrary("Log");
        	System.loadLibrary("StreamPackage");
        	System.loadLibrary("StreamParser");
        	
        	Log.i("native", "dhDpsdkCore load OK");
        }
        catch (UnsatisfiedLinkError  ulink) {
			
        	Log.e("native", "dhDpsdkCore load NG");
        	ulink.printStackTrace();
        }
	}
	
	/**
	 * Set in onCreate; get() returns null before that.
	 */
	private static DssApplication _instance;
	
	private static final String LOG_PATH = Environment.getExternalStorageDirectory().getPath() + "/DMSSlog.txt";
	
	public static final String CATHE_PATH = Environment.getExternalStorageDirectory().getPath() + "/cache";
	private File cache;
	
	public static synchronized DssApplication get() {
		return _instance;
	}

	/**
	 * Stays false from onCreate until initApp runs.
	 */
	private boolean mApplicationInited;

	/** Holds the DPSDK handle that DPSDK_Create fills. */
	private final Return_Value_Info_t mReValue = new Return_Value_Info_t();

	public Return_Value_Info_t getReValue() {
		return mReValue;
	}
	
	public void onCreate() {
		super.onCreate();
		_instance = this;
		CrashReport.initCrashReport(getBaseContext(), "YOUR_BUGLY_APP_ID", false);
		
		MusicTool.get();
		
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		// The device's UDID becomes the only push tag, and the result is reported to
		// mAliasCallback.
		Set<String> tagSet = new LinkedHashSet<String>();
		tagSet.add(JPushInterface.getUdid(getApplicationContext()));
		JPushInterface.setAliasAndTags(getApplicationContext(), null, tagSet, mAliasCallback);
		
		// Creates the pictures folder under external storage if it is absent; the result of mkdirs
		// is not checked.
		File picturesFile = new File(Environment.getExternalStorageDirectory()+LocalFileManager.IMAGE_PATH);
		if(!picturesFile.exists()){
			picturesFile.mkdirs();
		}
		mApplicationInited = false;
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		ex.printStackTrace();
		
		try {
			File file = new File(LOG_PATH);
			// Opening a PrintStream on a File truncates it, so the log keeps only the latest
			// crash's time and trace.
			PrintStream ps = new PrintStream(file);
			String pattern = "yyyy-MM-dd HH:mm:ss";
			ps.append(new SimpleDateFormat(pattern).format(new Date()));
			ps.append("\n");
			ex.printStackTrace(ps);
		} catch (FileNotFoundException e) {
		}
		
		// An OutOfMemoryError skips the relaunch; any other throwable goes to restartApp, which
		// also kills this process.
		if (!(ex instanceof  OutOfMemoryError)) {
			restartApp();
		}
	}
	
	public void initApp() {
		
		new CreateDPSDKTask(this).execute();
		// Becomes true right after the task is started, without waiting for onCreateSDKResult, so
		// isInited does not show that the SDK finished creating.
		mApplicationInited = true;
		
		// The cache folder is created again here because clearCache deletes it.
		cache = new File(CATHE_PATH);
		if(!cache.exists()){
			cache.mkdirs();
		}
	}
	
	public boolean isInited() {
		return mApplicationInited;
	}
	
	public void restartApp() {
		
		Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		// NEW_TASK is needed to start an activity from a non-activity context; the process is then
		// killed so only the fresh launch remains.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public void exitApp() {
		LoginManager.UnRegisterObserver(mLoginOverserHandle);
		GroupManager.UnRegisterObserver(mGroupOverserHandle);

		// Passes a null listener, so no result callback reaches this class.
		new DestoryDPSDKTask(null).execute();
		clearAllDate();
	}
	
	/**
	 * Resets each data singleton and the cache folder; it can run without exitApp to drop session
	 * data while the SDK stays up.
	 */
	public void clearAllDate(){
		LoginManager.UnRegisterObserver(mLoginOverserHandle);
		GroupManager.UnRegisterObserver(mGroupOverserHandle);
		
		GroupTreeManager.clearInstance();
		UserAccountManager.clearInstance();
		GroupListManager.clearInstance();
		FavoritesDataService.clearInstance();
		LivePreviewManager.clearAll();
		GratingMapManager.getInstance().clearAll();
		clearCache();
	}

	/**
	 * Deletes only the folder's direct children and then the folder; File.delete removes a
	 * directory only when it is empty.
	 */
	private void clearCache() {
		if(cache!=null){
			File[] files = cache.listFiles();
			if(files != null){
				for(File f : files){
					f.delete();
				}
			}
			cache.delete();
		}
	}
	
	@Override
	public void NotifyLoginStatus(final int iStatus, int iResult) {
		
		// The status is re-posted to the main thread; only status 0 produces a log line.
		runOnMainThread(new Runnable() {
			public void run() {
				// 0: login ok, 1: login failed
				if (iStatus == 0) {
					Log.v("", "dev LOGIN_STATUS_OK");
				} else if( iStatus == 1) {
					
					
				}					
				
			}
		});
	}
	
	public int getDatabaseVersion() {
    	return 1;
    }
    
    public String getDatabaseName() {
    	return "dssclient";
    }

	public boolean IsGroupLoaded() {
		return mIsGroupLoaded;
	}
	
	/**
	 * Set by the group observer when a group finishes loading or reloading, and reset in
	 * onCreateSDKResult.
	 */
	private boolean mIsGroupLoaded = false;
	
	/**
	 * Created when the application object is constructed, so it posts to that thread's looper.
	 */
	public Handler mHandler = new Handler();
	public void runOnMainThread(Runnable r) {
		mHandler.post(r);
	}

	private static final TagAliasCallback mAliasCallback = new TagAliasCallback() {
		
		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			
			String logs;
			
			// Code 0 logs success and 6002 is passed over silently; every other code is logged as
			// an error.
			switch (code) {
			case 0:
				logs = "Set tag and alias success";
				Log.i(getClass().getSimpleName(), logs);
				break;
			case 6002:
 
				break;
			default:
				logs = "Failed with errorCode = " + code;
				Log.e(getClass().getSimpleName(), logs);
			}

		}
	};
	
    /**
     * Plugin ids in load order; uniniDCMBase walks this list from the end.
     */
    public Vector<String> mVecPlugin = new  Vector<String>();
   
	/**
	 * Always returns 0, and failures are only printed. The first exception aborts the remaining
	 * plugins and skips the group and error-DB setup. For each Plugin.xml entry, the class
	 * com.jalnovo.dcmbase.<id> gets nativeInit, then Bind for each dependency, then InitLogical.
	 */
	public int initDCMBase() {
		int nRet = 0;
		// The base manager is initialized before any plugin class is touched.
		DCMBaseManager.Init();
		
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();  

	      DocumentBuilder builder;
		try {
			builder = factory.newDocumentBuilder();
			AssetManager assetManager = get().getAssets();  
		    InputStream is = assetManager.open("Plugin.xml");  
	        Document doc = builder.parse(is);
	        Element rootElement = doc.getDocumentElement();
	        // getElementsByTagName matches descendants at any depth, not only direct children of
	        // the root.
	        NodeList nodes = rootElement.getElementsByTagName("LogicalPlugin");
	        int nLength = nodes.getLength();
	        // init each plugin, bind it to its dependencies' native handles, then init its logic
	        for(int i = 0; i < nodes.getLength(); i++)
	        {
	        	Element pluginElement = (Element) nodes.item(i);
	        	String Id = pluginElement.getAttribute("id");
	        	mVecPlugin.add(Id);
	        	String Name = pluginElement.getAttribute("name");
				// Each plugin class must expose static no-argument methods, since invoke is called
				// with a null target.
				Method nativeInitMethod = Class.forName("com.jalnovo.dcmbase." + Id).getMethod("nativeInit");
				nativeInitMethod.invoke(null);

				Method bindMethod = Class.forName("com.jalnovo.dcmbase." + Id).getMethod("Bind", long.class);
	        	// Dependencies also come from getElementsByTagName, so Depend elements nested at
	        	// any depth under this plugin are included.
	        	NodeList childNodes = pluginElement.getElementsByTagName("Depend");
	            for(int j = 0; j < childNodes.getLength(); j++)
	            {
	            	Element childElement = (Element) (childNodes.item(j));
	            	String DepId = childElement.getAttribute("id");
	            	Method getNativeHandleMethod = Class.forName("com.jalnovo.dcmbase." + DepId).getMethod("getNativeHandle");
	            	long NativeHandle = (Long) getNativeHandleMethod.invoke(null);
	            	// A dependency whose native handle is 0 is skipped without an error, so the
	            	// plugin is left unbound to it.
	            	if (NativeHandle != 0) {
	            		Object aprams [] = new Object [1];
	                	aprams[0] = NativeHandle;
	                	bindMethod.invoke(null, aprams);
	            	}
	            }
	            Method nativeInitLogical = Class.forName("com.jalnovo.dcmbase." + Id).getMethod("InitLogical");
	            nativeInitLogical.invoke(null);
	        }
	        
	        boolean bDisplayDevice = AppConfig.getBoolean(AppConfig.KEY_IS_DISPLAY_DEVICE, AppConfig.DEFAUTL_IS_DISPLAY_DEVICE);
	        
	        boolean bLargeGroup = AppConfig.getBoolean(AppConfig.KEY_IS_LARG_GROUP, AppConfig.DEFAUTL_IS_LARG_GROUP);
	        if (bLargeGroup) {
	        	// Example: when display-device is true the second argument is 2, and when it is
	        	// false it is 3.
	        	GroupManager.SetModuleParam(getDatabasePath("GroupDB").getAbsolutePath(), bDisplayDevice?2:3,  200);
	        }
	        
	        File errorDBFile = getDatabasePath("ErrorDB");
	        // The error database is copied from the assets only when no file exists yet, so an
	        // existing copy is kept. If the copy fails, Init is still called with that path.
	        if (!errorDBFile.exists()) {
	        	
	        	try {
					FileUtils.copyAssetFileToDir(this, "BaseErrorCode.db", errorDBFile.getAbsolutePath());
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }
	        
	        ErrorCodeManager.Init(errorDBFile.getAbsolutePath());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		return nRet;
	}
	
	public void uniniDCMBase() {
		
		// The error manager is released before the plugins, the reverse of the order initDCMBase
		// uses.
		ErrorCodeManager.Uninit();
		if (!mVecPlugin.isEmpty()) {
			try {
				// uninit plugins in reverse order of init
				for (int i = mVecPlugin.size() - 1; i >= 0; i--) {
					// Each plugin's static nativeUnInit runs, last loaded first. An exception
					// stops the loop and leaves mVecPlugin uncleared.
					Method nativeUnInitLogical = Class.forName("com.jalnovo.dcmbase." + mVecPlugin.get(i)).getMethod("nativeUnInit");
					nativeUnInitLogical.invoke(null);
				}
				mVecPlugin.clear();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}


        // Runs even when the plugin teardown threw, since each exception is caught above.
        DCMBaseManager.Uninit();
	}

	private long mLoginOverserHandle;
	private long mGroupOverserHandle;
	
	@Override
	public void onCreateSDKResult(int nRet) {
		// nRet is not checked; the observers are registered whatever the creation result, and
		// their handles are kept for exitApp and clearAllDate.
		mIsGroupLoaded = false;
		
		mLoginOverserHandle = LoginManager.RegisterObserver(this);
		mGroupOverserHandle = GroupManager.RegisterObserver(new GroupManagerObserver() {
			
			@Override
			public void NotifyGroupManagerState(final Param param) {
				
				runOnMainThread(new Runnable() {
					public void run() {
						// 0: finish group, 1: clear group, 109: reload group
						if (param.enumState == 0) {
							Log.v("", "dev FINISH_GROUP");
							mIsGroupLoaded = true;

							GroupTreeManager.getInstance().startGetRootTask();
							
							
						} else if (param.enumState == 1) {
							Log.v("", "dev CLEAR_GROUP");

							
						} else if (param.enumState == 109) {
							Log.v("", "dev RELOAD_GROUP");

							// On a reload the old tree is cleared only if a load already finished;
							// the root fetch then restarts and a right_modify broadcast is sent.
							if (mIsGroupLoaded) {
								GroupTreeManager.getInstance().clearData();
								
							}
							
							mIsGroupLoaded = true;
							GroupTreeManager.getInstance().startGetRootTask();
							
							Intent intent = new Intent();
							intent.setAction("right_modify");
							sendBroadcast(intent);
						} 
					}
				});
				
			}
		});
		
	}
}
