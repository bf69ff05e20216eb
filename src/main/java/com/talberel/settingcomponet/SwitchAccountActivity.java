/*
 * Lists the accounts saved in the user database, marks the logged-in one, and switches to another
 * by logging out and restarting the app with the chosen credentials and host. onItemClick()
 * updates the selection first and then calls loginAccount(). Its handler either restarts the
 * process or restores previousAccountKey. Title position 1 opens a dialog that deletes every saved
 * account except the current one.
 */
package com.talberel.settingcomponet;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.business.common.BaseHandler;
import com.android.business.common.CommonModuleImpl;
import com.android.business.common.ErrorCodeParser;
import com.android.business.entity.LoginInfo;
import com.android.business.entity.UserDBInfo;
import com.android.business.exception.BusinessException;
import com.android.business.user.UserModuleProxy;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;
import com.mm.android.commonlib.widget.BottomSelectDialog;
import com.mm.android.commonlib.widget.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class SwitchAccountActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    private CommonTitle titleBar;
    private ListView accountList;
    private AccountAdapter accountAdapter;
    private BottomSelectDialog clearHistoryDialog;
    private ProgressDialog progressDialog;
    /**
     * Replaced by each database read. List positions index into it, so it must match what the
     * adapter shows.
     */
    private List<UserDBInfo> accounts = new ArrayList<UserDBInfo>();
    /**
     * Key is address plus user name with no separator; for example address host1 and user admin
     * give host1admin. initData() builds it from the login IP and onItemClick() from the saved
     * address, so both must have the same form for the current account to be recognised.
     */
    private String currentAccountKey;
    /** The key that was current before the last tap, restored if switching to the tapped account fails. */
    private String previousAccountKey;

    private void loginAccount(final UserDBInfo account){
        // Created on first use and reused for later attempts.
        if (progressDialog == null){
            progressDialog = DialogHelper.createProgressDialog(this, getString(R.string.user_modify_exchange));
        }

        progressDialog.show();

        // The logout call reports through this handler: msg.what 1 counts as success, and any
        // other value counts as failure, with msg.arg1 carrying the error code.
        UserModuleProxy.instance().asynLogoutClearPswd(
                new BaseHandler() {

                    @Override
                    public void handleBusiness(Message msg) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        if (msg.what == 1) {
                            try {
                                // Stores the chosen account's credentials and host before
                                // restarting. The host is address:port, so address host1 and port
                                // 8080 give host1:8080.
                                UserModuleProxy.instance().setNewUserNameAndPassword(
                                        account.getUsername(),
                                        account.getPassword()
                                );
                                String host=account.getAddress()+":"+account.getPort();
                                CommonModuleImpl.getInstance().setHost(host);
                                restartApp();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            // On failure the highlight returns to the account that was current
                            // before the tap, and the parsed error text is shown.
                            currentAccountKey = previousAccountKey;
                            accountAdapter.setSelectedKey(currentAccountKey);
                            accountList.setAdapter(accountAdapter);
                            feedbackHelper.showText(ErrorCodeParser.getErrorDesc(msg.arg1));
                        }
                    }
                });
    }

    /**
     * Starts the app's launch intent with a cleared task and a switch-account extra, then kills
     * this process so no in-memory state carries over.
     */
    private void restartApp() {
        // clear task stack
        Intent intent = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("KEY_LOGIN_FLAG","VALUE_LOGIN_FLAG_SWITCH_ACCOUNT");
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_switch_account);

    }

    @Override
    protected void initData() {
        try {
            accounts = UserModuleProxy.instance().getUserInfoFromDB("");
            // The clear action is hidden when only one account is saved, because the clear keeps
            // the current account and so would delete nothing.
            if (accounts != null && accounts.size() == 1){
                titleBar.setRightVisible(View.GONE);
            }else{
                titleBar.setRightVisible(View.VISIBLE);
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        accountAdapter = new AccountAdapter(this, accounts);

        try {
            LoginInfo info =  UserModuleProxy.instance().getLoginInfo();
            // Selection and item clicks are wired only when login info exists; otherwise the list
            // has no adapter and taps do nothing.
            if (info != null){
                currentAccountKey = info.getIp() + info.getUserName();
                accountAdapter.setSelectedKey(currentAccountKey);
                accountList.setAdapter(accountAdapter);
                accountList.setOnItemClickListener(this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes accounts directly, which holds as long as the adapter shows this same
        // list.
        UserDBInfo account = accounts.get(position);
        String key = account.getAddress() + account.getUsername();
        if (key.equals(currentAccountKey)){
            //相同账号不予处理
            return;
        }

        // Remembered so a failed switch can restore the earlier selection.
        previousAccountKey = currentAccountKey;
        currentAccountKey = key;
        accountAdapter.setSelectedKey(key);
        accountList.setAdapter(accountAdapter);

        //登录所选账号
        loginAccount(account);
    }

    @Override
    protected void initListeners() {
      titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
          @Override
          public void onTitleClick(int pos) {
              switch (pos){
                  case 0:
                      finish();
                      break;
                  case 1:
                      //清除列表
                      if (clearHistoryDialog == null){
                          clearHistoryDialog = BottomSelectDialog.newInstanceWithText(SwitchAccountActivity.this.getString(R.string.main_switchaccount_clearhistory));
                          clearHistoryDialog.setDeleteListener(new BottomSelectDialog.DeleteListener() {
                              @Override
                              public void onDelete() {
                                  try {
                                      List<UserDBInfo> list = new ArrayList<UserDBInfo>();

                                      // Keeps every account except the current one for deletion,
                                      // so the logged-in account survives the clear.
                                      for (UserDBInfo user : accounts){
                                          String key = user.getAddress() + user.getUsername();
                                          if (!key.equals(currentAccountKey)){
                                              list.add(user);
                                          }
                                      }

                                      if (list.size() > 0){
                                          UserModuleProxy.instance().deleteUserInfo(list);
                                      }

                                      // Re-reads the database rather than filtering locally, and
                                      // hides the action because at most the current account
                                      // remains.
                                      accounts = UserModuleProxy.instance().getUserInfoFromDB("");
                                      accountAdapter.setAccounts(accounts);
                                      titleBar.setRightVisible(View.GONE);

                                  } catch (Exception e) {
                                      e.printStackTrace();
                                  }
                              }
                          });
                      }

                      // Prevents showing the dialog fragment twice on quick repeated taps.
                      if (!clearHistoryDialog.isAdded() && !clearHistoryDialog.isDialogShowing()) {
                          clearHistoryDialog.show(getSupportFragmentManager(), clearHistoryDialog.getTag());
                      }

                      break;
                  default:
                      break;
              }
          }
      });
    }

    @Override
    protected void initLayout() {
        titleBar = (CommonTitle)findViewById(R.id.title_account);
        accountList = (ListView) findViewById(R.id.lv_account);
    }

}
