/*
 * Creates and releases an EGL display, an OpenGL ES 2 context and a window surface bound to a
 * SurfaceView. initSurfaceInfo stores the three handles in fields only after every step succeeds;
 * on a failure it releases what it built and returns false. uinitSurface first unbinds the surface
 * and destroys it, then the context, then terminates the display. It nulls each field as it goes,
 * so calling it a second time, or before a successful init, does nothing.
 */
package com.jalnovo.dcmbase;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class SurfaceInfo {
	/**
	 * Each handle is held as an Object and cast back in uinitSurface; null means it was never
	 * created or has already been released.
	 */
	Object mEglDisplay = null;
	Object mEglSurface = null;
	Object mEglContext = null;
	
	public boolean initSurfaceInfo(SurfaceView surfaceView) {
		Log.d("Surface_test", "initSurfaceInfo");
		EGL10 mEgl = (EGL10) EGLContext.getEGL();
		
		EGLDisplay moEglDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		
	    int[] version = new int[2];
        mEgl.eglInitialize(moEglDisplay, version);
		
		 // EGL10 has no constant for the ES 2 renderable bit, so the value is declared here.
		 int EGL_OPENGL_ES2_BIT = 4; 
		 // Asks for 8 bits per RGBA channel and an ES 2 renderable config; the attribute list must
		 // end with EGL_NONE.
		 int[] s_configAttribs2 = { 
		 EGL10.EGL_RED_SIZE, 8, 
		 EGL10.EGL_GREEN_SIZE, 8, 
		 EGL10.EGL_BLUE_SIZE, 8, 
		 EGL10.EGL_ALPHA_SIZE, 8, 
		 EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, 
		 EGL10.EGL_NONE 
		 };
		 
		 int[] num_config = new int[1];
		 
		 // With a null config array this call only counts the matches into num_config[0]. The
		 // second call then fills an array of exactly that size. If nothing matches, the display
		 // is terminated and false is returned.
		 mEgl.eglChooseConfig(moEglDisplay, s_configAttribs2, null, 0,
		 num_config);
		 if (num_config[0] <= 0) {
		 if (moEglDisplay != null) {
		 mEgl.eglTerminate(moEglDisplay);
		 }
		 return false;
		 }
		 
		 final int numConfigs = num_config[0];
		 
		 final EGLConfig[] configs = new EGLConfig[numConfigs];
		 
		 mEgl.eglChooseConfig(moEglDisplay, s_configAttribs2, configs,
		 numConfigs, num_config);
		 
		 // EGL returns matches in its own sort order, so the first one is taken without further
		 // choice.
		 final EGLConfig moEglConfig = configs[0];
		 
		 // EGL10 lacks EGL_CONTEXT_CLIENT_VERSION, so it is declared here; the value 2 requests an
		 // ES 2 context to match the config.
		 final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
		 final int[] attrib_list = { EGL_CONTEXT_CLIENT_VERSION, 2,
		 EGL10.EGL_NONE };
		 
		 
		 final EGLContext moEglContext = mEgl.eglCreateContext(moEglDisplay,
		 moEglConfig, EGL10.EGL_NO_CONTEXT, attrib_list);
		 
		 final SurfaceHolder holder = surfaceView.getHolder();
		 
		 EGLSurface moEglSurface;
		 // If creating the surface throws, the exception is handled the same way as an
		 // EGL_NO_SURFACE return.
		 try {
		 moEglSurface = mEgl.eglCreateWindowSurface(moEglDisplay,
		 moEglConfig, holder, null);
		 } catch (final Exception e) {
		 moEglSurface = EGL10.EGL_NO_SURFACE;
		 }
		 
		 // Unbinds, destroys the context and terminates the display, so a failed init leaves no
		 // EGL objects behind and the fields keep their old values.
		 if (moEglSurface == EGL10.EGL_NO_SURFACE) {
		 mEgl.eglMakeCurrent(moEglDisplay, EGL10.EGL_NO_SURFACE,
		 EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
		 mEgl.eglDestroyContext(moEglDisplay, moEglContext);
		 mEgl.eglTerminate(moEglDisplay);
		 return false;
		 }
		 
		 mEglDisplay = moEglDisplay;
		 mEglSurface = moEglSurface;
		 mEglContext = moEglContext;
		 return true;
	}
	
	public void uinitSurface() {
		EGL10 mEgl = (EGL10) EGLContext.getEGL();
		// Each release has its own null check. The surface is unbound before it is destroyed.
		if (mEglSurface != null) {
			Log.d("Surface_test", "uinitSurface");
			mEgl.eglMakeCurrent((EGLDisplay)mEglDisplay,
					EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
					EGL10.EGL_NO_CONTEXT);
			mEgl.eglDestroySurface((EGLDisplay)mEglDisplay, (EGLSurface)mEglSurface);
			mEglSurface = null;
		}
		// The context is released even when no surface exists, and it is unbound again before it
		// is destroyed.
		if (mEglContext != null) {
			mEgl.eglMakeCurrent((EGLDisplay)mEglDisplay,
					EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
					EGL10.EGL_NO_CONTEXT);
			mEgl.eglDestroyContext((EGLDisplay)mEglDisplay, (EGLContext)mEglContext);
			mEglContext = null;
		}
		// The display is terminated last, only after its surface and context are gone.
		if (mEglDisplay != null) {
			mEgl.eglTerminate((EGLDisplay)mEglDisplay);
			mEglDisplay = null;
		}
	}
}
