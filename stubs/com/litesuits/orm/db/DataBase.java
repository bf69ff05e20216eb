// Stand-in for the LiteOrm library (com.litesuits.orm), with the members the old database code calls: the database interface.
package com.litesuits.orm.db;

import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;

public interface DataBase {
	/** @return the new row id, or -1 */
	long insert(Object entity);

	/** @return rows inserted, or -1 */
	int insert(Collection<?> entities);

	/** @return rows changed, or -1 */
	int update(Object entity);

	/** @return rows deleted, or -1 */
	int delete(Object entity);

	int delete(Collection<?> entities);

	<T> ArrayList<T> query(QueryBuilder<T> qb);

	<T> ArrayList<T> queryAll(Class<T> claxx);
}
