/*
 * Supplies DiffUtil with the rules for comparing two snapshots of managed topics: rows match when
 * their topic ids are equal, contents match when the whole items are equal, and a changed pair
 * yields a bit mask naming which shown fields differ. DiffUtil calls areItemsTheSame first, then
 * areContentsTheSame only for matching rows, and getChangePayload only when contents differ. The
 * constructor keeps references to both lists, so they must not change while the diff runs.
 */
package com.rallenor.club.app.user.bean.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.rallenor.club.app.community.bean.resp.TopicList;
import com.rallenor.club.app.user.bean.resp.TopicManage;

import java.util.List;
import java.util.Objects;

/**
 * 数据变化比较
 */
public class TopicDiff extends DiffUtil.Callback {

    /**
     * Held by reference; every position DiffUtil passes in indexes into these lists.
     */
    private final List<TopicManage> oldList;//旧数据
    private final List<TopicManage> newList;//新数据

    public TopicDiff(List<TopicManage> oldList, List<TopicManage> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    /**
     * @return 旧的数据的长度，这里可以直接使用 oldList.size()
     */
    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    /**
     * @return 新的数据的长度，这里可以直接使用 newList.size()
     */
    @Override
    public int getNewListSize() {
        return newList.size();
    }

    /**
     * 比较两个条目是否是同一个条目，这里我们一般会使用id进行比较，此方法在{@link #areContentsTheSame(int, int)}前被调用
     *
     * @param oldItemPosition 旧数据的索引
     * @param newItemPosition 新的数据的索引
     * @return 返回“真”如果两个条目相等的内容，你通常会更新条目。返回“假”如果两个条目代表不同的对象。
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Objects.equals treats two null topic ids as the same row.
        return Objects.equals(oldList.get(oldItemPosition).getTopicId(), newList.get(newItemPosition).getTopicId());
    }

    /**
     * 比较旧的数据中的(位置为'oldItemPosition')是否和新的数据中的(位置为'newItemPosition')是否相同
     * 此方法仅在{@link #areItemsTheSame(int, int)}返回true时调用
     *
     * @param oldItemPosition 旧数据的索引
     * @param newItemPosition 新的数据的索引
     * @return 返回“真”当且仅当两个条目的内容相同
     * @see #getChangePayload(int, int)
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Relies on TopicManage equality, which Lombok builds from the check flag plus the
        // inherited TopicList equality, so toggling selection alone makes contents differ.
        return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    /**
     * 比较旧的数据中的(位置为'oldItemPosition')是否和新的数据中的(位置为'newItemPosition')是否包含指定的变化
     *
     * @param oldItemPosition 旧数据的索引
     * @param newItemPosition 新的数据的索引
     * @return 按位标记的变化，每一位对应一个发生变化的字段
     * @see #areContentsTheSame(int, int)
     */
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The items are read through their TopicList type, so only inherited fields feed the mask.
        TopicList oldTopic = oldList.get(oldItemPosition);
        TopicList newTopic = newList.get(newItemPosition);
        byte oldTopic_newTopic_title = (byte) (!Objects.equals(oldTopic.getTopicTitle(), newTopic.getTopicTitle()) ? 1 : 0);
        byte oldTopic_newTopic_contentDesc = (byte) (!Objects.equals(oldTopic.getContentDesc(), newTopic.getContentDesc()) ? 1 : 0);
        byte oldTopic_newTopic_imageList = (byte) (!Objects.equals(oldTopic.getImageList(), newTopic.getImageList()) ? 1 : 0);
        byte oldTopic_newTopic_labelInfos = (byte) (!Objects.equals(oldTopic.getLabelInfos(), newTopic.getLabelInfos()) ? 1 : 0);
        byte oldTopic_newTopic_creatDate = (byte) (oldTopic.getCreatDate() == newTopic.getCreatDate() ? 0 : 1);
        // Bit 5 flips when either isHadTop or isHadAnima differs.
        byte oldTopic_newTopic_isHadTop = (byte) (oldTopic.isHadTop() == newTopic.isHadTop() && oldTopic.isHadAnima() == newTopic.isHadAnima() ? 0 : 1);
        byte oldTopic_newTopic_topicSaw = (byte) (oldTopic.getTopicSaw() == newTopic.getTopicSaw() ? 0 : 1);
        byte oldTopic_newTopic_zanCount = (byte) (oldTopic.getZanCount() == newTopic.getZanCount() ? 0 : 1);
        byte oldTopic_newTopic_topicTalks = (byte) (oldTopic.getTopicTalks() != newTopic.getTopicTalks() ? 1 : 0);
        byte oldTopic_newTopic_userName = (byte) (!Objects.equals(oldTopic.getUserName(), newTopic.getUserName()) ? 1 : 0);
        byte oldTopic_newTopic_userImage = (byte) (!Objects.equals(oldTopic.getUserImage(), newTopic.getUserImage()) ? 1 : 0);
        // Each byte is promoted to int before shifting, so the returned object is a boxed Integer
        // using 11 bits; for example a changed title and zanCount give 1 | 1 << 7 = 129, and a
        // reader tests field n with mask & (1 << n).
        return oldTopic_newTopic_title
                | oldTopic_newTopic_contentDesc << 1
                | oldTopic_newTopic_imageList << 2
                | oldTopic_newTopic_labelInfos << 3
                | oldTopic_newTopic_creatDate << 4
                | oldTopic_newTopic_isHadTop << 5
                | oldTopic_newTopic_topicSaw << 6
                | oldTopic_newTopic_zanCount << 7
                | oldTopic_newTopic_topicTalks << 8
                | oldTopic_newTopic_userName << 9
                | oldTopic_newTopic_userImage << 10;
    }
}
