/*
 * Shows a group tree in an Android list one level at a time, keeping the visible rows in alls and
 * rebuilding them in filterNode around the node being browsed (currentItem), with a "return to
 * root" row, the parent, the node itself and then its children. Row clicks change expansion flags
 * and currentItem and then call the registered listeners; a type-1 group whose children are not
 * loaded yet is first shown empty, and a load is requested through IOnLoadNodeListener. update
 * must be called once that data arrives. Checkbox state lives in the inner SelectionAdapter as a
 * node set plus a channel map keyed by id, and setItemSelected keeps a parent's checked state in
 * step with its channel children. The set of expanded nodes is static, so every adapter instance
 * shares it.
 */
package com.mm.dss.groupTree;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.mm.dss.R;
import com.mm.dss.favorites.data.FavoritesChannel;
import com.mm.dss.groupTree.entity.ChannelNode;
import com.mm.dss.groupTree.entity.GroupTreeNode;
import com.mm.dss.util.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class GroupListBaseAdapter extends BaseAdapter {
	public static final String TAG = "GroupListBaseAdapter";
	/**
	 * Static, so it is shared by every adapter instance. A node is added only when it is expanded,
	 * and nothing is removed until setAllUnExpanded clears the whole set.
	 */
	private static Set<GroupTreeNode> mExpanedNodeSet = new HashSet<GroupTreeNode>();

	private IOnCheckBoxClick onCheckBoxClick;
	private IOnMultipleSelectItemClickListener onMultipleSelectItemClickListener;
	private IOnSingleSelectItemClickListener onSingleSelectItemClickListener;
	private IOnItemExpandStateChangeListener onItemExpandStateChangeListener;
	private IOnLoadNodeListener onLoadNodeListener;
	/**
	 * The rows currently drawn, in display order. getCount, getItem and getView all index into
	 * this list.
	 */
	private final List<GroupTreeNode> alls = new ArrayList<GroupTreeNode>();
	private final Context con;
	private final LayoutInflater lif;
	private Toast mBaseToast = null;
	
	/**
	 * Set by initData. When currentItem is null, the list shows the root's direct children.
	 */
	GroupTreeNode rootItem = null;
	GroupTreeNode currentItem = null;
	/**
	 * Held by reference from setFavoriteChnls. Channels whose ids appear here are left out of
	 * getSeletedNodes and, in favorite-select-once mode, get no checkbox.
	 */
	private List<FavoritesChannel> favoriteChnls = new ArrayList<FavoritesChannel>();
	
	private SelectionAdapter mSelectionAdapter = new SelectionAdapter();

	/**
	 * Starts as a default AdapterMode and can be replaced by setMode. Its flags decide what counts
	 * as enabled, whether offline nodes can be selected, and whether checkboxes are shown.
	 */
	private AdapterMode mode = null;

	public class ViewHolder {

		ImageView ivIcon;
		TextView tvText;
		ImageView ivExEc;
		CheckBox chbSelect;
		RelativeLayout rltItem;
	}

	public GroupListBaseAdapter(Context context) {
		con = context;
		lif = (LayoutInflater) con
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mode = new AdapterMode();
	}

	public void setOnCheckBoxClickListener(IOnCheckBoxClick onCheckBoxClick) {
		this.onCheckBoxClick = onCheckBoxClick;
	}

	public void setOnMultipleSelectItemClickListener(
			IOnMultipleSelectItemClickListener onItemClickListener) {
		this.onMultipleSelectItemClickListener = onItemClickListener;
	}

	public void setOnSingleSelectItemClickListener(
			IOnSingleSelectItemClickListener onSingleSelectItemClickListener) {
		this.onSingleSelectItemClickListener = onSingleSelectItemClickListener;
	}

	public void setOnItemExpandStateChangeListener(
			IOnItemExpandStateChangeListener onItemExpandStateChangeListener) {
		this.onItemExpandStateChangeListener = onItemExpandStateChangeListener;
	}

	public void setOnLoadNodeListener(IOnLoadNodeListener onLoadNodeListener) {
		this.onLoadNodeListener = onLoadNodeListener;
	}

	/**
	 * A null root is ignored. A non-null root resets browsing to the top level and fills the rows
	 * with the root's children.
	 */
	public void initData(GroupTreeNode root) {
		if(root != null){
			rootItem = root;
			currentItem = null;
			update(rootItem);
		}
	}

	/**
	 * add more nodes to be shown
	 * @param node
	 */
	public void update(GroupTreeNode node) {
		// The rebuild happens only when the given node is the current or root node, or a direct
		// child of either; changes anywhere else in the tree do not touch alls. The node must not
		// be null.
		if (currentItem != null || rootItem != null ) {
			if (node == currentItem || node.getParent() == currentItem
					|| node == rootItem || node.getParent() == rootItem) {
				alls.clear();
				if (currentItem != null) {
					filterNode(currentItem);
				} else if (rootItem != null) {
					alls.addAll(rootItem.getChildren());
				}

				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Each entry goes through the ChannelInfo_t overload, so a channel whose node is already in
	 * the tree also updates its parent's checked state.
	 */
	public void setItemSelected(List<ChannelInfo_t> channelInfoExt) {
		for (ChannelInfo_t channelInfo : channelInfoExt) {
			setItemSelected(channelInfo, true);
		}
	}

	/**
	 * Only nodes recorded in the shared set are collapsed, so this also affects nodes shown by
	 * other adapter instances.
	 */
	public void setAllUnExpanded() {
		for (GroupTreeNode node : mExpanedNodeSet) {
			node.setExpanded(false);
		}
		mExpanedNodeSet.clear();
	}

	public boolean isItemSelected(GroupTreeNode node) {
		return mSelectionAdapter.isItemSelected(node);
	}

	/**
	 * If the channel's node is not in the tree yet, only its info is stored, keyed by codeChannel.
	 * It is still returned by getSeletedNodes, and isItemSelected sees it once a node with that id
	 * exists.
	 */
	public void setItemSelected(ChannelInfo_t channelInfo, boolean isChecked) {
		GroupTreeNode node = GroupTreeManager.getInstance()
				.getChannelNodeByChannelId(channelInfo.codeChannel);
		if (node != null) {
			setItemSelected(node, isChecked);
		} else {
			if (isChecked) {
				mSelectionAdapter.add(channelInfo);
			} else {
				mSelectionAdapter.remove(channelInfo);
			}
		}
	}

	/**
	 * just set selection...
	 * @param node
	 * @param isChecked
	 */
	public void setItemSelected(GroupTreeNode node, boolean isChecked) {

		// Nothing happens when the state already matches. isItemSelected reports true only for
		// types 2 and 3, so unchecking any other type is a no-op here, while checking it selects
		// its direct children.
		if (isItemSelected(node) != isChecked) {
			if (isChecked) {
				mSelectionAdapter.add(node);
			} else {
				mSelectionAdapter.remove(node);
			}
			// type 3: channel node
			if (node.getType() == 3) {

				// The parent is marked only when every sibling, including this node, is now
				// selected. Offline siblings can block this, because add skips them when offline
				// nodes are disabled.
				if (isChecked) {
					boolean ret = true;

					List<GroupTreeNode> tempList = node.getParent()
							.getChildren();
					for (int i = 0; i < tempList.size(); i++) {
						if (!isItemSelected(tempList.get(i))) {
							ret = false;
							break;
						}
					}
					if (ret)
						mSelectionAdapter.add(node.getParent());
				} else {
					// Clearing one channel under a selected parent first makes sure every sibling
					// is selected, then drops this node and the parent. Without this step the
					// siblings could lose their checked state along with the parent.
					if (isItemSelected(node.getParent())) {
						mSelectionAdapter.addAll(node.getParent().getChildren());
						mSelectionAdapter.remove(node);
					}
					mSelectionAdapter.remove(node.getParent());
				}
			} else {
				// Only direct children are touched, not deeper descendants.
				for (int i = 0; i < node.getChildren().size(); i++) {
					GroupTreeNode childItem = node.getChildren().get(i);
					if (!isChecked) {
						mSelectionAdapter.remove(childItem);
					} else {
						mSelectionAdapter.add(childItem);
					}
				}
				if (isChecked) {
					mSelectionAdapter.add(node);
				} else {
					mSelectionAdapter.remove(node);
				}
			}
		}
	}

	/**
	 * The returned list is a new copy, but building it also permanently removes favorite channels
	 * from the stored selection.
	 */
	public List<ChannelInfo_t> getSeletedNodes() {
		return mSelectionAdapter.getSelectedChannels();
	}

	public Set<GroupTreeNode> getSelectedNodesSet() {
		return mSelectionAdapter.getSelectedGroupTreeNodes();
	}

	/**
	 * For an expanded node n at level 3 whose parent is at level 2, the rows become:
	 * return-to-root, parent, n, then n's children. When n itself is the root, n is not added as a
	 * row.
	 */
	private void filterNode(GroupTreeNode n) {
		alls.clear();

		if (n.isExpanded()) {
			if (n.getLevel() >= 3) {
				// type 6: "return to root" entry
				GroupTreeNode node = new GroupTreeNode("", "");
				node.setExpanded(true);
				node.setType(6);
				alls.add(node);
			}
			if (n.getParent() != null && n.getParent().getLevel() > 0) {
				alls.add(n.getParent());
			}
			if (n != rootItem) {
				alls.add(n);
			}
			// A type-1 group contributes children only after they are loaded; other types always
			// do.
			if (n.getType() != 1 || n.isLoadedChild()) {
				List<GroupTreeNode> tempList = n.getChildren();
				Iterator<GroupTreeNode> iterator = tempList.iterator();
				while (iterator.hasNext()) {
					GroupTreeNode gli = iterator.next();
					// Children are shown collapsed, so their stale expanded flags do not affect
					// later rendering or clicks.
					gli.setExpanded(false);
				}
				if (null != tempList && tempList.size() > 0) {
					iterator = tempList.iterator();
					while (iterator.hasNext()) {
						GroupTreeNode gli = iterator.next();
						// Passing 1 to isEnable skips the offline check, so offline children are
						// still listed (and drawn as disabled). Rights filtering applies only when
						// the group is not large.
						if (GroupTreeManager.getInstance().isLargeGroup()) {
							alls.add(gli);
						} else {
							if (isEnable(gli, 1)) {
								alls.add(gli);
							}
						}
					}
				}
			}
		} else if (!n.isExpanded()) {
			// A collapsed node under a top-level node goes back to the root view. Otherwise the
			// parent's level is shown. For example, with the grandparent at level 2 the rows are:
			// return-to-root, grandparent, parent, then all of the parent's children.
			if (n.getParent() != null && n.getParent().getLevel() == 0) {
				alls.addAll(rootItem.getChildren());
			} else {
				if (n.getParent() != null && n.getParent().getParent() != null
						&& n.getParent().getParent().getLevel() > 0) {
					if (n.getParent().getParent().getLevel() > 1) {
						GroupTreeNode node = new GroupTreeNode("", "");
						node.setExpanded(true);
						node.setType(6);
						alls.add(node);
					}
					alls.add(n.getParent().getParent());
				}
				if (n.getParent() != null && n.getParent().getLevel() > 0) {
					alls.add(n.getParent());
				}
				if (n.getParent() != null) {
					alls.addAll(n.getParent().getChildren());
				}
			}
		}
	}

	/**
	 * Position is checked against the current rows, so an out-of-range index, such as the
	 * not-found index from onBackPressed, does nothing.
	 */
	public void expandOrCollapseItem(int position) { // 展开点击节点//真正的点击效果
		if (position < alls.size()) {
			GroupTreeNode n = alls.get(position);
			if (n == null)
				return;
			// Collapsing leaves the node in the shared expanded set. The rows are then rebuilt
			// around the toggled node, not around currentItem.
			if (!n.isLeaf()) {
				n.setExpanded(!n.isExpanded());
			
				if (n.isExpanded()) {
					mExpanedNodeSet.add(n);
				}
				filterNode(n);
			} else if (n.getType() == 6) {
				alls.clear();
				collapse(rootItem);
				if (rootItem != null) {
					alls.addAll(rootItem.getChildren());
				}
			} else if (n.isLeaf()) {
				// A leaf other than return-to-root ends here without refreshing the list.
				return;
			}
			notifyDataSetChanged(); 
		}
	}

	/**
	 * Only the given node and the root's direct children are collapsed; deeper nodes keep their
	 * flags until filterNode resets them.
	 */
	private void collapse(GroupTreeNode node) {
		if (rootItem != null) {
			GroupTreeNode d = node;
			d.setExpanded(false);
			if (null != rootItem.getChildren()) {

				List<GroupTreeNode> tempList = rootItem.getChildren();
				for (GroupTreeNode gli : tempList) {
					gli.setExpanded(false);
				}
			}
		}
	}

	public boolean getExpanded(int position) {
		if (position >= alls.size()) {
			return false;
		}

		GroupTreeNode n = alls.get(position);
		return n.isExpanded();
	}

	/**
	 * Resets expansion, rows and selection but keeps rootItem and currentItem.
	 */
	public void clearData() {
		setAllUnExpanded();
		alls.clear();
		mSelectionAdapter.clear();
	}

	public int getCount() {
		return alls.size();
	}

	/**
	 * Passing type 0 applies the offline rule, and any other value skips it. Right 1 is checked
	 * when the live-preview mode flag is set and right 2 when the playback flag is set.
	 */
	protected boolean isEnable(GroupTreeNode item, int type) {
		boolean isEnable = false;
		if (mode.isDisableOfflineNode() && item.isOffline()
				&& type == 0) {
			return isEnable;
		}

		// right 1: live preview
		if (mode.isDisableNoLivePreviewRightNode()) {
			if (item.getType() == 3) {
				if (!item.hasRight(1L)) {
					return isEnable;
				}
			} else if (item.getType() == 2) {
				// A type-2 node is disabled only if none of its children has the right. A node
				// with no children is therefore disabled, because the loop never clears the flag.
				boolean isAllChildrenNoLivePreviewRight = true;
				for (GroupTreeNode childItem : item.getChildren()) {
					if (childItem.hasRight(1L)) {
						isAllChildrenNoLivePreviewRight = false;
						break;
					}
				}
				if (isAllChildrenNoLivePreviewRight)
					return isEnable;
			}
		}

		// right 2: playback
		if (mode.isDisableNoPlayBackRightNode()) {
			if (item.getType() == 3) {
				if (!item.hasRight(2L)) {
					return isEnable;
				}
			} else if (item.getType() == 2) {
				boolean isAllChildrenNoPlayBackRight = true;
				for (GroupTreeNode childItem : item.getChildren()) {
					if (childItem.hasRight(2L)) {
						isAllChildrenNoPlayBackRight = false;
						break;
					}
				}
				if (isAllChildrenNoPlayBackRight)
					return isEnable;
			}
		}
		isEnable = true;
		return isEnable;
	}

	public Object getItem(int position) {
		if (position >= alls.size()) {
			return false;
		}
		return alls.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Types 1 and 4, and any type with no case, keep the group icon. The type-6 icon is applied
	 * after the switch and replaces it.
	 */
	private void setItemNodeIcon(ViewHolder holder, GroupTreeNode item) {
		int drawableId = R.drawable.grouptree_group_selector;
		switch (item.getType()) {
		case 1:
		case 4: {
			drawableId = R.drawable.grouptree_group_selector;
			break;
		}

		case 3: {
			if (!isEnable(item, 0)) {
				drawableId = R.drawable.list_body_camera_d;
			} else {
				drawableId = R.drawable.grouptree_camera_selector;
			}
			break;
		}

		case 2: {
			if (!isEnable(item, 0)) {
				drawableId = R.drawable.list_body_device_d;
			} else {
				drawableId = R.drawable.grouptree_device_selector;
			}
			break;
		}

		}
		holder.ivIcon.setBackgroundResource(drawableId);
		if(item.getType() == 6) {
			holder.ivIcon.setBackgroundResource(R.drawable.grouptree_more_selector);
		}
	}

	/**
	 * The trailing space is appended to every label.
	 */
	private void setItemText(ViewHolder holder, GroupTreeNode item) {
		if(item.getType() == 6){
			holder.tvText.setText( con.getResources().getString(R.string.live_return_root)+" ");
		}else{
			holder.tvText.setText(item.getName()+" ");
		}
	}

	/**
	 * The disabled colour depends on isEnable with the offline check applied.
	 */
	private void setItemTextColor(ViewHolder holder, GroupTreeNode item) {
		if (!isEnable(item, 0)) {
			holder.tvText
					.setTextColor(con
							.getResources()
							.getColorStateList(R.color.common_device_name_color));
		} else {
			holder.tvText
					.setTextColor(con
							.getResources()
							.getColorStateList(R.color.common_group_name_color));
		}
	}

	/**
	 * The arrow image is reset first because rows are recycled. It is shown only for collapsed
	 * types 1, 4 and 6 that have children, or for a collapsed type-1 node in a large group, whose
	 * children may not be loaded yet.
	 */
	private void setItemExpandIcon(ViewHolder holder, GroupTreeNode item) {
		holder.ivExEc.setImageResource(R.drawable.open_content_selector);
		
		if (item.getType() == 4
				|| item.getType() == 1
				|| item.getType() == 6) {
			if (GroupTreeManager.getInstance().isLargeGroup()
					&& !item.isExpanded() && item.getType() == 1) {
				holder.ivExEc.setVisibility(View.VISIBLE);
			} else if (!item.isExpanded() && !item.isLeaf()) {
				List<GroupTreeNode> subList = item.getChildren();
				if (subList != null && subList.size() > 0) {
					holder.ivExEc.setVisibility(View.VISIBLE);
				}
			} else {
				holder.ivExEc.setVisibility(View.GONE);
			}
		} else {
			holder.ivExEc.setVisibility(View.GONE);
		}
	}

	/**
	 * Types 1, 4 and 6 never get a checkbox. Type 2 gets one only when it has children and is
	 * enabled, other types only when enabled, and single-select mode hides all of them.
	 */
	private void setItemCheckBoxVisibility(ViewHolder holder, GroupTreeNode item) {
		if (item.getType() != 4
				&& item.getType() != 1
				&& item.getType() != 6) {
			if (item.getType() == 2) {
				if (item.isLeaf()) {
					holder.chbSelect.setVisibility(View.GONE);
				} else {
					holder.chbSelect.setVisibility(View.VISIBLE);
				}
				if (!isEnable(item, 0)) {
					holder.chbSelect.setVisibility(View.GONE);
				}
			} else {
				if (!isEnable(item, 0)) {
					holder.chbSelect.setVisibility(View.GONE);
				} else {
					holder.chbSelect.setVisibility(View.VISIBLE);
				}
			}
		} else {
			holder.chbSelect.setVisibility(View.GONE);
		}
		if (mode.isSingleSelected()) {
			holder.chbSelect.setVisibility(View.GONE);
		}
	}

	/**
	 * Relies on alls being non-empty, which holds whenever getView runs. For example, if the last
	 * row is at level 4 then allLevel is 5, so an expanded level-2 node uses the device selector
	 * and an expanded level-3 node uses the channel selector.
	 */
	private void setItemBackgroundColor(ViewHolder holder, GroupTreeNode n) {
		int allLevel = alls.get(alls.size() - 1).getLevel() + 1;
		if ((n.getType() == 6 || n.getLevel() == 1) && n.isExpanded()) {
			holder.rltItem.setBackgroundResource(R.drawable.common_group_selector);
		} else if (allLevel - n.getLevel() == 3 && n.isExpanded()) {
			holder.rltItem.setBackgroundResource(R.drawable.common_device_selector);
		} else if (allLevel - n.getLevel() == 2 && n.isExpanded()) {
			holder.rltItem.setBackgroundResource(R.drawable.common_channel_selector);
		} else {
			holder.rltItem.setBackgroundResource(R.drawable.common_list_selector);
		}
	}

	
	/**
	 * Standard view-holder reuse. Both click listeners are attached again on every call so that
	 * each one captures this row's position.
	 */
	public View getView(final int position, View view, ViewGroup parent) {

		ViewHolder holder = null;
		if (view == null) {
			view = lif.inflate(R.layout.group_list_item, null);
			holder = new ViewHolder();
			holder.rltItem = (RelativeLayout) view
					.findViewById(R.id.group_item_rlt);
			holder.ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
			holder.tvText = (TextView) view.findViewById(R.id.tvText);
			holder.ivExEc = (ImageView) view.findViewById(R.id.ivExEc);
			holder.chbSelect = (CheckBox) view.findViewById(R.id.chbSelect);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		GroupTreeNode n = alls.get(position);
		if (n != null) {
			holder.rltItem.setTag(n);

			holder.chbSelect.setTag(n);
			// Rows are recycled, so the checked state must be set from the selection each time.
			holder.chbSelect.setChecked(isItemSelected(n));

			setItemNodeIcon(holder, n);
			setItemText(holder, n);
			setItemTextColor(holder, n);
			setItemExpandIcon(holder, n);
			// In favorite-select-once mode, a node already in the favorites gets no checkbox at
			// all, whatever its type.
			if (mode.isFavoriteNodeSelectOnce() && Utils.hasSelectedIntoFavorite(favoriteChnls, n.getId())) {
				holder.chbSelect.setVisibility(View.GONE);
			}else{
				setItemCheckBoxVisibility(holder, n);
			}
			setItemBackgroundColor(holder, n);
		}

		holder.rltItem.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				GroupTreeNode item = (GroupTreeNode) v.getTag();
				if (item.getType() == 3) {
					if (isEnable(item, 0)) {
						if (mode.isMultipleSelected()) {
							if (onMultipleSelectItemClickListener != null) {
								boolean bChecked = isItemSelected(item);
								onMultipleSelectItemClickListener
										.onMultipleSelectItemClick(item,
												!bChecked, position);
							}
						} else {
							if (onSingleSelectItemClickListener != null)
								onSingleSelectItemClickListener
										.onSingleSelectItemClick(item, position);
						}
					}
				} else if (item.getType() == 1) {
					// An unloaded, collapsed group is shown at once with no children. The load
					// request is sent after the refresh, and update redraws once currentItem's
					// data arrives.
					if (!item.isLoadedChild() && !item.isExpanded()) {

						currentItem = item;
						item.setExpanded(true);
						mExpanedNodeSet.add(item);
						filterNode(item);
						if (onItemExpandStateChangeListener != null) {
							onItemExpandStateChangeListener
									.onItemExpandStateChange(position,
											item.isExpanded());
						}
						notifyDataSetChanged(); // refresh the list

						if (onLoadNodeListener != null) {
							onLoadNodeListener.onNeedLoadNode(item);
						}
					} else {
						if (!item.isLeaf()) {
							// currentItem is moved before the toggle: collapsing returns it to the
							// parent, expanding makes the node current.
							currentItem = item.isExpanded() ? item.getParent() : item;

							expandOrCollapseItem(position);
							if (onItemExpandStateChangeListener != null) {
								onItemExpandStateChangeListener
										.onItemExpandStateChange(position,
												item.isExpanded());
							}

							// Children that are unloaded type-1 groups get a list fetch started,
							// so they are ready when opened.
							List<GroupTreeNode> childList = item.getChildren();
							for (GroupTreeNode child : childList) {
								if (child.getType() == 1
										&& !child.isLoadedChild()) {
									GroupTreeManager.getInstance()
											.startGroupListGetTask(child, true,
													false);
								}
							}
						}
					}
				} else {
					currentItem = item.isExpanded() ? item.getParent() : item;

					expandOrCollapseItem(position);
					if (onItemExpandStateChangeListener != null) {
						onItemExpandStateChangeListener
								.onItemExpandStateChange(position,
										item.isExpanded());
					}
				}
			}
		});

		// Reports the state the checkbox should move to; the selection itself changes only if the
		// listener calls setItemSelected.
		holder.chbSelect.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				GroupTreeNode n = (GroupTreeNode) v.getTag();
				onCheckBoxClick.onCheckBoxClick(n, !isItemSelected(n),
						position);
			}
		});
		return view;
	}

	public void setMode(AdapterMode mode) {
		this.mode = mode;
	}

	public AdapterMode getMode() {
		return this.mode;
	}

	/**
	 * A single Toast is reused, so a new message replaces the one showing instead of queueing
	 * behind it.
	 */
	@SuppressLint("ShowToast")
	protected void showToast(String str) {
		if (mBaseToast == null) {
			mBaseToast = Toast.makeText(con, str, Toast.LENGTH_SHORT);
		} else {
			mBaseToast.setText(str);
		}
		mBaseToast.show();
	}

	/**
	 * Node selection and channel selection are tracked separately: the node set is used for type 2
	 * and the id map for type 3, so channels known only by ChannelInfo_t can still be selected.
	 */
	private class SelectionAdapter {
		private Set<GroupTreeNode> mSelectedNodeSet = new HashSet<GroupTreeNode>();
		private ConcurrentHashMap<String, ChannelInfo_t> mSelectedChnlInfoMap = new ConcurrentHashMap<String, ChannelInfo_t>();

		public void add(GroupTreeNode node) {
			if (node != null) {
				// When offline nodes are disabled, offline nodes are silently left unselected.
				if (!mode.isDisableOfflineNode() || !node.isOffline()) {
					mSelectedNodeSet.add(node);
					if (node.getType() == 3) {
						mSelectedChnlInfoMap.put(node.getId(),				
								((ChannelNode) node).getBaseChannelInfo());
					}				
				}
			}
		}

		public void remove(GroupTreeNode node) {
			if (node != null) {
				mSelectedNodeSet.remove(node);
				if (node instanceof ChannelNode) {
					mSelectedChnlInfoMap.remove(node.getId());
				}
			}
		}

		public List<ChannelInfo_t> getSelectedChannels() {
			List<ChannelInfo_t> selectedList = new ArrayList<ChannelInfo_t>();
			// Replaces the field with the filtered map, so favorite channels stay removed after
			// this call.
			mSelectedChnlInfoMap = removeFavoriteChnls(mSelectedChnlInfoMap, favoriteChnls);
			selectedList.addAll(mSelectedChnlInfoMap.values());
			return selectedList;
		}
		
		private ConcurrentHashMap<String, ChannelInfo_t> removeFavoriteChnls(
				ConcurrentHashMap<String, ChannelInfo_t> selectedChnlInfoMap,
				List<FavoritesChannel> favoriteChnls) {
			Log.i("", "selectedChnlInfoMap.keySet()= "+selectedChnlInfoMap.keySet().toString());
			// ConcurrentHashMap allows removal while its key set is being iterated, so this loop
			// does not throw ConcurrentModificationException.
			for (String chnlId : selectedChnlInfoMap.keySet()) {
				if (Utils.hasSelectedIntoFavorite(favoriteChnls, chnlId)) {
					selectedChnlInfoMap.remove(chnlId);
				}
			}
			return selectedChnlInfoMap;
		}

		public Set<GroupTreeNode> getSelectedGroupTreeNodes() {
			return mSelectedNodeSet;
		}

		public void clear() {
			mSelectedChnlInfoMap.clear();
			mSelectedNodeSet.clear();
		}

		public void addAll(List<GroupTreeNode> children) {
			for (GroupTreeNode groupTreeNode : children) {
				add(groupTreeNode);
			}
		}

		/**
		 * Keyed by codeChannel, the same value setItemSelected passes to
		 * getChannelNodeByChannelId.
		 */
		public void add(ChannelInfo_t channelInfo) {
			if (channelInfo != null) {
				mSelectedChnlInfoMap.put(channelInfo.codeChannel, channelInfo);
			}			
		}

		public void remove(ChannelInfo_t channelInfo) {
			if (channelInfo != null) {
				mSelectedChnlInfoMap.remove(channelInfo.codeChannel);
			}		
		}

		/**
		 * Any type other than 2 or 3, and null, is reported as not selected.
		 */
		public boolean isItemSelected(GroupTreeNode node) {
			boolean value = false;
			if (node != null) {
				if (node.getType() == 2) {
					value = mSelectedNodeSet.contains(node);
				} else if (node.getType() == 3) {
					value = mSelectedChnlInfoMap.containsKey(node.getId());
				}
			}
			return value;
		}
	}

	/**
	 * Returns true whenever currentItem has a parent. If currentItem is not among the rows,
	 * position ends at alls.size() and no toggle happens, but currentItem still moves up.
	 */
	public boolean onBackPressed() {
		if (currentItem != null && currentItem.getParent() != null) {
			int position = 0;
			for (GroupTreeNode item : alls) {
				if (item == currentItem) {
					break;
				}
				position++;
			}
			expandOrCollapseItem(position);
			if(onItemExpandStateChangeListener != null){
				onItemExpandStateChangeListener.onItemExpandStateChange(position, currentItem.isExpanded());
			}
			currentItem = currentItem.getParent();
			return true;
		}
		return false;
	}

	/**
	 * Same filter as update, but only redraws; alls is not rebuilt.
	 */
	public void onRefresh(GroupTreeNode node) {
		if (currentItem != null || rootItem != null ) {
			if (node == currentItem || node.getParent() == currentItem
					|| node == rootItem || node.getParent() == rootItem) {
				this.notifyDataSetChanged();
			}
		}
	}
	
	public void setFavoriteChnls(List<FavoritesChannel> pollingItem) {
		this.favoriteChnls = pollingItem;		
	}
}
