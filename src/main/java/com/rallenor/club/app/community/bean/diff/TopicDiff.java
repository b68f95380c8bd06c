/*
 * Tells RecyclerView's DiffUtil how to match and compare two TopicList lists, and builds a bit
 * mask of which groups of fields changed. Entries are matched by topic id and compared in full
 * with equals. The mask is returned as the change payload for partial rebinding. Its bit positions
 * differ from BrowseTopicDiff's, so each payload must be decoded with the layout of the class that
 * made it.
 */
package com.rallenor.club.app.community.bean.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.rallenor.club.app.community.bean.resp.TopicList;

import java.util.List;
import java.util.Objects;

public class TopicDiff extends DiffUtil.Callback {
	private final List<TopicList> oldList;
	private final List<TopicList> newList;

	public TopicDiff(List<TopicList> oldList, List<TopicList> newList) {
		this.oldList = oldList;
		this.newList = newList;
	}

	@Override
	public int getOldListSize() {
		return oldList.size();
	}

	@Override
	public int getNewListSize() {
		return newList.size();
	}

	@Override
	public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
		return Objects.equals(
				oldList.get(oldItemPosition).getTopicId(),
				newList.get(newItemPosition).getTopicId()
		);
	}

	@Override
	public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
		return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
	}

	@Override
	public Object getChangePayload(int oldItemPosition, int newItemPosition) {
		TopicList oldItem = oldList.get(oldItemPosition);
		TopicList newItem = newList.get(newItemPosition);

		// 以位来标记是哪个字段发生了变化
		int diffPayload = 0;
		// User name, create date and content text share bit 0, so a change to any of them redraws
		// the whole header/body group.
		if (!Objects.equals(oldItem.getUserName(), newItem.getUserName())
				|| (oldItem.getCreatDate() != newItem.getCreatDate())
				|| !Objects.equals(oldItem.getContentDesc(), newItem.getContentDesc())) {
			diffPayload |= 1;
		}

		if (!Objects.equals(oldItem.getImageList(), newItem.getImageList())) {
			diffPayload |= (1 << 1);
		}

		if (!Objects.equals(oldItem.getLabelInfos(), newItem.getLabelInfos())) {
			diffPayload |= (1 << 2);
		}

		// Title, top flag and anima flag share bit 3.
		if (!Objects.equals(oldItem.getTopicTitle(), newItem.getTopicTitle())
				|| (oldItem.isHadTop() != newItem.isHadTop())
				|| (oldItem.isHadAnima() != newItem.isHadAnima())) {
			diffPayload |= (1 << 3);
		}

		// View, like and talk counts share bit 4. If only the like count changes, the payload is 1
		// << 4 = 16.
		if ((oldItem.getTopicSaw() != newItem.getTopicSaw())
				|| (oldItem.getZanCount() != newItem.getZanCount())
				|| (oldItem.getTopicTalks() != newItem.getTopicTalks())) {
			diffPayload |= (1 << 4);
		}

		// Bit 5 is the highest bit used. When two items differ only in fields not compared here,
		// the payload is 0.
		if (!Objects.equals(oldItem.getUserImage(), newItem.getUserImage())) {
			diffPayload |= (1 << 5);
		}

		return diffPayload;
	}
}
