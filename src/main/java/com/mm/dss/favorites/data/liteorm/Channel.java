/*
 * LiteOrm entity for the Channel table. Each row points to its folder through the folderId column,
 * and the store assigns channelIndex on insert.
 */
package com.mm.dss.favorites.data.liteorm;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;

/**
 * Row of a favourite channel inside a folder.
 */
@Table("Channel")
public class Channel {
	@PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
	@Column("channelIndex")
	private long channelIndex;

	@Column("channelId")
	@NotNull
	private String channelId;

	@Column("channelName")
	private String channelName;

	@Column("parentName")
	private String parentName;

	@Column("folderId")
	private long folderId;

	/**
	 * Constructor for new rows: channelIndex stays 0 until the auto-increment key is assigned.
	 */
	public Channel(String channelId, String channelName, String parentName, long folderId) {
		this.channelId = channelId;
		this.channelName = channelName;
		this.parentName = parentName;
		this.folderId = folderId;
	}

	/**
	 * Sets only the key; every other field stays null or 0, so the object identifies a row without
	 * describing it.
	 */
	public Channel(long channelIndex) {
		this.channelIndex = channelIndex;
	}

	public long getChannelIndex() {
		return channelIndex;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getChannelName() {
		return channelName;
	}

	public String getParentName() {
		return parentName;
	}

	public long getFolderId() {
		return folderId;
	}
}
