/*
 * Abstract SelectorListener that keeps a length and a selection position, both fixed at
 * construction, in protected fields for subclasses.
 */
package com.rallenor.club.app.community.listener;

/**
 * @文字选择放回处理类
 */
public abstract class DySelectorListener implements SelectorListener {

    /** 选中之前的长度 */
    protected int length;

    /** 选中的位置 */
    protected int selection;

    public DySelectorListener(int length, int selection) {
        this.length = length;
        this.selection = selection;
    }

}
