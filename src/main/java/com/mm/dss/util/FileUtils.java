/*
 * Static file helpers. One walks a folder tree and collects the paths of files with a given
 * ending. The other streams an app asset into a file after creating its parent folders.
 */
package com.mm.dss.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * File helpers: listing files of a folder, copying an asset out.
 */
public class FileUtils {

	/**
	 * Adds to paths every file under dir (and its sub folders) whose name ends with suffix.
	 */
	public static void getFilePath(String dir, List<String> paths, String suffix) {
		File[] files = new File(dir).listFiles();
		// listFiles gives null when dir is missing, is not a folder or cannot be read, and such a
		// dir adds nothing.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// Recurses depth first. paths only grows and is never cleared, so a caller wanting
				// a fresh result passes an empty list.
				getFilePath(file.getAbsolutePath(), paths, suffix);
			} else if (file.getName().endsWith(suffix)) {
				paths.add(file.getAbsolutePath());
			}
		}
	}

	public static void copyAssetFileToDir(Context context, String assetName, String destPath) throws IOException {
		File dest = new File(destPath);
		if (dest.getParentFile() != null) {
			dest.getParentFile().mkdirs();
		}
		InputStream in = context.getAssets().open(assetName);
		OutputStream out = new FileOutputStream(dest);
		try {
			byte[] buf = new byte[8192];
			int n;
			// Copies in 8 KB chunks until read returns -1 at the end of the asset.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
		} finally {
			in.close();
			out.close();
		}
	}
}
