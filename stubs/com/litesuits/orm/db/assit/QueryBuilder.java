// Stand-in for the LiteOrm library (com.litesuits.orm), with the members the old database code calls: the query builder (columns, distinct, where with arguments, order).
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {
	private final Class<T> mClass;
	private String[] mColumns;
	private boolean mDistinct;
	private String mWhere;
	private Object[] mWhereArgs;
	private final List<String> mOrder = new ArrayList<String>();

	public QueryBuilder(Class<T> claxx) {
		mClass = claxx;
	}

	public QueryBuilder<T> columns(String[] columns) {
		mColumns = columns;
		return this;
	}

	public QueryBuilder<T> distinct(boolean distinct) {
		mDistinct = distinct;
		return this;
	}

	public QueryBuilder<T> where(String where, Object[] whereArgs) {
		mWhere = where;
		mWhereArgs = whereArgs;
		return this;
	}

	public QueryBuilder<T> appendOrderAscBy(String column) {
		mOrder.add(column + " ASC");
		return this;
	}

	public QueryBuilder<T> appendOrderDescBy(String column) {
		mOrder.add(column + " DESC");
		return this;
	}

	public Class<T> getQueryClass() { return mClass; }
	public String[] getColumns() { return mColumns; }
	public boolean isDistinct() { return mDistinct; }
	public String getWhere() { return mWhere; }

	public String[] getWhereArgs() {
		if (mWhereArgs == null) {
			return null;
		}
		String[] args = new String[mWhereArgs.length];
		for (int i = 0; i < args.length; i++) {
			args[i] = String.valueOf(mWhereArgs[i]);
		}
		return args;
	}

	public String getOrderBy() {
		return mOrder.isEmpty() ? null : android.text.TextUtils.join(", ", mOrder);
	}
}
