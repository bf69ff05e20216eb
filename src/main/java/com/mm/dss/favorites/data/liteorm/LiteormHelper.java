/*
 * Keeps the favorites folders and their channels in a LiteOrm database, scoped to the Favorite row
 * that matches the logged-in user name and IP. The constructor opens the database and resolves
 * favoritesId, creating that Favorite row if none exists. Every folder insert and query is
 * filtered by that id. Insert methods write a row and then read it back to learn the generated id.
 * A transaction collects channel adds and deletes and applies them in batches when commit is
 * called.
 */
package com.mm.dss.favorites.data.liteorm;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.impl.SQLiteHelper;
import com.mm.dss.application.DssApplication;
import com.mm.dss.favorites.data.ChannelDBO;
import com.mm.dss.favorites.data.DatabaseException;
import com.mm.dss.favorites.data.DatabaseHelper;
import com.mm.dss.favorites.data.FolderDBO;
import com.mm.dss.login.manager.UserAccountManager;

import java.util.ArrayList;
import java.util.List;

public class LiteormHelper extends DatabaseHelper implements SQLiteHelper.OnUpdateListener{
	/**
	 * Serves both as the "not found" result of the lookup queries and as the failure value
	 * compared against insert results.
	 */
	public static final int INVALID_ID = -1;
	/**
	 * Cached scope for all folder reads and writes; resolved once in init and left at INVALID_ID
	 * if both lookup and creation fail.
	 */
	private long favoritesId = INVALID_ID;
	DataBase dataBase;
	
	
	public LiteormHelper() {
		// Passes this helper as the schema update listener, so version changes reach onUpdate.
		dataBase = LiteOrm.newInstance(new DataBaseConfig(DssApplication.get().getApplicationContext(), 
				DssApplication.get().getDatabaseName()
				,DssApplication.get().getDatabaseVersion(),this));
		init();
	}

	private void init() {
		// Must run after dataBase is assigned, because resolving the id queries the Favorite
		// table.
		favoritesId = getFavoritesId();
	}

	@Override
	public FolderDBO addFolder(String folderName) throws DatabaseException {
		// The folder is bound to the current favorites scope; the id is narrowed to int for the
		// Folder constructor.
		Folder folder = new Folder(folderName,(int) favoritesId);
		if( INVALID_ID == dataBase.insert(folder)){
			throw new DatabaseException();
		}
		// The insert result does not carry the new id, so the folder is read back by name within
		// the current favorites. With duplicate names the highest id, the newest row, wins.
		long folderId = queryFolderId(folderName);
		if( folderId == INVALID_ID ){
			throw new DatabaseException();
		}
		return new FolderDBO(folderId,folderName);
	}

	@Override
	public FolderDBO getFolder(String folderName) {
		return null;
	}

	@Override
	public void changeFolderName(FolderDBO folderDBO, String newFolderName) throws DatabaseException {
		// Reuses the existing folder id so the update targets that row; the caller's FolderDBO is
		// renamed only after the database call passes.
		Folder folder = new Folder(folderDBO.getFolderId(),newFolderName,favoritesId);
		if( -1 == dataBase.update(folder)){
			throw new DatabaseException();
		}
		folderDBO.setFolderName(newFolderName);
	}

	@Override
	public void deleteFolder(FolderDBO folderDBO) throws DatabaseException {
		// Only the id is set, which is what the delete uses to find the row.
		Folder folder = new Folder(folderDBO.getFolderId());
		if( -1 == dataBase.delete(folder)){
			throw new DatabaseException();
		}
		
	}

	@Override
	public ChannelDBO addChannel(FolderDBO folderDBO, String channelId, String channelName ,String parentName)
			throws DatabaseException {
		Channel channel = new Channel(channelId,channelName,parentName,folderDBO.getFolderId());
		if( INVALID_ID == dataBase.insert(channel)){
			throw new DatabaseException();
		}
		// Read back by folder and channelId in ascending index order, so if the same channel is in
		// the folder as indexes 5 and 12, index 5 is returned.
		long channelIndex = queryChannelIndex(folderDBO,channelId);
		if( channelIndex == INVALID_ID ){
			throw new DatabaseException();
		}
		return new ChannelDBO(channelIndex,channelId,channelName,parentName);
	}

	@Override
	public void deleteChannel(ChannelDBO channelDBO) throws DatabaseException {
		// The row is identified by its channel index alone.
		Channel channel = new Channel(channelDBO.getChannelIndex());
		if( -1 == dataBase.delete(channel)){
			throw new DatabaseException();
		}
	}

	@Override
	public void onUpdate(SQLiteDatabase arg0, int arg1, int arg2) {
		
	}

	@Override
	public List<FolderDBO> getFolders() {
		// An empty list is returned when the current scope has no folders.
		List<FolderDBO> folderDBOs = new ArrayList<FolderDBO>();
		List<Folder> folders = queryFolders();
		for( Folder folder:folders){
			folderDBOs.add(new FolderDBO(folder.getFolderId(),folder.getFolderName()));
		}
		return folderDBOs;
	}


	@Override
	public List<ChannelDBO> getChannels(FolderDBO folderDBO) {
		List<ChannelDBO> channelDBOs = new ArrayList<ChannelDBO>();
		List<Channel> channels = queryChannels(folderDBO);
		for( Channel channel: channels){
			channelDBOs.add(new ChannelDBO(channel.getChannelIndex()
					,channel.getChannelId(),channel.getChannelName(),channel.getParentName()));
		}
		return channelDBOs;
	}
	
	/**
	 * Resolves lazily: look up, then create, then log if both fail; the field stays INVALID_ID, so
	 * a later call tries again.
	 */
	protected long getFavoritesId() {
		if (favoritesId == INVALID_ID) {
			favoritesId = queryFavoriteId();

			if (favoritesId == INVALID_ID) {
				favoritesId = createFavorites();
				if (favoritesId == INVALID_ID) {
					Log.w(getClass().getSimpleName(), "sql error in getFavoritesId!");
				}
			}
		}

		return favoritesId;
	}
	
	private int queryFavoriteId(){
		int favoriteId = -1;
		// Scans every Favorite row and compares user name and IP with the current account; if
		// several match, the last one in the list wins.
		List<Favorite> favorites = dataBase.queryAll(Favorite.class);
		for(Favorite favorite:favorites){
			if( favorite.getUserName().equals(UserAccountManager.get().getUserInfo().getUserName()) 
					&& favorite.getIp().equals(UserAccountManager.get().getUserInfo().getIp())){
				// The scope id is taken from the Favorite's getFolderId value and narrowed to int.
				favoriteId = (int) favorite.getFolderId();
			}
		}
		
		return favoriteId;
	}
	
	private List<Folder> queryFolders(){
		// Selects only id and name for the current scope, in ascending id order, so folders come
		// back in insertion order.
		QueryBuilder<Folder> qb = new QueryBuilder<Folder>(Folder.class)
			.columns(new String[]{"id", "name"})
			.appendOrderAscBy("id")
			.distinct(true)
			.where("favoriteId= ?", new String[]{String.valueOf(favoritesId)});
		List<Folder> folders = dataBase.query(qb);
		
		return folders;
	}
	
	
	
	private List<Channel> queryChannels(FolderDBO folderDBO){
		// Channels of one folder in ascending index order, with only the columns that the DBO
		// needs.
		QueryBuilder<Channel> qb = new QueryBuilder<Channel>(Channel.class)
			.columns(new String[]{"channelIndex", "channelId","channelName","parentName"})
			.appendOrderAscBy("channelIndex")
			.distinct(true)
			.where("folderId= ?", new String[]{String.valueOf(folderDBO.getFolderId())});
		
		List<Channel> channels = dataBase.query(qb);
		return channels;
	}
	
	private Channel queryChannel(FolderDBO folderDBO,String channelId){
		QueryBuilder<Channel> qb = new QueryBuilder<Channel>(Channel.class)
			.columns(new String[]{"channelIndex", "channelId","channelName","parentName"})
			.appendOrderAscBy("channelIndex")
			.distinct(true)
			.where("folderId= ? and channelId= ?"
					, new String[]{String.valueOf(folderDBO.getFolderId()),channelId});
		List<Channel> channels = dataBase.query(qb);
		// Exactly one match is required; no match, or duplicate rows for the same channelId,
		// yields null.
		if( channels.size() == 1){
			return channels.get(0);
		}
		return null;
	}
	
	/**
	 * After the insert, the new row's id is found by running the user-name and IP scan again.
	 */
	private int createFavorites() {
		int favoritesId = INVALID_ID;
		Favorite favorite = new Favorite(UserAccountManager.get().getUserInfo().getUserName()
				,UserAccountManager.get().getUserInfo().getIp());
		if (INVALID_ID != dataBase.insert(favorite)) {
			favoritesId = queryFavoriteId();
		}
		return favoritesId;
	}
	
	private long queryFolderId(String folderName){
		long folderId = INVALID_ID;
		QueryBuilder<Folder> qb = new QueryBuilder<Folder>(Folder.class)
		.columns(new String[]{"id"})
		.appendOrderDescBy("id")
		.distinct(true)
		.where("favoriteId= ? and name= ?", new String[]{String.valueOf(favoritesId),folderName});
		List<Folder> folders = dataBase.query(qb);
		if(!folders.isEmpty()){
			folderId = folders.get(0).getFolderId();
		}
		return folderId;
	}
	private long queryChannelIndex(FolderDBO folderDBO,String channelId){
		long channelIndex = INVALID_ID;
		QueryBuilder<Channel> qb = new QueryBuilder<Channel>(Channel.class)
		.columns(new String[]{"channelIndex"})
		.appendOrderAscBy("channelIndex")
		.distinct(true)
		.where("folderId= ? and channelId= ?"
				, new String[]{String.valueOf(folderDBO.getFolderId()),channelId});
		List<Channel> channels = dataBase.query(qb);
		if(!channels.isEmpty()){
			channelIndex = channels.get(0).getChannelIndex();
		}
		return channelIndex;
	}

	@Override
	public DataTransaction beginTransaction() {
		return new LiteormDataTransaction();
	}
	
	/**
	 * Applies the add and delete lists collected by the DataTransaction base class.
	 */
	public class LiteormDataTransaction extends DataTransaction{
		LiteormDataTransaction() {
			
		}
		@Override
		public void commit() throws DatabaseException {
			// Adds are applied before deletes; a failed add throws, and the deletes are then not
			// attempted.
			if (!addChannelTransactionInfos.isEmpty()) {
				commitAddChannelTransaction();
			}
			if (!deleteChannelTransactionInfos.isEmpty()) {
				commitDeleteChannelTransation();
			}
		}
		
		private void commitAddChannelTransaction() throws DatabaseException{
			List<Channel> channels = new ArrayList<Channel>();
			for (AddChannelTransactionInfo addChannelTransactionInfo : addChannelTransactionInfos) {
				channels.add(new Channel(addChannelTransactionInfo.getChannelId()
						,addChannelTransactionInfo.getChannelName()
						,addChannelTransactionInfo.getParentName()
						,addChannelTransactionInfo.getFolderDBO().getFolderId()));
			}
			// All pending channels are inserted in one batch call rather than row by row.
			if( INVALID_ID == dataBase.insert(channels)){
				throw new DatabaseException();
			}
		}
		
		private void commitDeleteChannelTransation() throws DatabaseException{
			List<Channel> channels = new ArrayList<Channel>();
			for( ChannelDBO channelDBO:deleteChannelTransactionInfos){
				// Each pending delete becomes a Channel carrying only its index, which identifies
				// the row.
				channels.add(new Channel(channelDBO.getChannelIndex()));
			}
			if( -1 == dataBase.delete(channels)){
				throw new DatabaseException();
			}
		}
	}

	@Override
	public ChannelDBO getChannel(FolderDBO folderDBO, String channelId) {
		Channel channel = queryChannel(folderDBO, channelId);
		// Converts the single matching row, or passes null through when queryChannel found none or
		// duplicates.
		return channel==null?null:new ChannelDBO(channel.getChannelIndex(),channel.getChannelId()
				,channel.getChannelName(),channel.getParentName());
	}

	@Override
	public void Test() {
		// Logs every folder and channel in the database, across all users' favorites, not just the
		// current scope.
		List<Folder> folders = dataBase.queryAll(Folder.class);
		for(Folder folder:folders){
			Log.v(getClass().getSimpleName(),"folder id = " + folder.getFolderId()
					+ "  name = " + folder.getFolderName());
		}
		
		List<Channel> channels = dataBase.queryAll(Channel.class);
		for(Channel channel:channels){
			Log.v(getClass().getSimpleName(),"channel index = " + channel.getChannelIndex()
					+ "  channelId = " + channel.getChannelId() 
					+ "   channelName = " + channel.getChannelName()
					+ "   folderId = " + channel.getFolderId());
		}
	}

	@Override
	public String TestInfo() {
		// Builds the same dump as text, one row per line, for example "id:3 name:Home".
		StringBuffer buf = new StringBuffer();
		buf.append("folder Info:\n");
		List<Folder> folders = dataBase.queryAll(Folder.class);
		for(Folder folder:folders){
			buf.append("id:").append(String.valueOf(folder.getFolderId())).append(" ");
			buf.append("name:").append(folder.getFolderName()).append("\n");
		}
		buf.append("\n\nChannel Info:\n");
		List<Channel> channels = dataBase.queryAll(Channel.class);
		for(Channel channel:channels){
			buf.append("index:").append(String.valueOf(channel.getChannelIndex())).append(" ");
			buf.append("channelId:").append(channel.getChannelId()).append(" ");
			buf.append("channelName:").append(channel.getChannelName()).append(" ");
			buf.append("folderId:").append(String.valueOf(channel.getFolderId())).append("\n");
		}
		return buf.toString();
	}
}
