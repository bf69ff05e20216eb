/*
 * Full-screen pager over a list of image paths passed in the launching intent, together with an
 * index to start from. The title shows the current position out of the total and is refreshed on
 * each page change. The title's second action opens a dialog that sends the current image through
 * a share intent, or deletes it after a confirmation. Deletions edit the path list and set a flag.
 * When the title's first action closes the screen, that flag decides whether the remaining paths
 * are returned to the caller.
 */
package com.mm.dss.localfile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.jalnovo.common.widget.jazzyviewpager.JazzyViewPager;
import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseActivity;
import com.mm.dss.localfile.adapter.PhotoViewPagerAdapter;
import com.mm.dss.view.CommonTitle;

import java.io.File;
import java.util.ArrayList;

public class PhotoActivity extends BaseActivity implements CommonTitle.OnTitleClickListener,ViewPager.OnPageChangeListener
{
    /**
     * Id for the showDialog/onCreateDialog pair; the platform builds this dialog once and reuses
     * it afterwards.
     */
    private static final int SHOWDIALOG=111;
    private ArrayList<String> mFilePaths=new ArrayList<String>();
    private CommonTitle mTitle;
    private JazzyViewPager mViewpager;
    private PhotoViewPagerAdapter mAdapter;
    /**
     * Index of the page on screen; the title, send and delete all act on it.
     */
    private int mTempPosition;
    /**
     * Set after any deletion; decides which result the activity returns.
     */
    private boolean mChanged=false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_manager_photo_activity);
        mTitle=(CommonTitle)findViewById(R.id.title);
        mTitle.setOnTitleClickListener(this);
        mViewpager = (JazzyViewPager) findViewById(R.id.viewpager);
        mViewpager.setFadeEnabled(true);
        mViewpager.setTransitionEffect(JazzyViewPager.TransitionEffect.Stack);
        mTempPosition=getIntent().getIntExtra("index",0);
        // A missing extra leaves an empty list, and an index past the end is clamped to the last
        // page, which is -1 when there are no paths.
        mFilePaths=getIntent().getStringArrayListExtra("paths");
        if(mFilePaths==null)
        {
            mFilePaths=new ArrayList<String>();
        }
        if(mTempPosition>=mFilePaths.size())
        {
            mTempPosition=mFilePaths.size()-1;
        }
        mAdapter=new PhotoViewPagerAdapter(this,mFilePaths,mViewpager);
        mViewpager.setAdapter(mAdapter);
        mViewpager.setOnPageChangeListener(this);
        mViewpager.setCurrentItem(mTempPosition);//viewpager setCurrentItem must be behind setAdapter
        updateTitle();
    }

    @Override
    public void onCommonTitleClick(int id)
    {

        switch(id)
        {
            case 0:
                // Result code 1 with the remaining paths tells the caller that files were removed;
                // otherwise RESULT_OK comes back with no data.
                if(mChanged)
                {
                    Intent intent=new Intent();
                    intent.putStringArrayListExtra("paths",mFilePaths);
                    setResult(1,intent);
                }
                else
                {
                    // empty result
                    setResult(RESULT_OK,null);
                }
                finish();
                break;
            case 1:
                // The action dialog only opens when there is an image to act on.
                if(mFilePaths!=null&&!mFilePaths.isEmpty())
                {
                    showDialog(SHOWDIALOG);
                }
                break;
        }
    }
    
    @Override
    public void onPageScrollStateChanged(int arg0)
    {

    }

    @Override
    public void onPageScrolled(int arg0,float arg1,int arg2)
    {

    }

    @Override
    public void onPageSelected(int arg0)
    {
        mTempPosition=arg0;
        updateTitle();
    }
    
    private void updateTitle()
    {
        // Shows the 1-based position, e.g. index 2 of 10 reads 3/10, and 0/0 for an empty list.
        mTitle.setTitle(mFilePaths==null||mFilePaths.size()==0?"0/0":mTempPosition+1+"/"+mFilePaths.size());
    }
    
    @Override
    protected Dialog onCreateDialog(int id)
    {
        Dialog dialog=null;
        switch(id)
        {
            case SHOWDIALOG:
                // Item order matters: index 0 is send and index 1 is delete in the click switch
                // below.
                String[] s = {getString(R.string.file_manager_send),getString(R.string.file_manager_delelte)};  
                AlertDialog.Builder builder = new AlertDialog.Builder(this);  
                builder.setTitle(R.string.common_msg_title).setCancelable(false).setItems(s,
                        new DialogInterface.OnClickListener()
                {
                    
                    @Override
                    public void onClick(DialogInterface dialog,int which)
                    {
                        switch(which)
                        {
                            case 0:
                                ArrayList<Uri> uris=new ArrayList<Uri>();
                                Uri uri=Uri.parse("file://"+mFilePaths.get(mTempPosition));
                                uris.add(uri);
                                Intent emailIntent=new Intent(
                                        "android.intent.action.SEND_MULTIPLE");
                                emailIntent.putParcelableArrayListExtra("android.intent.extra.STREAM",
                                        uris);
                                emailIntent.setType("image/*");
                                startActivity(emailIntent);
                                break;
                            case 1:
                                new AlertDialog.Builder(PhotoActivity.this)
                                        .setTitle(R.string.common_msg_title)
                                        .setTitle(getString(R.string.file_manager_detail_delete_title))
                                        .setMessage(getString(R.string.file_manager_detail_delete))
                                        .setPositiveButton(R.string.common_confirm,
                                                new DialogInterface.OnClickListener()
                                                {
                                                    
                                                    @Override
                                                    public void onClick(DialogInterface arg0,int arg1)
                                                    {
                                                        File file=new File(mFilePaths.get(mTempPosition));
                                                        // Nothing changes if the file is already gone.
                                                        if(file.exists())
                                                        {
                                                            // With the index in range the current entry is
                                                            // removed; otherwise the last entry is removed
                                                            // instead.
                                                            if(mTempPosition>=mFilePaths.size())
                                                            {
                                                                mFilePaths.remove(mFilePaths.size()-1);
                                                            }
                                                            else
                                                            {
                                                                mFilePaths.remove(mTempPosition);
                                                            }
                                                            mChanged=true;
                                                            file.delete();
                                                            // Steps back one page so a neighbour is shown, e.g.
                                                            // deleting index 3 shows index 2, while deleting
                                                            // index 0 stays on 0.
                                                            mTempPosition=mTempPosition==0?0
                                                                    :mTempPosition-1;
                                                            // Setting the adapter again makes the pager rebuild
                                                            // its pages after the removal, and the current item
                                                            // can only be set after that.
                                                            mViewpager.setAdapter(mAdapter);
                                                            mViewpager.setCurrentItem(mTempPosition);
                                                            updateTitle();
                                                        }
                                                        
                                                    }
                                                })
                                        .setNegativeButton(R.string.common_cancel,null).create()
                                        .show();
                                break;
                            default:
                                break;
                        }
                    }
                }).setNegativeButton(R.string.common_cancel,new DialogInterface.OnClickListener()
                {
                    
                    @Override
                    public void onClick(DialogInterface dialog,int id)
                    {
                       // Closes the action dialog without sending or deleting anything.
                       dialog.dismiss();
                    }
                });
                dialog=builder.create();
                break;
            default:
                dialog=super.onCreateDialog(id);
        }
        return dialog;
    }
}
