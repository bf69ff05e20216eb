/*
 * Small options dialog for one favorites folder that shows the folder's name as its title and
 * offers rename and delete. newInstance stores the name and an onActionListener. A tap on either
 * option forwards the name to that listener and then dismisses the dialog.
 */
package com.mm.dss.favorites;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.dss.R;

public class FavoritesFolderMoreDialogFragment extends DialogFragment implements View.OnClickListener{
	private TextView titleView;
	private TextView renameBtn;
	private TextView deleteBtn;
	
    String folderName;
	private onActionListener listener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.favorites_folder_more_dialog_fragment, container, false);
		initView(view);
		return view;
	}

	private void initView(View rootView) {
		titleView = (TextView)rootView.findViewById(R.id.title);
		titleView.setText(folderName);
		
		renameBtn = (TextView)rootView.findViewById(R.id.rename);
		renameBtn.setOnClickListener(this);
		
		deleteBtn = (TextView)rootView.findViewById(R.id.delete);
		deleteBtn.setOnClickListener(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// STYLE_NO_TITLE drops the platform's dialog title bar, since the layout's own title view
		// shows the folder name.
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
	}
	
	/**
	 * A dialog made through this constructor, as when the framework recreates it, has no name or
	 * listener, so its options only dismiss it.
	 */
	public FavoritesFolderMoreDialogFragment() {
		
	}
	
	private FavoritesFolderMoreDialogFragment(String folderName, onActionListener listener) {
		this.folderName = folderName;
		this.listener = listener;
	}
	
	public static FavoritesFolderMoreDialogFragment newInstance(String folderName, onActionListener listener) {
		FavoritesFolderMoreDialogFragment fragment = new FavoritesFolderMoreDialogFragment(folderName, listener);
		return fragment;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rename:
			// The null check lets the dialog still close when it has no listener.
			if(listener != null)
				listener.onRename(folderName);
			dismiss();
			break;
		case R.id.delete:
			if(listener != null)
				listener.onDelete(folderName);
			dismiss();
			break;
		default:
			break;
		}
	}

	public interface IOnCreateFolderNameListener {
		void  onFolderNameCreate(String folderName);
	}
	
	interface IOnChangeFolderNameListener {
		void onFolderNameChange(String newFolderName, String oldFolderName);
	}
	
	/**
	 * Implemented by FavoritesFolderManageFragment, which answers rename with the name dialog and
	 * delete with a confirm dialog.
	 */
	public interface onActionListener {
		void onRename(String folderName);
		void onDelete(String folderName);
	}
}
