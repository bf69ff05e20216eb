/*
 * Static helpers that all forward to the single universal image loader instance, which is set up
 * with the default configuration the first time any helper runs.
 */
package com.mm.dss.localfile;

import android.widget.ImageView;

import com.mm.dss.application.DssApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Shows local pictures (a file path) and remote ones (a URL) in image views through the
 * universal image loader, set up on first use.
 */
public class LocalFileImageLoader {

	/**
	 * Synchronized, so two first calls on different threads cannot both run init. Every helper
	 * goes through here, so no separate setup call is needed.
	 */
	private static synchronized ImageLoader loader() {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(DssApplication.get()));
		}
		return loader;
	}

	/** Shows the picture file at path. */
	public static void display(ImageView view, String path, DisplayImageOptions options) {
		loader().displayImage("file://" + path, view, options);
	}

	/** Shows the picture at url. */
	public static void displayUrlImage(ImageView view, String url, DisplayImageOptions options) {
		loader().displayImage(url, view, options);
	}

	/** Pauses loading (while a list flings). */
	public static void pause() {
		loader().pause();
	}

	public static void resume() {
		loader().resume();
	}
}
