package com.velvara.ui.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ui.dahua.com.uiframe.R;

public class CommonTitle extends RelativeLayout implements View.OnClickListener {
  
  private ImageView leftImage;
  private ImageView rightImage;
  private TextView titleText;
  private TextView leftText;
  private TextView rightText;
  private TextView leftWord;
  private TextView rightWord;
  private OnTitleClickListener listener;
  /** Where the title may reach: 8dp clear of what shows at either side (set by onMeasure, kept to by onLayout). */
  private int titleFrom, titleTo;
  
  /**
   * Inflation must come first: every findViewById below looks up views from widget_common_title,
   * and the click listeners and attributes need them.
   */
  public CommonTitle(Context context, AttributeSet attrs) {
    super(context, attrs);
    
    //inflate view
    LayoutInflater.from(context).inflate(R.layout.widget_common_title, this);
    
    //setup views
    leftImage = (ImageView)findViewById(R.id.left);
    rightImage = (ImageView)findViewById(R.id.right);
    titleText = (TextView)findViewById(R.id.title_center);
    leftText = (TextView)findViewById(R.id.text_left);
    rightText = (TextView)findViewById(R.id.text_right);
    leftWord = (TextView)findViewById(R.id.word_left);
    rightWord = (TextView)findViewById(R.id.word_right);
    
    //on click listeners
    leftImage.setOnClickListener(this);
    rightImage.setOnClickListener(this);
    titleText.setOnClickListener(this);
    leftText.setOnClickListener(this);
    rightText.setOnClickListener(this);
    leftWord.setOnClickListener(this);
    rightWord.setOnClickListener(this);
    
    //set attrs
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonTitle);
    int leftPaddingLeft = array.getDimensionPixelSize(R.styleable.CommonTitle_leftPaddingLeft, 0);
    int leftPaddingRight = array.getDimensionPixelSize(R.styleable.CommonTitle_leftPaddingRight, 0);
    int rightPaddingLeft = array.getDimensionPixelSize(R.styleable.CommonTitle_rightPaddingLeft, 0);
    int rightPaddingRight = array.getDimensionPixelSize(R.styleable.CommonTitle_rightPaddingRight, 0);
    int leftDrawable = array.getResourceId(R.styleable.CommonTitle_drawableLeft, -1);
    if (leftDrawable != -1) {
      leftImage.setImageResource(leftDrawable);
      leftImage.setPadding(leftPaddingLeft, 0, leftPaddingRight, 0);
    } else {
      // INVISIBLE rather than GONE keeps the slot's space, so the title's position does not depend
      // on which side items are set.
      leftImage.setVisibility(View.INVISIBLE);
    }
    int rightDrawable = array.getResourceId(R.styleable.CommonTitle_drawableRight, -1);
    if (rightDrawable != -1) {
      rightImage.setImageResource(rightDrawable);
      rightImage.setPadding(rightPaddingLeft, 0, rightPaddingRight, 0);
    } else {
      rightImage.setVisibility(View.INVISIBLE);
    }
    String titleStr = array.getString(R.styleable.CommonTitle_textCenter);
    // Both null and "" count as absent and hide the title. setText, setTextValue and setTitle make
    // it visible again.
    if (!TextUtils.isEmpty(titleStr)) {
      titleText.setText(titleStr);
    } else {
      titleText.setVisibility(View.INVISIBLE);
    }
    String leftStr = array.getString(R.styleable.CommonTitle_textLeft);
    if (!TextUtils.isEmpty(leftStr)) {
      leftText.setText(leftStr);
      leftText.setPadding(leftPaddingLeft, 0, leftPaddingRight, 0);
    } else {
      leftText.setVisibility(View.INVISIBLE);
    }
    String rightStr = array.getString(R.styleable.CommonTitle_textRight);
    if (!TextUtils.isEmpty(rightStr)) {
      rightText.setText(rightStr);
      rightText.setPadding(rightPaddingLeft, 0, rightPaddingRight, 0);
    } else {
      rightText.setVisibility(View.INVISIBLE);
    }
    // Left and right text colors fall back to the title color, and the title color defaults to 0.
    int defaultTextColor = array.getColor(R.styleable.CommonTitle_textCenterColor, 0);
    titleText.setTextColor(defaultTextColor);
    leftText.setTextColor(array.getColor(R.styleable.CommonTitle_leftTextColor, defaultTextColor));
    rightText.setTextColor(array.getColor(R.styleable.CommonTitle_rightTextColor, defaultTextColor));
    // The default 16 is pixels, not sp, because getDimensionPixelSize returns raw pixels.
    // COMPLEX_UNIT_PX stops setTextSize from scaling the value a second time. Left and right sizes
    // fall back to the title size.
    int textSize = array.getDimensionPixelSize(R.styleable.CommonTitle_textCenterSize, 16);
    titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimensionPixelSize(R.styleable.CommonTitle_leftTextSize, textSize));
    rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimensionPixelSize(R.styleable.CommonTitle_rightTextSize, textSize));
    // 0xffffff has no alpha byte, so this default color is fully transparent.
    setBackgroundColor(array.getColor(R.styleable.CommonTitle_backgroundColor, 0xffffff));
    // This runs after setBackgroundColor, so a drawableBackground replaces the background color.
    int backDrawable = array.getResourceId(R.styleable.CommonTitle_drawableBackground, -1);
    if (backDrawable!=-1){
      setBackgroundResource(backDrawable);
    }
    // Every attribute is read before recycle; the TypedArray must not be used after this call.
    array.recycle();
    // A side button's word (wordLeft, wordRight; the app theme gives wordLeft "Back") looks like that side's text.
    TypedArray words = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleWord);
    leftWord.setText(words.getString(R.styleable.CommonTitleWord_wordLeft));
    rightWord.setText(words.getString(R.styleable.CommonTitleWord_wordRight));
    words.recycle();
    leftWord.setTextColor(leftText.getTextColors());
    leftWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftText.getTextSize());
    rightWord.setTextColor(rightText.getTextColors());
    rightWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightText.getTextSize());
    showWords();
  }

  /**
   * A side button's word shows beside it while the button shows its art and the side text, which
   * takes the same place (edit mode's Cancel or All), does not.
   */
  private void showWords() {
    showWord(leftWord, leftImage, leftText);
    showWord(rightWord, rightImage, rightText);
  }

  private static void showWord(TextView word, ImageView button, TextView text) {
    word.setVisibility(word.length() > 0 && button.getVisibility() == VISIBLE && button.getDrawable() != null
        && text.getVisibility() != VISIBLE ? VISIBLE : GONE);
  }

  /** The title may take the whole gap between the sides (two lines where one is too short), and ellipsizes only where even that is too small. */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int gap = Math.round(8 * getResources().getDisplayMetrics().density);
    titleFrom = getPaddingLeft() + sideWidth(leftImage, leftText, leftWord) + gap;
    titleTo = getMeasuredWidth() - getPaddingRight() - sideWidth(rightImage, rightText, rightWord) - gap;
    int room = Math.max(0, titleTo - titleFrom);
    if (titleText.getMaxWidth() != room) {
      titleText.setMaxWidth(room);
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  /** The title stays centred in the bar while that keeps it clear of the sides, else moves just enough into the gap. */
  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    titleText.offsetLeftAndRight(Math.max(titleFrom - titleText.getLeft(), Math.min(0, titleTo - titleText.getRight())));
  }

  /** How far a side's shown views reach in: its text or word sits beyond the button's place, kept while the button is invisible. */
  private static int sideWidth(View button, View text, View word) {
    int beside = Math.max(shownWidth(text), shownWidth(word));
    if (beside == 0) {
      return shownWidth(button);
    }
    return (button.getVisibility() == GONE ? 0 : button.getMeasuredWidth()) + beside;
  }

  private static int shownWidth(View view) {
    return view.getVisibility() == VISIBLE ? view.getMeasuredWidth() : 0;
  }


  /**
   * Returns the selection state, as set through setLeftImgSelect.
   */
  public boolean isLeftImgSelected(){
    return leftImage.isSelected();
  }
  /**
   * 获取左部按钮visible
   * @return visible
   */
  public int getLeftImgVisible(){
    return leftImage.getVisibility();
  }
  /**
   * 获取左部text的visible
   * @return visible
   */
  public int getLeftTextVisible(){
    return leftText.getVisibility();
  }
  /**
   * 获取右部按钮visible
   * @return visible
   */
  public int getRightImgVisible(){
    return rightImage.getVisibility();
  }
  /**
   * 获取右部text的visible
   * @return visible
   */
  public int getRightTextVisible(){
    return rightText.getVisibility();
  }
  /**
   * 获取左部文本
   * @return TextView
   */
  public TextView getmText_Left() {
    return leftText;
  }
  /**
   * 获取右部文本
   * @return TextView
   */
  public TextView getmText_Right() {
    return rightText;
  }
  /**
   * 获取title
   * @return TextView
   */
  public TextView getmTitle() {
    return titleText;
  }

  /**
   * 点击事件
   *@param v 视图
   */
  @Override
  public void onClick(View v) {
    // With no listener set, clicks are ignored.
    if (listener==null) {
      return;
    }
    // The image and the text on the same side report the same index: 0 for left, 1 for right, 2
    // for the title.
    if ((v.getId() == R.id.left) || (v.getId() == R.id.text_left) || (v.getId() == R.id.word_left)) {
      listener.onTitleClick(0);
    } else if ((v.getId() == R.id.right) || (v.getId() == R.id.text_right) || (v.getId() == R.id.word_right)) {
      listener.onTitleClick(1);
    } else if (v.getId() == R.id.title_center) {
      listener.onTitleClick(2);
    }
  }

  /**
   * 设置字体颜色
   * @param color int
   */
  public void setCommonTitleTextColor(int color) {
    titleText.setTextColor(color);
  }
  /**
   * 设置左边图标资源
   * @param resId 资源
   */
  public void setLeftIcon(int resId) {
    // This forces the image visible, since the constructor hides it when no drawableLeft is given.
    if (leftImage != null) {
      leftImage.setVisibility(View.VISIBLE);
      leftImage.setImageResource(resId);
      showWords();
    }
  }
  /**
   * 设置左部按钮的选中状态
   * @param select boolean
   */
  public void setLeftImgSelect(boolean select){
    leftImage.setSelected(select);
  }
  /**
   * 设置左边文本
   * @param paramInt 资源
   */
  public void setLeftText(int paramInt) {
    if (leftText != null) {
      leftText.setText(paramInt);
    }
  }
  /**
   * 设置左部文本
   * @param text String
   */
  public void setLeftText(String text){
    if (leftText != null) {
      leftText.setText(text);
    }
  }
  /**
   * 设置左边文本颜色
   * @param paramInt 色值
   */
  public void setLeftTextColor(int paramInt) {
    if (leftText != null) {
      leftText.setTextColor(paramInt);
      leftWord.setTextColor(paramInt);
    }
  }
  /**
   * 设置左部文本visible
   * @param visible int
   */
  public void setLeftTextVisible(int visible){
    if (leftText != null) {
      leftText.setVisibility(visible);
      showWords();
    }
  }
  /**
   * 设置左部按钮visible
   * @param visible int
   */
  public void setLeftVisible(int visible){
    if (leftImage != null) {
      leftImage.setVisibility(visible);
      showWords();
    }
  }
  /**
   * 设置点击事件回调
   * @param listener CommonTitle.OnTitleClickListener
   */
  public void setOnTitleClickListener(OnTitleClickListener listener) {
    this.listener = listener;
  }

  /**
   * 设置右边图标
   * @param resId 资源
   */
  public void setRightIcon(int resId) {
    if (rightImage != null) {
      rightImage.setVisibility(View.VISIBLE);
      rightImage.setImageResource(resId);
      showWords();
    }
  }
  /**
   * 设置右边文本
   * @param paramInt 资源
   */
  public void setRightText(int paramInt) {
    if (rightText != null) {
      rightText.setText(paramInt);
    }
  }
  /**
   * 设置右部文本
   * @param text String
   */
  public void setRightText(String text){
    if (rightText != null) {
      rightText.setText(text);
    }
  }
  /**
   * 设置右边字体颜色
   * @param color int
   */
  public void setRightTextColor(int color) {
    if (rightText != null) {
      rightText.setTextColor(color);
      rightWord.setTextColor(color);
    }
  }
  /**
   * 设置右部文本visible
   * @param visible int
   */
  public void setRightTextVisible(int visible){
    if (rightText != null) {
      rightText.setVisibility(visible);
      showWords();
    }
  }
  /**
   * 设置右部按钮visible
   * @param visible int
   */
  public void setRightVisible(int visible){
    if (rightImage != null) {
      rightImage.setVisibility(visible);
      showWords();
    }
  }
  /**
   * 设置title文本
   * @param paramInt 资源
   */
  public void setText(int paramInt) {
    if (titleText != null) {
      titleText.setText(paramInt);
      titleText.setVisibility(VISIBLE);
    }
  }
  /**
   * 设置title文本
   * @param text String
   */
  public void setTextValue(String text){
    if (titleText != null){
      titleText.setText(text);
      titleText.setVisibility(VISIBLE);
    }
  }
  /**
   * 设置title标题
   * @param title String
   */
  public void setTitle(String title){
    if (titleText != null){
      titleText.setText(title);
      titleText.setVisibility(VISIBLE);
    }
  }
  /**
   * 设置title透明度
   * @param value float
   */
  public void setTitleAlpha(float value){
    titleText.setAlpha(value);
  }
  /**
   * 标题栏点击回调
   */
  public interface OnTitleClickListener {
    void onTitleClick(int index);
  }
}
