/*
 * A single callback receives the whole result set of one query.
 */
package com.jalnovo.dcmbase.query;

/**
 * Receives the answer of QueryManager.QueryRecord.
 */
public interface QuerySubscriber
{
	void QueryInfoNotify(QueryRecFileSet_t file);
}
