/*
 * A serializable holder for a recording file path and its begin and end times. The times stay null
 * until set. Setters and getters pass the Calendar objects through without copying them.
 */
package com.mm.dss.entity;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A local recording to play back: its file path and, once the player has read it, its begin and
 * end time.
 */
public class FilePlayBackVo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String filePath;
	private Calendar begin;
	private Calendar end;

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public Calendar getBegin() {
		return begin;
	}

	public void setBegin(Calendar begin) {
		this.begin = begin;
	}

	public Calendar getEnd() {
		return end;
	}

	public void setEnd(Calendar end) {
		this.end = end;
	}
}
