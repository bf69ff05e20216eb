/*
 * One static method that measures a path with File.length, which gives 0 for a missing file.
 */
package com.jalnovo.common.utils;

import java.io.File;

/**
 * File size as text: "0k" for a missing or empty file, else kilobytes ("12k") or megabytes ("1.5M").
 */
public class FileUtils {

	public static String getFileSize(String path) {
		long size = path == null ? 0 : new File(path).length();
		if (size < 1024 * 1024) {
			// (size + 1023) / 1024 rounds up: 1 byte gives 1k, 1025 bytes gives 2k.
			return (size + 1023) / 1024 + "k";
		}
		return String.format(java.util.Locale.US, "%.1fM", size / (1024f * 1024f));
	}
}
