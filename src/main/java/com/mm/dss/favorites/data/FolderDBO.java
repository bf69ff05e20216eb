/*
 * Folder value whose id is fixed and whose name can change through setFolderName, so a rename can
 * be shown without building a new object.
 */
package com.mm.dss.favorites.data;

/**
 * A stored favourites folder: its row id and name.
 */
public class FolderDBO {
	private final long folderId;
	private String folderName;

	public FolderDBO(long folderId, String folderName) {
		this.folderId = folderId;
		this.folderName = folderName;
	}

	public long getFolderId() {
		return folderId;
	}

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}
}
