/*
 * Lets the user search channels by keyword and pick one or several from paged results, remembering
 * past keywords for the input's drop-down. Submitting a keyword resets paging and starts a
 * GroupListSearchTask. Each page arrives in onSearchSuccess, which appends it to the shared
 * SearchChannelsAdapter and sets the next start index. Scrolling near the end asks for another
 * page, but only while no task is running. In single-select mode a tapped row goes straight to the
 * listener; in multi-select mode the confirm button sends all checked channels and closes the
 * screen.
 */
package com.mm.dss.groupTree;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.jalnovo.dcmbase.group.QueryChnlInfoResult_t;
import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseFragment;
import com.mm.dss.groupTree.task.GroupListSearchTask;

import java.util.List;

/**
 * 搜索通道的页面
 *
 */
public class SearchChannelFragment extends BaseFragment implements View.OnClickListener, SearchChannelsAdapter.IOnSearchChannelsClick, GroupListSearchTask.IOnSearchSuccessListener {
    //搜索项显示列表
    private ListView mSearchGroupLv = null;

    //确认按钮
    private Button mConfirmBtn = null;

    //无数据显示
    private TextView mNoDataTv = null;

    /**
     * Cancel label; a tap leaves the screen through onBackPressed.
     */
    private TextView searchCancleTv = null;

    //搜索输入框
    private AutoCompleteTextView mSearchAutoEt = null;

    //搜索页适配类
    private SearchChannelsAdapter mSearchChannelAdapter = null;

    /**
     * 结果通知回调
     */
    IOnSearchChannelListener searchChannelListener = null;

    //请求的索引
    private int mSearchIndex = 0;

    /**
     * Non-null only while a page request is running: onScroll will not load more while it is set,
     * and onSearchSuccess clears it.
     */
    private GroupListSearchTask mSearchTask;

    //每次请求的数量
    private static final int SEARCH_COUNT = 100;

    //搜索的关键字
    private String mSearchKey = "";

    //搜索结束标志
    private boolean mSearchFinish = false;

    //文件夹名称
    String folderName;

    int ncount = 0;

    /**
     * 设置监听
     * @param adapter
     * @param searchChannelListener
     * @return
     */
    public static SearchChannelFragment newInstance(SearchChannelsAdapter adapter, IOnSearchChannelListener
            searchChannelListener) {
        // The adapter and listener are kept only in fields, not in the arguments bundle; the
        // folder name is the one value init reads from arguments.
        SearchChannelFragment fragment = new SearchChannelFragment();
        fragment.setSearchChannelListener(searchChannelListener);
        fragment.setSearchChannelsAdapter(adapter);
        return fragment;
    }

    private void setSearchChannelsAdapter(SearchChannelsAdapter adapter) {
        mSearchChannelAdapter = adapter;
    }

    private void setSearchChannelListener(IOnSearchChannelListener searchChannelListener) {
        this.searchChannelListener = searchChannelListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.search_channel_fragment, container, false);
        // The views must be found here, because init (run from onActivityCreated) uses them.
        initView(rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView(View rootView) {
        mSearchAutoEt = (AutoCompleteTextView) rootView.findViewById(R.id.main_search_et);
        mSearchGroupLv = (ListView) rootView.findViewById(R.id.search_group_list);
        mSearchGroupLv.setOnScrollListener(mOnScrollListener);
        searchCancleTv = (TextView) rootView.findViewById(R.id.search_cancel);
        searchCancleTv.setOnClickListener(this);
        mConfirmBtn = (Button) rootView.findViewById(R.id.confirm_btn);
        mConfirmBtn.setOnClickListener(this);
        mNoDataTv = (TextView) rootView.findViewById(R.id.search_no_data_tv);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        // The adapter is emptied each time the view is set up, so results from an earlier visit
        // are not shown; without an adapter the list gets none.
        if (mSearchChannelAdapter != null) {
            mSearchChannelAdapter.setListner(this);
            mSearchChannelAdapter.clearData();
            mSearchGroupLv.setAdapter(mSearchChannelAdapter);
        }
        if (getArguments() != null) {
            // The folder name is passed to every search task through setFolderName.
            folderName = getArguments().getString("FOLER_NAME");
        }
        initAutoComplete("history", mSearchAutoEt);
        InputMethodManager inputManager = (InputMethodManager) mSearchAutoEt.getContext().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        // Focuses the search box and asks for the keyboard so the user can type at once.
        mSearchAutoEt.requestFocusFromTouch();
        inputManager.showSoftInput(mSearchAutoEt, 2);
	}

    private AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Loads more when the last visible row is within five of the end: first 90 plus 6
            // visible gives 96, which is more than 100 minus 5.
            if ((firstVisibleItem + visibleItemCount > totalItemCount - 5) && !mSearchFinish) {//需要请求更多。
                // Only one request runs at a time.
                if (mSearchTask != null) {//当前任务正在进行中
                    return;
                }
                // Scrolling alone never starts a search; a keyword must have been submitted first.
                if (mSearchKey.isEmpty()) {//没有搜索字段
                    return;
                }
                startSearchTask();
            }
        }
    };

    /**
     * 保存搜索历史
     * @param field
     * @param autoCompleteTextView
     */
    private void saveHistory(String field, AutoCompleteTextView autoCompleteTextView) {
        //获取AutoCompleteTextView中输入的内容
        String text = autoCompleteTextView.getText().toString();
        // History is one string with the newest keyword first, each keyword followed by a comma.
        String insertStr = text + ",";
        SharedPreferences sp = getActivity().getSharedPreferences("search_history", 0);
        String longhistory = sp.getString(field, "");
        // Saving "abc" into "x,abc,y," misses the prefix, so ",abc," is replaced to give "x,y,"
        // and "abc,x,y," is stored; if the string already starts with "abc," nothing is written.
        if (!longhistory.startsWith(insertStr)) {
            String old = longhistory.replace("," + insertStr, ",");
            sp.edit()
                    .putString("history", insertStr + old)
                    .commit();
        }
    }

    /**
     * 初始化自动补充view
     * @param field
     * @param autoCompleteTextView
     */
    private void initAutoComplete(String field, AutoCompleteTextView autoCompleteTextView) {
        //SharedPreferences保存搜索历史，用来建立autocimpletetextview的字典值
        SharedPreferences sp = getActivity().getSharedPreferences("search_history", 0);
        String history = sp.getString("history", "");
        String[] hisArrays = history.split(",");
        //使用autocompletetextview演示历史纪录功能，这里要新建一个适配器绑定方法
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                R.layout.group_list_auto_complete, hisArrays);
        // Only the first six history entries feed the suggestions: "a,b,c,d,e,f,g," splits into
        // seven and keeps a through f.
        if (hisArrays.length > 6) {
            String[] newArray = new String[6];
            System.arraycopy(hisArrays, 0, newArray, 0, 6);
            adapter = new ArrayAdapter<String>(getActivity(),
                    R.layout.group_list_auto_complete, newArray);
        }
        // Keywords are limited to 32 characters.
        autoCompleteTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        autoCompleteTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // An action on an empty box is ignored.
                    if(v.getText().length() > 0){
                        AutoCompleteTextView textView = ((AutoCompleteTextView) v);
                        if (textView.isShown()) {
                        	textView.dismissDropDown();
                        }
                        // A new keyword restarts paging from index 0 with an empty list.
                        mSearchIndex = 0;
                        mSearchKey = v.getText().toString();
                        mSearchFinish = false;
                        mSearchChannelAdapter.clearData();
                        // The old task is detached before it is cancelled, so a result it still
                        // delivers is not appended to the new search.
                        if (mSearchTask != null) {
                            mSearchTask.setListener(null);
                            mSearchTask.cancel(true);
                        }
                        startSearchTask();

                    }
                // Returning false lets the editor's default action handling run as well.
                return false;
            }
        });
        autoCompleteTextView.setAdapter(adapter);
        autoCompleteTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                AutoCompleteTextView textView = ((AutoCompleteTextView) v);
                if(hasFocus){
                    // Gaining focus closes the suggestion drop-down; touching the box opens it
                    // instead.
                    textView.dismissDropDown();
                }
            }
        });


        autoCompleteTextView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AutoCompleteTextView textView = ((AutoCompleteTextView) v);
                String history = getActivity().getSharedPreferences("search_history", 0)
                        .getString("history", "");
                String[] hisArrays = history.split(",");
                // String.split always yields at least one element, so the drop-down is shown on
                // every touch.
                if(hisArrays.length > 0){
                    textView.showDropDown();
                }

                // The confirm button hides while the window keeps the keyboard always hidden;
                // otherwise it shows in multi-select mode, and in other cases it is left as it is.
                if(getActivity().getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN){
                    mConfirmBtn.setVisibility(View.GONE);
                }else if(mSearchChannelAdapter.getMode().isMultipleSelected()){
                    mConfirmBtn.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
    }

    /**
     * 清空选择历史
     * @param autoCompleteTextView
     */
    private void clearHistory(AutoCompleteTextView autoCompleteTextView) {
        // Clears every key in the search_history preferences, not only the history entry, then
        // gives the input a new adapter.
        SharedPreferences sp = getActivity().getSharedPreferences("search_history", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sp.edit();
        mEditor.clear();
        mEditor.commit();
        String[] hisArrays = null;
        //每次清除历史后重新为autocompletetextview初始化指定字典
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                R.layout.group_list_auto_complete, hisArrays);
        autoCompleteTextView.setAdapter(adapter);
    }

    private void startSearchTask() {
        // Each page uses a new task that starts at mSearchIndex and asks for up to SEARCH_COUNT
        // results; storing it marks a request as running.
        mSearchTask = new GroupListSearchTask(getActivity(), mSearchIndex, SEARCH_COUNT);
        mSearchTask.setListener(this);
        mSearchTask.setFolderName(folderName);
        mSearchTask.setKeyValue(mSearchKey);
        mSearchTask.execute();
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_history_btn:
                onClearClick();
                break;
            case R.id.search_cancel:
                onBackPressed();
                break;
            case R.id.confirm_btn:
                onConfirmClick();
                break;
            default:
                break;
        }
    }

    /**
     * 清空搜索历史
     */
    private void onClearClick() {
        clearHistory(mSearchAutoEt);
    }

    private void onConfirmClick() {
        // getSearchList gives null when there are no results and an empty list when nothing is
        // checked; both lead to the toast.
        List<ChannelInfo_t> selectedChannel = mSearchChannelAdapter.getSearchList();
        if (selectedChannel != null && selectedChannel.size() > 0) {
            // The keyword is saved only on a successful confirm.
            saveHistory("history", mSearchAutoEt);
            if (searchChannelListener != null) {
                searchChannelListener.onMultipleSelected(selectedChannel);
            }
            onBackPressed();
        } else {
            showToast(R.string.select_search_channel);//请选择通道
        }
    }

    @Override
    public void onSearchChannelsClick(QueryChnlInfoResult_t queryChannelInfo, boolean flag, AdapterMode mode) {
        InputMethodManager inputManager = (InputMethodManager) mSearchAutoEt.getContext().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // Hides the keyboard on any row tap so it does not cover the list.
            inputManager.hideSoftInputFromWindow(mSearchAutoEt.getWindowToken(), 0);
        }
        // While suggestions are showing the confirm button is hidden; otherwise it shows in
        // multi-select mode.
        if(mSearchAutoEt.isPopupShowing()){
            mConfirmBtn.setVisibility(View.GONE);
        }else if(mSearchChannelAdapter.getMode().isMultipleSelected()){
            mConfirmBtn.setVisibility(View.VISIBLE);
        }
        // In single-select mode the tapped row is the result. The keyword is saved, and the row's
        // code, name and status are copied into a ChannelInfo_t for the listener. Multi-select
        // waits for the confirm button instead.
        if (mode.isSingleSelected()) {
            saveHistory("history", mSearchAutoEt);
            if (searchChannelListener != null) {
                ChannelInfo_t channelInfo = new ChannelInfo_t();
                channelInfo.codeChannel = queryChannelInfo.codeChannel;
                channelInfo.strChnlName = queryChannelInfo.strChnlName;
                channelInfo.enumStatus = queryChannelInfo.iStatus;
                searchChannelListener.onSingleSelected(channelInfo);
            }
        }
    }

    @Override
    public void onShowToastExceedMaxChannles() {
        // Called by the adapter when a selection would go past its cap.
        showToast(R.string.select_channel_limit_tv);
    }

    @Override
    public void onSearchSuccess(boolean result, List<QueryChnlInfoResult_t> list) {
        if (list != null) {
            if (list.size() > 0) {// 搜索得到的内容
                Log.i(">>>>>>>>>mSearchChannelAdapter.getMode().isMultipleSelected()",""+mSearchAutoEt.getInputType());
                mNoDataTv.setVisibility(View.GONE);
                mSearchGroupLv.setVisibility(View.VISIBLE);
                // Appends rather than replaces, so pages of the same keyword build up in the list.
                mSearchChannelAdapter.addItemList(list);
                mSearchChannelAdapter.notifyDataSetChanged();
                if(mSearchChannelAdapter.getMode().isMultipleSelected()){
                    mConfirmBtn.setVisibility(View.VISIBLE);
                }else{
                    mConfirmBtn.setVisibility(View.GONE);
                }
                // For a large group, a page shorter than SEARCH_COUNT ends paging: 100 results
                // keep it open, 40 close it. Otherwise the first page is treated as complete.
                if (GroupTreeManager.getInstance().isLargeGroup()) {
                    mSearchFinish = list.size() >= SEARCH_COUNT ? false : true;
                } else {
                    mSearchFinish = true;
                }
                // The next request starts after the last returned item's own index: a last iIndex
                // of 99 gives 100.
                mSearchIndex = list.get(list.size() - 1).iIndex + 1;// 获取项的索引
            } else {//结果为空
                // An empty later page only ends paging; the no-data view appears only when the
                // very first page is empty.
                if (mSearchIndex == 0) {//还没有搜索过
                    mNoDataTv.setVisibility(View.VISIBLE);
                    mSearchGroupLv.setVisibility(View.GONE);
                    mConfirmBtn.setVisibility(View.GONE);
                }
                mSearchFinish = true;
            }
        } else {//结果为空
            // A null list is handled like an empty first page.
            mNoDataTv.setVisibility(View.VISIBLE);
            mSearchGroupLv.setVisibility(View.GONE);
            mConfirmBtn.setVisibility(View.GONE);
            mSearchFinish = true;
        }
        InputMethodManager inputManager = (InputMethodManager) mSearchAutoEt.getContext().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(mSearchAutoEt.getWindowToken(), 0);
        // Detaching and clearing the task lets onScroll or a new keyword start the next request.
        mSearchTask.setListener(null);
        mSearchTask = null;
    }

    @Override
    public void onStop() {
        InputMethodManager inputManager = (InputMethodManager) mSearchAutoEt.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // Hides the keyboard when the fragment stops.
            inputManager.hideSoftInputFromWindow(mSearchAutoEt.getWindowToken(), 0);
		}
		super.onStop();
	}

    @Override
    public boolean onBackPressed() {
        // Hands the back action to the activity, then returns false.
        getActivity().onBackPressed();
        return false;
    }
}
