// Stand-in for the LiteOrm library (com.litesuits.orm), with the members the old database code calls:
// LiteOrm.newInstance gives a DataBase that maps @Table classes onto SQLite tables (@Column fields of
// type long/int/boolean/String; an AUTO_INCREMENT @PrimaryKey is filled on insert). Values go in as arguments.
package com.litesuits.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiteOrm implements DataBase {

	private final SQLiteOpenHelper mHelper;
	private final Set<Class<?>> mTables = new HashSet<Class<?>>();

	private LiteOrm(final DataBaseConfig config) {
		mHelper = new SQLiteOpenHelper(config.context, config.dbName, null, config.dbVersion) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				if (config.onUpdateListener != null) {
					config.onUpdateListener.onUpdate(db, oldVersion, newVersion);
				}
			}
		};
	}

	public static LiteOrm newInstance(DataBaseConfig config) {
		return new LiteOrm(config);
	}

	private static String tableName(Class<?> claxx) {
		Table t = claxx.getAnnotation(Table.class);
		return t != null ? t.value() : claxx.getSimpleName();
	}

	private static String columnName(Field f) {
		Column c = f.getAnnotation(Column.class);
		return c != null ? c.value() : f.getName();
	}

	private static List<Field> fields(Class<?> claxx) {
		List<Field> list = new ArrayList<Field>();
		for (Field f : claxx.getDeclaredFields()) {
			if (f.isAnnotationPresent(Column.class) || f.isAnnotationPresent(PrimaryKey.class)) {
				f.setAccessible(true);
				list.add(f);
			}
		}
		return list;
	}

	private static Field primaryKey(Class<?> claxx) {
		for (Field f : fields(claxx)) {
			if (f.isAnnotationPresent(PrimaryKey.class)) {
				return f;
			}
		}
		return null;
	}

	private static boolean isAuto(Field f) {
		return f != null && f.isAnnotationPresent(PrimaryKey.class) && f.getAnnotation(PrimaryKey.class).value() == PrimaryKey.AssignType.AUTO_INCREMENT;
	}

	private synchronized SQLiteDatabase db(Class<?> claxx) {
		SQLiteDatabase db = mHelper.getWritableDatabase();
		if (mTables.add(claxx)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(claxx)).append(" (");
			boolean first = true;
			for (Field f : fields(claxx)) {
				sql.append(first ? "" : ", ").append(columnName(f)).append(' ');
				Class<?> t = f.getType();
				sql.append(t == String.class ? "TEXT" : "INTEGER");
				if (f.isAnnotationPresent(PrimaryKey.class)) {
					sql.append(isAuto(f) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
				} else if (f.isAnnotationPresent(NotNull.class)) {
					sql.append(" NOT NULL");
				}
				first = false;
			}
			db.execSQL(sql.append(')').toString());
		}
		return db;
	}

	private static ContentValues values(Object entity) throws IllegalAccessException {
		ContentValues cv = new ContentValues();
		for (Field f : fields(entity.getClass())) {
			if (isAuto(f) && ((Number) f.get(entity)).longValue() <= 0) {
				continue;
			}
			Object v = f.get(entity);
			String col = columnName(f);
			if (v == null) {
				cv.putNull(col);
			} else if (v instanceof Boolean) {
				cv.put(col, ((Boolean) v) ? 1 : 0);
			} else if (v instanceof Number) {
				cv.put(col, ((Number) v).longValue());
			} else {
				cv.put(col, v.toString());
			}
		}
		return cv;
	}

	private static String[] keyArgs(Object entity, Field key) throws IllegalAccessException {
		return new String[] {String.valueOf(key.get(entity))};
	}

	@Override
	public long insert(Object entity) {
		try {
			long id = db(entity.getClass()).insert(tableName(entity.getClass()), null, values(entity));
			Field key = primaryKey(entity.getClass());
			if (id != -1 && isAuto(key)) {
				setNumber(entity, key, id);
			}
			return id;
		} catch (Exception e) {
			return -1;
		}
	}

	@Override
	public int insert(Collection<?> entities) {
		int n = 0;
		for (Object entity : entities) {
			if (insert(entity) == -1) {
				return -1;
			}
			n++;
		}
		return n;
	}

	@Override
	public int update(Object entity) {
		Field key = primaryKey(entity.getClass());
		try {
			ContentValues cv = values(entity);
			cv.remove(columnName(key));
			return db(entity.getClass()).update(tableName(entity.getClass()), cv, columnName(key) + " = ?", keyArgs(entity, key));
		} catch (Exception e) {
			return -1;
		}
	}

	@Override
	public int delete(Object entity) {
		Field key = primaryKey(entity.getClass());
		try {
			return db(entity.getClass()).delete(tableName(entity.getClass()), columnName(key) + " = ?", keyArgs(entity, key));
		} catch (Exception e) {
			return -1;
		}
	}

	@Override
	public int delete(Collection<?> entities) {
		int n = 0;
		for (Object entity : entities) {
			int r = delete(entity);
			if (r == -1) {
				return -1;
			}
			n += r;
		}
		return n;
	}

	@Override
	public <T> ArrayList<T> query(QueryBuilder<T> qb) {
		Class<T> claxx = qb.getQueryClass();
		// Group-by, having and limit are always null here, whereas the library's query applies
		// those the builder sets.
		Cursor c = db(claxx).query(qb.isDistinct(), tableName(claxx), qb.getColumns(), qb.getWhere(),
				qb.getWhereArgs(), null, null, qb.getOrderBy(), null);
		ArrayList<T> list = new ArrayList<T>();
		try {
			while (c.moveToNext()) {
				list.add(read(claxx, c));
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		} finally {
			c.close();
		}
		return list;
	}

	@Override
	public <T> ArrayList<T> queryAll(Class<T> claxx) {
		return query(new QueryBuilder<T>(claxx));
	}

	private static <T> T read(Class<T> claxx, Cursor c) throws Exception {
		T entity = newInstance(claxx);
		for (Field f : fields(claxx)) {
			int i = c.getColumnIndex(columnName(f));
			if (i < 0 || c.isNull(i)) {
				continue;
			}
			Class<?> t = f.getType();
			if (t == String.class) {
				f.set(entity, c.getString(i));
			} else if (t == boolean.class || t == Boolean.class) {
				f.set(entity, c.getLong(i) != 0);
			} else {
				setNumber(entity, f, c.getLong(i));
			}
		}
		return entity;
	}

	private static void setNumber(Object entity, Field f, long v) throws IllegalAccessException {
		Class<?> t = f.getType();
		if (t == int.class || t == Integer.class) {
			f.set(entity, (int) v);
		} else {
			f.set(entity, v);
		}
	}

	/** Entities need no empty constructor: the first one is called with default arguments. */
	@SuppressWarnings("unchecked")
	private static <T> T newInstance(Class<T> claxx) throws Exception {
		Constructor<?> ctor = claxx.getDeclaredConstructors()[0];
		ctor.setAccessible(true);
		Class<?>[] types = ctor.getParameterTypes();
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i];
			Object arg = null;
			if (t == boolean.class) {
				arg = Boolean.FALSE;
			} else if (t == int.class) {
				arg = Integer.valueOf(0);
			} else if (t == long.class) {
				arg = Long.valueOf(0);
			}
			args[i] = arg;
		}
		return (T) ctor.newInstance(args);
	}
}
