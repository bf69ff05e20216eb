/*
 * Maps a user row to the User table through litesuits ORM annotations: user_id is an
 * auto-increment primary key, and user_name and ip are non-null columns.
 */
package com.mm.dss.database;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;

@Table("User")
public class User {
    public static final String COL_USER_ID = "user_id";
    public static final String COL_USER_NAME = "user_name";
    public static final String COL_IP = "ip";
	
	/**
	 * The constructor never sets this field, so it stays 0 until it is assigned from outside this
	 * class.
	 */
	@PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
	@Column(COL_USER_ID)
	private long userId;
	
	@Column(COL_USER_NAME)
	@NotNull
	private String userName;
	
	@Column(COL_IP)
	@NotNull
	private String ip;

	public User(String userName, String ip) {
		this.userName = userName;
		this.ip = ip;
	}


	public long getUserId() {
		return userId;
	}

}
