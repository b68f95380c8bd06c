/*
 * Shows one page of emoji in a grid and hands a tapped emoji to the OnOperationListener. The emoji
 * come from the "emoji" arguments entry and are copied into itemDatas in onCreate, before the view
 * exists. EmojiAdapter is built from that same list, so grid positions index itemDatas directly.
 */
package com.rallenor.club.app.chat.frags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rallenor.club.R;
import com.rallenor.club.app.chat.adapter.EmojiAdapter;
import com.rallenor.club.app.chat.bean.Emojicon;
import com.rallenor.club.app.chat.listener.OnOperationListener;

import java.util.ArrayList;
import java.util.List;

public class EmojiFragment extends Fragment {
    private final List<Emojicon> itemDatas = new ArrayList<>();
    private OnOperationListener listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            ArrayList<Emojicon> emojicons = args.getParcelableArrayList("emoji");
            if (emojicons != null) {
                // With no arguments or no list, itemDatas stays empty and the grid shows nothing.
                itemDatas.addAll(emojicons);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_emoji_gv, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridView gvEmoji = view.findViewById(R.id.gv_emoji);
        EmojiAdapter emojiAdapter = new EmojiAdapter(itemDatas);
        gvEmoji.setAdapter(emojiAdapter);
        gvEmoji.setOnItemClickListener((parent, itemView, position, id) -> {
            if (listener != null) {
                // Position indexes itemDatas because the adapter was built from this list; with no
                // listener set, taps do nothing.
                Emojicon emojicon = itemDatas.get(position);
                listener.selectEmoji(emojicon);
            }
        });
    }

    /**
     * The field is read at click time, so setting it before or after the view is created both take
     * effect.
     */
    public void setOnOperationListener(OnOperationListener listener) {
        this.listener = listener;
    }
}
