/*
 * An ImageView that acts as an on/off switch by swapping drawables: one for each state, a pressed
 * variant of each, and an optional disabled image. Touches only change the look while a finger is
 * down; the on/off state itself changes only through setButtonOn and setButtonOff. Only the
 * two-argument constructor reads the drawables from XML attributes and registers the touch
 * listener; the other constructors leave the drawables null and install no listener.
 */
package com.mm.dss.gis.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.mm.dss.R;

public class SwitchButton extends ImageView implements View.OnTouchListener {

    private static final int BUTTON_ON = 0;  //开状态
    private static final int BUTTON_OFF = 1; //关状态

    private Drawable mOnBgDrawable = null;	
    private Drawable mOnStayBgDrawable = null;
    private Drawable mOffBgDrawable = null;
    private Drawable mOffStayBgDrawable = null;
    
    /**
     * true means on; it picks which pair of drawables the touch handling and setEnabled use.
     */
    private boolean mButtonState = false;

    private boolean mIsEnable = true;
    private Drawable mDisableBgDrawable = null;

    public SwitchButton(Context context){
        super(context);
    }

    public SwitchButton(Context context , AttributeSet attrs){
        super(context , attrs);
        try{
            // Attributes are read by index, so 0 to 5 must follow the declared order of the
            // SwitchButton styleable.
            TypedArray typeArray = context.obtainStyledAttributes(attrs ,R.styleable.SwitchButton );
            if(typeArray != null){
            	mOnBgDrawable = typeArray.getDrawable(0);
            	mOnStayBgDrawable = typeArray.getDrawable(1);
            	mOffBgDrawable = typeArray.getDrawable(2);
				mOffStayBgDrawable = typeArray.getDrawable(3);
				mButtonState = typeArray.getBoolean(4, false);		
				mDisableBgDrawable = typeArray.getDrawable(5);
				if(mButtonState){
	                setImageDrawable(mOnBgDrawable);
	                mOnBgDrawable.setColorFilter(new ColorFilter());
				}else{
					setImageDrawable(mOffBgDrawable);
				}				
                 typeArray.recycle();
            }

        }catch(Exception e){
            // Any failure while reading attributes is only logged; init still runs below.
            e.printStackTrace();
        }

         init();
    }

    public SwitchButton(Context context , AttributeSet attrs , int defStyle){
        super(context , attrs , defStyle);
    }

    private void init(){
         //SwitchButton设置触摸的监听器
         setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

    	// Returning false while enabled lets other touch and click handling proceed; returning
    	// true while disabled consumes the event.
    	boolean isIntercept = false;
        if(mIsEnable){
            handleTouch(v , event);
        }else{
        		isIntercept = true;
        }    
        return isIntercept;
    }

    /**
     * 按下与抬起时切换外观
     */
    private void handleTouch(View v , MotionEvent event){
        // Down shows the pressed image for the current state, up or cancel restores the normal
        // one; moves and other actions change nothing.
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN :
                 if(mButtonState){
            		setImageDrawable(mOnStayBgDrawable);
                 }else{
                	 setImageDrawable(mOffStayBgDrawable);
                } 
                break;

            case MotionEvent.ACTION_UP :
            case MotionEvent.ACTION_CANCEL:
            	 if(mButtonState){
            		setImageDrawable(mOnBgDrawable);
                 }else{
                	 setImageDrawable(mOffBgDrawable);
                } 
                break;
        }
    }
    
    /**
     * Does not check mIsEnable, so calling it while disabled replaces the disabled image.
     */
    public void setButtonOn() {
		setImageDrawable(mOnBgDrawable);
		mButtonState = true;
	}
    
    
    public void setButtonOff() {
		setImageDrawable(mOffBgDrawable);
		mButtonState = false;
	}


	@Override
	public void setEnabled(boolean isEnable) {	
		mIsEnable = isEnable;
		// When disabled without a disabled drawable, the current image is left as it is.
		if(!mIsEnable && mDisableBgDrawable != null){
			setImageDrawable(mDisableBgDrawable);
		}else if(mIsEnable){
			if(mButtonState){
				setImageDrawable(mOnBgDrawable);
			}else{
				setImageDrawable(mOffBgDrawable);
			}
		}	 
	}
   
}
