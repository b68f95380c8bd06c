/*
 * Displays one atlas minister in a centred dialog: the Atlas parcel read from the arguments in
 * onCreate fills the image, name, type and a vertical skill list once the view exists, and onStart
 * sizes the window. With no arguments or a null parcel only the empty, spaced list is set up.
 */
package com.rallenor.club.app.community.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.atlas.bean.resp.Atlas;
import com.rallenor.club.app.atlas.bean.resp.MinisterSkill;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.community.adapter.SkillInfoAdapter;
import com.rallenor.club.constant.SyAtlas;
import com.rallenor.club.tool.ImageLoader;
import com.rallenor.club.utils.ScreenUtils;

import java.util.List;

public class AtlasMDialog extends DialogFragment {

    private Atlas atlas;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Read in onCreate so the data is ready before onViewCreated binds it; the key must match
        // the one the caller put in the bundle.
        if (arguments != null) atlas = arguments.getParcelable("atlasData");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_dialog_atlas_minister, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView ivContent = view.findViewById(R.id.iv_content);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvType = view.findViewById(R.id.tv_type);
        RecyclerView rvContent = view.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Five dp converted to pixels for the current density, e.g. 10 px at density 2, used as
        // the gap between skill rows.
        int space = ScreenUtils.dp2px(getContext(), 5);
        rvContent.addItemDecoration(new SpaceLinearDecoration(space));
        if (atlas != null) {
            ImageLoader.loadImage(getContext(), ivContent, atlas.getImgStr());
            int type = atlas.getMinisterType();
            // ministerType is 1-based while the label array is 0-based, so type 3 reads
            // MINISTER_TYPE[2]; values outside 1 to 4 leave the type text unset.
            if (type >= 1 && type <= 4) tvType.setText(SyAtlas.MINISTER_TYPE[type-1]);
            tvName.setText(atlas.getNameStr());
            List<MinisterSkill> skillZero = atlas.getMinisterSkillZero();
            // Without a skill list no adapter is attached and the list stays blank.
            if (skillZero != null) rvContent.setAdapter(new SkillInfoAdapter(skillZero));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                // Width is 85 percent of the screen truncated to int, e.g. 1080 px gives 918, and
                // height wraps the content; this runs in onStart because the dialog window is
                // available by then.
                window.setLayout((int) (ScreenUtils.getScreenWidth(getActivity()) * 0.85),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // A transparent window background lets the layout's own background show instead of
                // the default dialog frame.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }
}
