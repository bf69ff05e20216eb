/*
 * Shows a modal dialog for entering a favorites folder name, in create mode or rename mode, chosen
 * by the "Action" argument that one of the two newInstance factories stores. Each factory also
 * sets the prefilled name and one listener. onCreateDialog then reads the mode, fills the text box
 * and builds the dialog. On confirm, the trimmed text must be non-empty and, in create mode, must
 * not match an existing folder name before the listener is called. When a check fails, the dialog
 * stays open because the framework's private mShowing flag is cleared through reflection; cancel
 * sets the flag back so the dialog can close.
 */
package com.mm.dss.favorites;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mm.dss.R;
import com.mm.dss.application.DssApplication;
import com.mm.dss.favorites.data.FavoritesDataService;
import com.mm.dss.favorites.data.FavoritesFolder;
import com.mm.dss.util.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FavoritesFolderNameDialogFragment extends DialogFragment {
	private EditText folderNameView;
	/**
	 * Prefilled text: the current name in rename mode, or the generated default in create mode. In
	 * rename mode it is also passed back to the listener as the old name.
	 */
	private String oldFolderName = "";

	private static final int ACTION_CHANGE_FOLDER_NAME = 1;
	private static final int ACTION_CREATE_FOLDER_NAME = 2;
	private IOnChangeFolderNameListener onChangeFolderNameListener;
	private IOnCreateFolderNameListener onCreateFolderNameListener;
    /**
     * Kept so both button handlers can reach the built AlertDialog; inside them the handler
     * parameter named dialog shadows this field, which is why the qualified this is used.
     */
    Dialog dialog = null;

	private int action = ACTION_CREATE_FOLDER_NAME;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Needs the arguments bundle set by a factory; any value other than the create constant is
		// treated as rename.
		action = getArguments().getInt("Action");

		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.favorites_folder_name_dialog_fragment, null);
		initView(view);

		int titleResId;

		if (action == ACTION_CREATE_FOLDER_NAME) {
			titleResId = R.string.favorites_create_folder_name;
		} else { // action == ACTION_CHANGE_FOLDER_NAME
			titleResId = R.string.favorites_change_folder_name;
		}

		folderNameView.setText(oldFolderName);
		// Use the Builder class for convenient dialog construction
		dialog = new AlertDialog.Builder(getActivity())
				.setTitle(titleResId)
				.setView(view)
				.setPositiveButton(R.string.common_confirm,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// A click that Utils flags as a fast repeat is dropped before any
								// validation or listener call.
								if (Utils.isFastDoubleClick()) {
			                        return;
			                    } 
								
								// 通过反射修改mShowing, 控制点击按钮后对话框是否关闭
								Field field = null;
								try {
									// mShowing is declared on Dialog, the superclass of the
									// AlertDialog built here. If the lookup fails, field stays
									// null: validation still runs, but the dialog can no longer be
									// kept open.
									field = FavoritesFolderNameDialogFragment.this.dialog.getClass().getSuperclass().getDeclaredField("mShowing");
									field.setAccessible(true);
								} catch (NoSuchFieldException e) {
									e.printStackTrace();
								}
								try {
									String folderNameViewStr = folderNameView
											.getText().toString().trim();
												
									// Whitespace-only input trims to an empty string and is
									// rejected here.
									if(folderNameViewStr.equals("")){
										if (field != null) field.set(FavoritesFolderNameDialogFragment.this.dialog, false);
										Toast.makeText(DssApplication.get().getApplicationContext(), R.string.favorites_folder_is_not_empty, Toast.LENGTH_SHORT).show();
									}else if(action == ACTION_CREATE_FOLDER_NAME && isNameUsed(folderNameViewStr)){
										if (field != null) field.set(FavoritesFolderNameDialogFragment.this.dialog, false);
										Toast.makeText(DssApplication.get().getApplicationContext(), R.string.favorites_folder_name_is_used, Toast.LENGTH_SHORT).show();
									}else{
										// Setting the flag back to true lets the dialog close
										// after this click, even if an earlier rejected attempt
										// had cleared it.
										if (field != null) field.set(FavoritesFolderNameDialogFragment.this.dialog, true);
										// The create listener wins if both are set, but each
										// factory sets only one of them.
										if (onCreateFolderNameListener != null) {
											// 输入文件夹名字
											onCreateFolderNameListener
													.onFolderNameCreate(folderNameViewStr);
										} else if (onChangeFolderNameListener != null) {
											onChangeFolderNameListener
													.onFolderNameChange(
															folderNameViewStr,
															oldFolderName);
										}
									}
								} catch (IllegalAccessException e) {
									e.printStackTrace();
								} catch (IllegalArgumentException e) {
									e.printStackTrace();
								}
							}
						})
				.setNegativeButton(R.string.common_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Field field;
								try {
									// Undoes any false left by a rejected confirm, so cancel
									// always closes the dialog when the field can be reached.
									field = FavoritesFolderNameDialogFragment.this.dialog.getClass().getSuperclass().getDeclaredField("mShowing");
									field.setAccessible(true);
									field.set(FavoritesFolderNameDialogFragment.this.dialog, true);
								} catch (NoSuchFieldException e) {
									e.printStackTrace();
								} catch (IllegalAccessException e) {
									e.printStackTrace();
								} catch (IllegalArgumentException e) {
									e.printStackTrace();
								}
							}
						}).create();
		// The back key and outside touches cannot close the dialog, so the two buttons are the
		// only way out.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		return dialog;
	}

	// 在需要的地方,使用该方法获得FavoritesFolderNameDialogFragment实例
	public static FavoritesFolderNameDialogFragment newInstance(
			String oldFolderName,
			IOnChangeFolderNameListener onChangeFolderNameListener) {
		FavoritesFolderNameDialogFragment favoritesFolderNameDialogFragment = new FavoritesFolderNameDialogFragment();
		favoritesFolderNameDialogFragment.setOldFolderName(oldFolderName);

		// 设置本次Dialog fragment的状态:修改文件夹名字
		Bundle bundle = new Bundle();
		bundle.putInt("Action", ACTION_CHANGE_FOLDER_NAME);
		favoritesFolderNameDialogFragment.setArguments(bundle);

		// 设置监听器以便响应修改文件夹名字后续事件
		favoritesFolderNameDialogFragment
				.setOnChangeFolderNameListener(onChangeFolderNameListener);

		return favoritesFolderNameDialogFragment;
	}

	public static FavoritesFolderNameDialogFragment newInstance(
			IOnCreateFolderNameListener onCreateFolderNameListener) {
		FavoritesFolderNameDialogFragment favoritesFolderNameDialogFragment = new FavoritesFolderNameDialogFragment();

		// 设置本次Dialog fragment的状态:创建文件夹名字
		Bundle bundle = new Bundle();
		// For create mode the prefilled text is a generated name, not an existing folder name.
		bundle.putInt("Action", ACTION_CREATE_FOLDER_NAME);
		favoritesFolderNameDialogFragment.setArguments(bundle);

		// 创建一个默认名字: 名字 + 最小未使用的序号
		favoritesFolderNameDialogFragment
				.setOldFolderName(createDefaultFolderName());

		// 设置监听器以便响应创建文件夹名字后续事件
		favoritesFolderNameDialogFragment
				.setOnCreateFolderNameListener(onCreateFolderNameListener);
		return favoritesFolderNameDialogFragment;
	}

	private void setOnChangeFolderNameListener(
			IOnChangeFolderNameListener onChangeFolderNameListener) {
		this.onChangeFolderNameListener = onChangeFolderNameListener;
	}

	private void setOnCreateFolderNameListener(
			IOnCreateFolderNameListener onCreateFolderNameListener) {
		this.onCreateFolderNameListener = onCreateFolderNameListener;
	}

	private void initView(View rootView) {
		folderNameView = ((EditText) rootView.findViewById(R.id.folder_name));
	}

	private void setOldFolderName(String oldFolderName) {
		this.oldFolderName = oldFolderName;
	}

	public interface IOnCreateFolderNameListener {
		void onFolderNameCreate(String newFolderName);
	}

	interface IOnChangeFolderNameListener {
		void onFolderNameChange(String newFolderName, String oldFolderName);
	}
	
	/**
	 * Fetches the folder list through a new data client and compares names exactly and
	 * case-sensitively; an empty list yields false.
	 */
	private Boolean isNameUsed(String newFolerName){
		FavoritesDataService.FavoritesDataClient favoritesDataClient = FavoritesDataService
				.getInstance().createFavoritesDataClient();
		List<FavoritesFolder> folders = favoritesDataClient.getFolders();
		
		for(FavoritesFolder favoritesFoler : folders){
			String folderName = favoritesFoler.getFolderName();
			if(newFolerName == folderName || newFolerName.equals(folderName)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Builds a name from the same string resource used as the create-dialog title, followed by a
	 * number. With that prefix "X" and folders X1, X2 and X4, the sorted numbers are [1,2,4] and
	 * the loop gives X3.
	 */
	static String createDefaultFolderName(){
		StringBuffer newFolderName = new StringBuffer();
		newFolderName.append(DssApplication.get().getResources().getString(R.string.favorites_create_folder_name));
		
		FavoritesDataService.FavoritesDataClient favoritesDataClient = FavoritesDataService
				.getInstance().createFavoritesDataClient();
		List<FavoritesFolder> folders = favoritesDataClient.getFolders();
		int defaultNum = 1;
		List<Integer> numList = new ArrayList<Integer>();
		
		for(FavoritesFolder favoritesFoler : folders){
			String folderName = favoritesFoler.getFolderName();
			// Only names that start with the prefix count; the rest of the name must be the number
			// alone.
			if(folderName.startsWith(newFolderName.toString())){
				String leftPart = folderName.substring(newFolderName.length());
				//判断是否是正整数
				Pattern pattern = Pattern.compile("[1-9]\\d*");
				Matcher isNum = pattern.matcher(leftPart);
				if( isNum.matches() ){
					try{
						// A digit string too large for int throws NumberFormatException here and
						// is skipped.
						int folderNum = Integer.valueOf(leftPart);
						numList.add(folderNum);
					}catch(Exception e){
						
					}
				}
			}
		}
		Collections.sort(numList);
		// defaultNum advances while the sorted numbers run 1, 2, 3…, and it stops at the first
		// gap. An empty list leaves it at 1.
		for(Integer num : numList){
			if(defaultNum == num) {
				defaultNum = num + 1 ;
			}else{
				break;
			}
		}
		newFolderName.append(defaultNum);
		return newFolderName.toString();
	}

}
