/*
 * An AsyncTask taking String arguments whose doInBackground returns null as its Integer result.
 */
package com.mm.dss.set;

import android.os.AsyncTask;

public class SwitchAccountTask extends AsyncTask<String, Integer, Integer>{

	@Override
	protected Integer doInBackground(String... params) {
		return null;
	}
}
