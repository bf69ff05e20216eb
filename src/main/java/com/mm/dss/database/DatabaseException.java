package com.mm.dss.database;

/**
 * The model representing a database exception.
 */
public class DatabaseException extends Exception
{
}
