/*
 * Reads an Atlas from the fragment arguments in onCreate and inflates the horizontal layout.
 * onViewCreated then fills the image, the name, a type label and a vertical list of the entry's
 * AtlasInfo lines. onStart sizes the window to 85% of the screen width, centred with a transparent
 * background. A subclass that overrides onCreateView must return a layout with the same four view
 * ids, since onViewCreated looks them up by id.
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
import com.rallenor.club.app.atlas.bean.resp.AtlasInfo;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.community.adapter.AtlasContentAdapter;
import com.rallenor.club.constant.SyAtlas;
import com.rallenor.club.tool.ImageLoader;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.utils.StringUtils;

import java.util.List;

/**
 * Centered dialog for a culture item or posthumous title (small image beside its name), from the
 * atlasData argument.
 */
public class AtlasHDialog extends DialogFragment {

    /**
     * Null when there are no arguments or no atlasData key; the views then keep their layout
     * defaults.
     */
    private Atlas atlas;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) atlas = arguments.getParcelable("atlasData");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_dialog_atlas_horizontal, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView ivContent = view.findViewById(R.id.iv_content);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvType = view.findViewById(R.id.tv_type);
        RecyclerView rvContent = view.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // 5 dp converted to pixels for this screen's density and handed to the list decoration.
        int space = ScreenUtils.dp2px(getContext(), 5);
        rvContent.addItemDecoration(new SpaceLinearDecoration(space));
        if (atlas != null) {
            int type = atlas.getAtlasType();
            // The atlas type and the event string go to the loader along with the image string.
            ImageLoader.loadAtlasImage(getContext(), atlas.getImgStr(), ivContent, type, atlas.getEventStr());
            tvName.setText(atlas.getNameStr());
            // The event (e.g. 谥号) names the entry more closely than its atlas type.
            String event = atlas.getEventStr();
            // An empty event falls back to the label SyAtlas gives for the numeric type.
            tvType.setText(StringUtils.isEmpty(event) ? SyAtlas.getAtlasType(type) : event);
            List<AtlasInfo> infoList = atlas.getAtlasInfo();
            // With a null info list no adapter is set, so the list shows nothing.
            if (infoList != null) rvContent.setAdapter(new AtlasContentAdapter(infoList));
        }
    }

    /**
     * The window is sized here, once the dialog exists, so the layout set below applies to the
     * window being shown.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                // The cast truncates, e.g. a 1080 px wide screen gives 1080 * 0.85 = 918 px; the
                // height follows the content.
                window.setLayout((int) (ScreenUtils.getScreenWidth(getActivity()) * 0.85),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only the layout's own background is drawn, not the default dialog frame.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }
}
