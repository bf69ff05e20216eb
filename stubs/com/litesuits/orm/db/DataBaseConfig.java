// Stand-in for the LiteOrm library (com.litesuits.orm), with the members the old database code calls: the database settings.
package com.litesuits.orm.db;

import android.content.Context;

import com.litesuits.orm.db.impl.SQLiteHelper;

public class DataBaseConfig {
	public final Context context;
	public final String dbName;
	public final int dbVersion;
	public final SQLiteHelper.OnUpdateListener onUpdateListener;

	public DataBaseConfig(Context context, String dbName, int dbVersion, SQLiteHelper.OnUpdateListener listener) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.dbName = dbName;
		this.dbVersion = dbVersion;
		this.onUpdateListener = listener;
	}
}
