/*
 * Inflates the chat function menu. Tapping its image entry reports type 0 to the
 * OnOperationListener through selectFun.
 */
package com.rallenor.club.app.chat.frags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rallenor.club.R;
import com.rallenor.club.app.chat.listener.OnOperationListener;

public class FunPageFragment extends Fragment {
    private OnOperationListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_chat_menu, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tvPhoto = view.findViewById(R.id.tv_image);
        tvPhoto.setOnClickListener((v) -> clickMenu(0));
    }

    public void setOnOperationListener(OnOperationListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is read at click time and may be set whenever. If it is null, the tap is
     * ignored.
     */
    private void clickMenu(int type) {
        if (listener != null) {
            listener.selectFun(type);
        }
    }
}
