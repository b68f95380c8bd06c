/*
 * ItemTouchHelper callback for the editor list that lets only image rows be dragged up or down and
 * hands each drag step to the adapter's move method; swiping is turned off.
 */
package com.rallenor.club.app.community.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.app.community.adapter.EditorAdapter;

/**
 * 编辑器RecyclerView拖拽滑动Callback
 */
public class EditorTouchCallback extends ItemTouchHelper.Callback {

    private final EditorAdapter editorAdapter;

    public EditorTouchCallback(EditorAdapter editorAdapter) {
        this.editorAdapter = editorAdapter;
    }

    /**
     * Text and other non-image rows get drag flags 0, so ItemTouchHelper never starts a drag on
     * them.
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // 上下两个方向的拖动（仅对图片控件设置拖动）
        int dragFlags = viewHolder instanceof EditorAdapter.ImageViewHolder ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
        // 不处理滑动
        int swipeFlags = 0;
        // 返回控件可处理事件
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * Called again for each row the dragged item passes over; returning true tells ItemTouchHelper
     * the adapter has already moved the item, so the next step starts from its new position.
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // 获取拖动原项
        int fromPosition = viewHolder.getBindingAdapterPosition();
        // 获取拖动目标项
        int toPosition = target.getBindingAdapterPosition();
        // 交换原项和目标项
        this.editorAdapter.move(fromPosition, toPosition);
        // 成功处理
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }

}
