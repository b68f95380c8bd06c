/*
 * Tells RecyclerView's DiffUtil how to match and compare two BrowseTopic lists, and packs the
 * differences between two entries into an int bit mask. Entries are matched by topic id and
 * compared in full with equals. DiffUtil only asks for a change payload when an entry is the same
 * item but its contents differ, so the adapter can redraw just the changed parts.
 */
package com.rallenor.club.app.community.bean.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.rallenor.club.common.database.BrowseTopic;

import java.util.List;
import java.util.Objects;

public class BrowseTopicDiff extends DiffUtil.Callback {
	private final List<BrowseTopic> oldList;
	private final List<BrowseTopic> newList;

	public BrowseTopicDiff(List<BrowseTopic> oldList, List<BrowseTopic> newList) {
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
		BrowseTopic oldItem = oldList.get(oldItemPosition);
		BrowseTopic newItem = newList.get(newItemPosition);
		// Objects.equals lets two null topic ids count as the same item instead of throwing.
		return Objects.equals(oldItem.getTopicId(), newItem.getTopicId());
	}

	@Override
	public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
		return Objects.equals(oldList.get(oldItemPosition), newList.get(newItemPosition));
	}

	@Override
	public Object getChangePayload(int oldItemPosition, int newItemPosition) {
		BrowseTopic oldItem = oldList.get(oldItemPosition);
		BrowseTopic newItem = newList.get(newItemPosition);

		// 以位来标记是哪个字段发生了变化
		byte titleChange = (byte) (Objects.equals(oldItem.getTopicTitle(), newItem.getTopicTitle()) ? 0 : 1);
		// Each flag is 0 or 1 and goes to its own bit below: title bit 0, content bit 1, images
		// bit 2, labels bit 3, create date bit 4, top/anima bit 5, talk count bit 8, user name bit
		// 9, user image bit 10. If only the title and user image differ, the result is 1 | 1024 =
		// 1025.
		byte contentChange = (byte) (Objects.equals(oldItem.getContentDesc(), newItem.getContentDesc()) ? 0 : 1);
		byte imgChange = (byte) (Objects.equals(oldItem.getImageList(), newItem.getImageList()) ? 0 : 1);
		byte labelChange = (byte) (Objects.equals(oldItem.getLabelInfos(), newItem.getLabelInfos()) ? 0 : 1);
		byte createChange = (byte) (oldItem.getCreatDate() == newItem.getCreatDate() ? 0 : 1);
		// The top and anima flags share one bit, so a change to either one sets bit 5 and the
		// binder can't tell them apart.
		byte latestChange = (byte) ((oldItem.getHadTop() == newItem.getHadTop()
				&& oldItem.getHadAnima() == newItem.getHadAnima()) ? 0 : 1);
		// The merge below shifts this flag to bit 8, so bits 6 and 7 are always zero.
		byte talksCountChange = (byte) (oldItem.getTopicTalks() == newItem.getTopicTalks() ? 0 : 1);
		byte userNameChange = (byte) (Objects.equals(oldItem.getUserName(), newItem.getUserName()) ? 0 : 1);
		byte userImgChange = (byte) (Objects.equals(oldItem.getUserImage(), newItem.getUserImage()) ? 0 : 1);

		// 将位图合并为一个int值
		int diffPayload = titleChange
				| (contentChange << 1)
				| (imgChange << 2)
				| (labelChange << 3)
				| (createChange << 4)
				| (latestChange << 5)
				| (talksCountChange << 8)
				| (userNameChange << 9)
				| (userImgChange << 10);

		// 返回合并后的位图，用于在onBindViewHolder中进行局部刷新
		return diffPayload;
	}
}
