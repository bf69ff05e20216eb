// Stand-in for the LiteOrm library (com.litesuits.orm), with the members the old database code calls: the schema update callback.
package com.litesuits.orm.db.impl;

import android.database.sqlite.SQLiteDatabase;

public class SQLiteHelper {
	public interface OnUpdateListener {
		void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion);
	}
}
