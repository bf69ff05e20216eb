/*
 * Shows a full-width popup that lists favorites folder names, so the channel given at construction
 * can be added to the folder the user taps. The constructor inflates the layout, wires the clicks
 * and then loads folder names through a data client that reports back to this popup. Tapping a
 * folder either reports a full folder at once or asks the client to add the channel, and the
 * client's done or failed callback is passed on to the caller's listener. The create-folder button
 * only notifies the listener.
 */
package com.mm.dss.favorites;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.dss.R;
import com.mm.dss.favorites.data.FavoritesChannel;
import com.mm.dss.favorites.data.FavoritesDataService;
import com.mm.dss.favorites.data.FavoritesFolder;
import com.mm.dss.groupTree.GroupTreeManager;
import com.mm.dss.groupTree.entity.ChannelNode;

import java.util.List;

public class FavoritesPopupWindow extends PopupWindow implements View.OnClickListener, FavoritesDataService.onActionListener {

	private ListView folderListView;
	private Context context;
	private ArrayAdapter<String> adapter;
	private FavoritesDataService.FavoritesDataClient favoritesDataClient;
	private onFavoritesPopupWindowListener favoritesPopupWindowListener;
	private Button cancelBtn;
	private TextView createFolderBtn;
	private String channelId;

	public static FavoritesPopupWindow newInstance(Context context,
			String channelId, onFavoritesPopupWindowListener favoritesPopupWindowListener) {
		FavoritesPopupWindow favoritesPopupWindow = new FavoritesPopupWindow(
				context, channelId, favoritesPopupWindowListener);
		return favoritesPopupWindow;
	}

	private FavoritesPopupWindow(Context context, String channelId,
			onFavoritesPopupWindowListener favoritesPopupWindowListener) {
		super(context);
		this.context = context;
		this.channelId = channelId;
		this.favoritesPopupWindowListener = favoritesPopupWindowListener;

		View rootView = LayoutInflater.from(context).inflate(
				R.layout.favorites_popup_view, null);
		setContentView(rootView);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// A transparent background together with focusable and outside-touchable lets touches
		// outside the popup dismiss it.
		setBackgroundDrawable(new ColorDrawable(0));
		setFocusable(true);
		setOutsideTouchable(true);

		initView(rootView);
		init();
	}

	private void initView(View rootView) {
		((RelativeLayout) rootView.findViewById(R.id.backgroud)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// 拦截内容区域的点击, 避免触发背景的关闭
		((LinearLayout) rootView.findViewById(R.id.favorites)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		folderListView = (ListView) rootView.findViewById(R.id.folder_list);
		folderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter holds folder names, so the folder is looked up again by name to
				// count its channels.
				String folderName = adapter.getItem(position);

				// 收藏夹超过32条,不能添加
				List<FavoritesChannel> favoritesChannels = null;
				FavoritesFolder favoritesFolder = favoritesDataClient.getFolder(folderName);
				if(favoritesFolder!= null){
					favoritesChannels =favoritesFolder.getChannels();
				}
				// A folder already holding 32 channels gives 32 + 1 > 32, so the listener gets
				// failure code 1 and no add is attempted.
				if ( favoritesChannels != null
						&& favoritesChannels.size() + 1 > 32) {
					if (favoritesPopupWindowListener != null) {
						favoritesPopupWindowListener.onAddChannelFailed(channelId, 1);
					}
				} else {
					ChannelNode channelNode = GroupTreeManager.getInstance()
							.getChannelNodeByChannelId(channelId);
					// If the channel is not in the group tree, nothing is added and no callback
					// follows.
					if (channelNode != null) {
						String channelName = channelNode.getName();
						String parentName = channelNode.getParent().getName();

						// 保存Favorits数据
						favoritesDataClient.addChannel(folderName, channelId,
								channelName, parentName);
					}
				}
			}
		});

		createFolderBtn = (TextView) rootView.findViewById(R.id.create_folder);
		createFolderBtn.setOnClickListener(this);
		cancelBtn = (Button) rootView.findViewById(R.id.cancel);
		cancelBtn.setOnClickListener(this);
	}

	private void init() {
		favoritesDataClient = FavoritesDataService.getInstance()
				.createFavoritesDataClient();
		favoritesDataClient.setActionListener(this);
		// The folder names are read once, at construction; the list is not reloaded while the
		// popup is open.
		List<String> data = favoritesDataClient.getFolderNames();
		adapter = new ArrayAdapter<String>(context,
				R.layout.live_preview_folder_list_item, R.id.folder_name, data);
		folderListView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.create_folder:
			if (favoritesPopupWindowListener != null) {
				// The popup stays open; creating the folder is left to the listener.
				favoritesPopupWindowListener.onAddFolder();
			}
			break;
		case R.id.cancel:
			dismiss();
			break;
		}

	}

	@Override
	public void onActionDone(int action) {
		if (favoritesPopupWindowListener != null) {
			favoritesPopupWindowListener.onAddChannelSuccess(channelId);
		}
	}

	@Override
	public void onActionFailed(int action) {
		if (favoritesPopupWindowListener != null) {
			// Code 0 marks a data-layer failure, as opposed to code 1 for a folder that is already
			// full.
			favoritesPopupWindowListener.onAddChannelFailed(channelId, 0);
		}
	}

	public interface onFavoritesPopupWindowListener {
		void onAddChannelSuccess(String channelId);
		/**
		 * The second argument is 1 when the folder is full and 0 when the data client reports a
		 * failure.
		 */
		void onAddChannelFailed(String channelId,int action);
		void onAddFolder();
	}

}
