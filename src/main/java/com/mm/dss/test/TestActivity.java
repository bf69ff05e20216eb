/*
 * Shows a list of four start-up shortcuts and, when one is tapped, starts the splash or home
 * screen and/or rewrites the first-start flag and the stored account through AppConfig and
 * UserAccountManager. onItemClick's position cases depend on the order in which onCreate fills the
 * list, so the two must change together.
 */
package com.mm.dss.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.mm.dss.R;
import com.mm.dss.application.AppConfig;
import com.mm.dss.home.HomeActivity;
import com.mm.dss.app.SplashActivity;
import com.mm.dss.login.manager.UserAccountManager;

import java.util.ArrayList;

public class TestActivity extends Activity implements OnItemClickListener {
    ListView mListView;
    /**
     * Backing list read by MyAdapter; the index of each entry is its case number in onItemClick.
     */
    ArrayList<String> mList;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        mList = new ArrayList<String>();
        MyAdapter adapter = new MyAdapter(this);
        mListView = (ListView) findViewById(R.id.list);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        
        // Filling the list after setAdapter still shows every entry, since the adapter reads mList
        // whenever the view asks.
        mList.add("Standard Start Up");
        mList.add("HomeActivity without login");
        mList.add("clean data");
        mList.add("login 172.28.2.121");
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        switch (position) {
        case 0:
            startActivity(new Intent(this, SplashActivity.class));
            break;
        case 1:
            startActivity(new Intent(this, HomeActivity.class));
            // falls through to also clear the stored account data
        case 2:
            // Setting first start-up to true and clearing the account returns the app to a fresh
            // state.
            AppConfig.putBoolean("KEY_IS_FIRST_START_UP", true);
            UserAccountManager.get().clear();
            break;
        case 3:
            // Sets the flag to false and saves a server, port 9000 and a user before the splash
            // screen starts, so the splash finds login data already stored.
            AppConfig.putBoolean("KEY_IS_FIRST_START_UP", false);
            UserAccountManager.get().saveConfig("172.28.2.121", "9000");
            UserAccountManager.get().saveUser("system", "1", "", false);
            startActivity(new Intent(this, SplashActivity.class));
            break;
        default:
            break;
        }
    }
}
