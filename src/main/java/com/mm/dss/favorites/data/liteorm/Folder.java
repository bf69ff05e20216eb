/*
 * LiteOrm entity for the Folder table. The favoriteId column links a folder to its Favorite row,
 * and the folder name is required.
 */
package com.mm.dss.favorites.data.liteorm;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;

/**
 * Row of a favourites folder, belonging to one favourites row (user and server).
 */
@Table("Folder")
public class Folder {
	@PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
	@Column("id")
	private long id;

	@Column("name")
	@NotNull
	private String name;

	@Column("favoriteId")
	private long favoriteId;

	/**
	 * Constructor for a new row: id is left 0 for the store to assign.
	 */
	public Folder(String name, int favoriteId) {
		this.name = name;
		this.favoriteId = favoriteId;
	}

	/**
	 * Sets every column, including a key that is already known.
	 */
	public Folder(long id, String name, long favoriteId) {
		this.id = id;
		this.name = name;
		this.favoriteId = favoriteId;
	}

	/**
	 * Sets only the key; name stays null and favoriteId stays 0.
	 */
	public Folder(long id) {
		this.id = id;
	}

	public long getFolderId() {
		return id;
	}

	public String getFolderName() {
		return name;
	}
}
