/*
 * LiteOrm entity for the Favorite table, with one row per pair of user name and server address;
 * @NotNull makes both columns required.
 */
package com.mm.dss.favorites.data.liteorm;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;

/**
 * Row holding the favourites of one user on one server; its id is what folders point to.
 */
@Table("Favorite")
public class Favorite {
	@PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
	@Column("id")
	private long id;

	@Column("userName")
	@NotNull
	private String userName;

	@Column("ip")
	@NotNull
	private String ip;

	public Favorite(String userName, String ip) {
		this.userName = userName;
		this.ip = ip;
	}

	/**
	 * Returns the auto-increment id, which is 0 until the store assigns it.
	 */
	public long getFolderId() {
		return id;
	}

	public String getUserName() {
		return userName;
	}

	public String getIp() {
		return ip;
	}
}
