/*
 * Downloads one image over FTP in the background and shows it in the given ImageView.
 * doInBackground reads host, user and password from LoginManager, then download logs in, switches
 * to binary passive mode, changes into the directory named by the path, and copies the matching
 * file into the app cache folder. onPostExecute passes the resulting file Uri to the listener and
 * then to the view; the Uri is null when login, lookup or transfer fails.
 */
package com.mm.dss.eventlist;

import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.jalnovo.dcmbase.login.FtpServerInfo_t;
import com.jalnovo.dcmbase.login.LoginManager;
import com.litesuits.android.log.Log;
import com.mm.dss.application.DssApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class ImageDownloadTask extends AsyncTask<String, Integer, Uri>{
	private  onImageDownloadListener mListener;
	private ImageView view;
	FtpServerInfo_t ftpServerInfo;
	private String hostName;
	private String userName;
	private String password;
	private int port;
	public ImageDownloadTask(ImageView view,onImageDownloadListener mListener) {
		super();
		this.mListener = mListener;
		this.view = view;
	}

	@Override
	protected Uri doInBackground(String... filePath) {
		//设置ftp服务器信息
		ftpServerInfo = new FtpServerInfo_t();    // 创建ftp服务器登入信息参数
		LoginManager.GetFtpServerInfo(ftpServerInfo); // 获取ftp服务器信息
		hostName = ftpServerInfo.strUrl;
	    userName = ftpServerInfo.strUser;
	    password = ftpServerInfo.strPassword;
	    // The standard FTP control port is used; no port is read from the server info.
	    port = FTP.DEFAULT_PORT;
		Log.i("ftp服务器",  "yonghuming" + hostName + "---" + userName);
		// Only the first path passed to execute is downloaded.
		Uri uri = download(filePath[0]);
		return uri;
	}

	@Override
	protected void onPostExecute(Uri result) {
		super.onPostExecute(result);
		mListener.onImageDownload(result);
		view.setImageURI(result);
	}

	private Uri download(String remotePath){
		FTPClient ftpClient = new FTPClient();
		Uri uri = null;
		try
		{
            ftpClient.connect(hostName,port);
           
            // 登入ftp服务器
            ftpClient.login(userName, password);
            int reply = ftpClient.getReplyCode();
            // A rejected login ends the download with a null Uri.
            if (!FTPReply.isPositiveCompletion(reply)) {
            	ftpClient.disconnect();
               return null;
            }
            // 获取远程文件
            
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            ftpClient.enterLocalPassiveMode();
            ftpClient.setFileTransferMode(FTP.BINARY_FILE_TYPE);
            // Keeps from one character before "alarm" up to the last slash: "x/alarm/pics/a.jpg"
            // becomes "/alarm/pics". Without "alarm" the substring throws, the catch below runs
            // and null is returned.
            ftpClient.changeWorkingDirectory(remotePath.substring(remotePath.indexOf("alarm")-1, remotePath.lastIndexOf("/")));

            FTPFile[] fs = ftpClient.listFiles();
            for(FTPFile ff:fs){
            	// The file name is the text after the last slash, compared exactly against each
            	// remote entry.
            	String fileNmae = remotePath.substring(remotePath.lastIndexOf("/")+1);	
                if(ff.getName().equals(fileNmae)){
                	File mfile = new File(DssApplication.CATHE_PATH+"/"+fileNmae);
                    FileOutputStream fos = new FileOutputStream(mfile);
                    ftpClient.retrieveFile(ff.getName(), fos); 
                    fos.close();
                    // An empty local file is not returned, so the loop goes on and may end with a
                    // null Uri.
                    if (mfile.length() > 0) {
                    	uri = Uri.fromFile(mfile);
                    	return uri;
					}
                }
                
            }
        }
		catch (Exception e)
		{
			e.printStackTrace();
        }
		finally
		{
            // Also runs after the return inside the loop, so the connection is closed on every
            // path.
            try {
            	ftpClient.disconnect();
            } catch (IOException e) {
            	e.printStackTrace();
            }
        } 
		return uri;
    }
	
	public interface onImageDownloadListener {
		public void onImageDownload(Uri uri);
	}

}
