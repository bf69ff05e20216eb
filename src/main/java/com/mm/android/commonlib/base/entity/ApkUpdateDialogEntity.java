/*
 * Serializable holder of an update dialog's texts and options, so the whole set can travel in an
 * Intent or Bundle extra between screens.
 */
package com.mm.android.commonlib.base.entity;

import java.io.Serializable;

/**
 * What an update dialog shows: title, release notes, the two button texts, and whether the
 * "don't remind me" box is offered (nextShow).
 */
public class ApkUpdateDialogEntity implements Serializable {
    private String title;
    private String content;
    private String cancel;
    /**
     * Text of the confirm button; cancel holds the other button's text.
     */
    private String certain;
    /**
     * False by default, so the box is offered only when a caller sets it.
     */
    private boolean nextShow;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public String getCertain() {
        return certain;
    }

    public void setCertain(String certain) {
        this.certain = certain;
    }

    public boolean isNextShow() {
        return nextShow;
    }

    public void setNextShow(boolean nextShow) {
        this.nextShow = nextShow;
    }
}
