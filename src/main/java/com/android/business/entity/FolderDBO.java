/*
 * An ORMLite row class for the favorite_folder table. The database assigns id on insert.
 * folderName carries a unique constraint, so inserting a second folder with the same path is
 * rejected by the database. closePath has no setter, so it can only be changed by building a new
 * object.
 */
package com.android.business.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** A favourites folder of the local store: its path (name), the parent's path and whether it is shown closed. */
@DatabaseTable(tableName = "favorite_folder")
public class FolderDBO extends DataInfo {
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField(unique = true)
    private String folderName;
    @DatabaseField
    private String parentPath;
    @DatabaseField
    private int closePath;

    public FolderDBO() {
    }

    /**
     * Builds new rows; id stays 0 until ORMLite inserts the row.
     */
    public FolderDBO(String folderName, String parentPath, int closePath) {
        this.folderName = folderName;
        this.parentPath = parentPath;
        this.closePath = closePath;
    }

    public long getId() {
        return id;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public int getClosePath() {
        return closePath;
    }
}
