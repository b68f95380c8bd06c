/*
 * Runs a post editor that creates a new community topic or edits an existing one, holding a title,
 * chosen labels and an ordered list of content blocks shown by an EditorAdapter in a RecyclerView.
 * Toolbar taps, emoji picks, link and mention dialogs and gallery results all insert into or
 * change the block at editorIndex, which focus changes, insertions and removals keep up to date.
 * Picked images start uploading at once; uploadCount holds back publishing until each upload has
 * ended, and uploadMap reuses the URL of a path already uploaded. Publishing goes through
 * TopicEditorPresenter, which answers through load and loadLabel, while an unpublished new post is
 * saved through SyEditor in onDestroy and offered back by restoreEditor on the next open.
 */
package com.rallenor.club.app.community;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.app.chat.adapter.EmojiAdapter;
import com.rallenor.club.app.chat.bean.Emojicon;
import com.rallenor.club.app.common.ImagePreviewActivity;
import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.app.common.bean.resp.EditorContent;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.common.dialog.AlertDialog;
import com.rallenor.club.app.community.adapter.EditorAdapter;
import com.rallenor.club.app.community.bean.resp.Label;
import com.rallenor.club.app.community.contract.TopicEditorContract;
import com.rallenor.club.app.community.dialog.AtSelectorDialog;
import com.rallenor.club.app.community.dialog.LinkDialog;
import com.rallenor.club.app.community.listener.EditorTouchCallback;
import com.rallenor.club.app.community.presenter.TopicEditorPresenter;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.persistence.SyEditor;
import com.rallenor.club.common.upload.ProgressCallBack;
import com.rallenor.club.common.upload.UploadHelper;
import com.rallenor.club.constant.Payload;
import com.rallenor.club.constant.ResultCode;
import com.rallenor.club.tool.SyLog;
import com.rallenor.club.tool.SyToast;
import com.rallenor.club.tool.editor.SpanColor;
import com.rallenor.club.tool.editor.SpanStyle;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.utils.StringUtils;
import com.rallenor.club.utils.syoo.EditorUtils;
import com.rallenor.club.utils.syoo.GalleryUtils;
import com.rallenor.club.view.LabelsView;
import com.rallenor.club.view.MuLoading;
import com.rallenor.club.view.emoji.EmojiHandler;
import com.rallenor.club.view.span.RadiusBgSpan;
import com.rallenor.club.view.span.SyClickSpan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：发帖页面
 */
public class TopicEditorActivity extends MvpActivity<TopicEditorPresenter> implements TopicEditorContract.View {

    /**
     * 社区id
     */
    private String mCommunityId;

    /**
     * Sub-section id that only the new-post path passes to addTopicInfos; edits do not send it.
     */
    private String mChildId;

    /**
     * 话题id
     */
    private String mTopicId;

    /**
     * 话题标题
     */
    private String mTopicTitle;

    /**
     * 当前游戏id
     */
    private String mGameId;

    /**
     * 帖子原有的标签
     */
    private List<Label> mLabelList;

    /**
     * 发布中动画
     */
    private MuLoading muLoading;

    /**
     * 上传的图片地址映射
     */
    private final Map<String, String> uploadMap = new HashMap<>();

    /**
     * 上传中的图片数
     */
    private int uploadCount;

    /**
     * 是否新帖
     */
    private boolean isNew;

    /**
     * 发布成功
     */
    private boolean published;

    /**
     * 单选样式面板ID
     */
    private int curStyleId;

    /**
     * 单选颜色ID
     */
    private int curColorId;

    /**
     * 单选字体ID
     */
    private int curSizeId;

    /**
     * 单选弹窗面板ID
     */
    private int curPanelId;

    /**
     * Title input; its text is normalised before publishing but saved as typed into the draft in
     * onDestroy.
     */
    private EditText etTitle;
    /**
     * Tag field: selected labels are appended to its text as RadiusBgSpan chips and removed again
     * on deselect; tapping it opens the label panel.
     */
    private EditText etTag;
    /**
     * Label panel; its selected label data is what the publish call sends.
     */
    private LabelsView labelsView;
    /**
     * Panel of text style, size and colour buttons, shown or hidden by toggleVisible for the
     * ibtn_text id.
     */
    private View textPanel;
    private GridView gvEmoji;
    private EditorAdapter editorAdapter;

    /**
     * True while the global layout listener judges the soft keyboard open; the listener only acts
     * when this flips, so the re-layout caused by its own margin change does nothing more.
     */
    private boolean opened;
    /**
     * Position in editorList of the block that insertions target. Focus changes set it, and each
     * insertion, removal and draft restore moves it so it keeps pointing at the block the user is
     * working in.
     */
    private int editorIndex;

    // 内容类型：0 段落，1 图片，4 折叠框
    private final List<EditorContent> editorList = new ArrayList<>();

    /**
     * Launcher for the storage permission request; its callback opens the gallery only when both
     * entries of permission are granted.
     */
    private ActivityResultLauncher<String[]> mPermissionLauncher;
    private String[] permission;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_topic_editor;
    }

    /**
     * Reads the screen arguments: an empty topicId means a new post, otherwise the old title,
     * labels and content blocks are loaded for editing. It also registers the permission request
     * used by the image button.
     */
    @Override
    protected void initArgs(Bundle args) {
        if (args != null) {
            mGameId = args.getString("gameId");
            mCommunityId = args.getString("communityId");
            mTopicId = args.getString("topicId");
            mChildId = args.getString("childId");

            // isNew also decides later whether a draft is offered on open and saved on destroy.
            isNew = StringUtils.isEmpty(mTopicId);
            if (!isNew) {
                mTopicTitle = args.getString("title");
                mLabelList = args.getParcelableArrayList("labelList");

                List<Content> contentList = args.getParcelableArrayList("contentList");
                List<EditorContent> list = EditorUtils.getEditorList(contentList);
                // Existing blocks go in before the adapter exists, so the starting editorIndex in
                // initRecyclerView already counts them and its empty paragraph lands after them.
                editorList.addAll(0, list);
            }
        }

        permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // registerForActivityResult has to be called before the activity reaches the STARTED
        // state; a later call throws.
        mPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), isGranted -> {
            // Both storage permissions must be granted.
            if (Boolean.TRUE.equals(isGranted.get(permission[0])) && Boolean.TRUE.equals(isGranted.get(permission[1]))) {
                // The chosen images come back through onActivityResult under the OPEN_GALLERY
                // request code.
                GalleryUtils.open(this, SelectMimeType.ofImage(), ResultCode.OPEN_GALLERY);
            } else {
                SyToast.show("没有媒体文件访问权限", false);
            }
        });
    }

    /**
     * Order matters here: restoreEditor runs before initRecyclerView, which works because its
     * dialog only touches editorAdapter once the user answers, and the default size and colour ids
     * must be set because toggleSizeTag and toggleColorTag only switch away from an existing id.
     */
    @Override
    protected void initView() {
        mPresenter = new TopicEditorPresenter();
        mPresenter.attachView(this);
        // Labels arrive later in loadLabel, which also preselects the original labels when
        // editing.
        mPresenter.queryCommunityLabels(mCommunityId);

        TextView tvCenter = findViewById(R.id.tv_center);
        tvCenter.setText("发帖");
        tvCenter.setVisibility(View.VISIBLE);

        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setText("发布");
        tvRight.setVisibility(View.VISIBLE);

        etTitle = findViewById(R.id.et_title);
        if (!StringUtils.isEmpty(mTopicTitle)) {
            etTitle.setText(mTopicTitle);
        }

        etTag = findViewById(R.id.et_tag);
        textPanel = findViewById(R.id.text_panel);
        restoreEditor();
        initRecyclerView();

        labelsView = findViewById(R.id.tag_panel);
        labelsView.setOnLabelSelectChangeListener(getOnLabelSelectChangeListener());

        List<Emojicon> emojiList = EmojiHandler.getEmojiList();
        gvEmoji = findViewById(R.id.gv_emoji);
        gvEmoji.setAdapter(new EmojiAdapter(emojiList));
        gvEmoji.setOnItemClickListener(getOnItemClickListener(emojiList));

        // Watches every layout pass of the window to detect the soft keyboard and lift the tool
        // layout above it.
        View decorView = getWindow().getDecorView();
        View rootView = findViewById(R.id.tool_layout);
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = getGlobalLayoutListener(decorView, rootView);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        // Since size and colour can only be switched, not cleared, these starting ids keep exactly
        // one size and one colour selected at all times.
        curSizeId = R.id.tv_font;
        findViewById(R.id.tv_font).setSelected(true);
        curColorId = R.id.ibtn_black;
        findViewById(R.id.ibtn_black).setSelected(true);

        // 点击事件初始化
        findViewById(R.id.btn_back).setOnClickListener(view -> finish());

        // The activity itself handles these taps; onClick dispatches on the view id.
        findViewById(R.id.tv_at).setOnClickListener(this);
        findViewById(R.id.tv_link).setOnClickListener(this);

        findViewById(R.id.tv_big_font).setOnClickListener(this);
        findViewById(R.id.tv_font).setOnClickListener(this);
        findViewById(R.id.ibtn_text).setOnClickListener(this);
        findViewById(R.id.ibtn_emoji).setOnClickListener(this);
        findViewById(R.id.ibtn_image).setOnClickListener(this);

        findViewById(R.id.ibtn_bold).setOnClickListener(this);
        findViewById(R.id.ibtn_italic).setOnClickListener(this);
        findViewById(R.id.ibtn_del).setOnClickListener(this);
        findViewById(R.id.ibtn_shrink).setOnClickListener(this);

        findViewById(R.id.ibtn_black).setOnClickListener(this);
        findViewById(R.id.ibtn_red).setOnClickListener(this);
        findViewById(R.id.ibtn_green).setOnClickListener(this);
        findViewById(R.id.ibtn_blue).setOnClickListener(this);

        tvRight.setOnClickListener(this);
        // Tapping the tag field toggles the label panel through togglePanel.
        etTag.setOnClickListener(this);
    }

    /**
     * Offers a saved draft only for new posts. The title and blocks are read before asking; on
     * confirm they are put in front of the list and editorIndex moves by their count so it still
     * points at the same block. A draft with neither a title nor any block is not offered.
     */
    private void restoreEditor() {
        if (isNew && SyEditor.isNotEmpty(this)) {
            SyEditor.load(this);

            String title = SyEditor.getTitle();
            List<Content> contentList = SyEditor.getContentList();
            List<EditorContent> editorList = EditorUtils.getEditorList(contentList);
            if (!StringUtils.isEmpty(title) || !editorList.isEmpty()) {
                AlertDialog dialog = new AlertDialog();
                Bundle args = new Bundle();
                args.putString("content", "是否恢复上次未发布的内容");
                dialog.setArguments(args);
                dialog.setDialogListener(confirm -> {
                    if (confirm) {
                        etTitle.setText(title);
                        // this.editorList is the field; the local editorList here holds the
                        // restored blocks.
                        this.editorList.addAll(0, editorList);
                        editorAdapter.notifyItemRangeInserted(0, editorList.size());
                        editorIndex += editorList.size();
                    }
                });
                // The listener runs only after the user answers, by which time initView has
                // created editorAdapter.
                dialog.show(getSupportFragmentManager().beginTransaction(), AlertDialog.class.getSimpleName());
            }
        }
    }

    /**
     * Builds the content list with a vertical layout, drag support and 20 dp spacing, and connects
     * adapter events back to editorList and editorIndex. It ends by appending one empty paragraph
     * for typing.
     */
    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        editorAdapter = new EditorAdapter(editorList);
        // Most callbacks report positions in editorList and check them against the list before
        // use.
        editorAdapter.setItemListener(new EditorAdapter.EditorListener() {

            @Override
            public void onImageClick(int position) {
                // Wraps the block as a Content for the image preview screen.
                if (position >= 0 && position <= editorList.size()) {
                    Intent intent = new Intent(TopicEditorActivity.this, ImagePreviewActivity.class);
                    intent.putExtra("url", new Content(editorList.get(position)));
                    startActivity(intent);
                }
            }

            @Override
            public void onImgCloseClick(int position) {
                if (position >= 0 && position <= editorList.size()) {
                    // removeImage also shifts editorIndex when the removed block sits before it.
                    removeImage(position);
                }
            }

            @Override
            public void onTextChanged(int position, Spanned text) {
                if (position >= 0 && position <= editorList.size()) {
                    // Keeps the model in step with the typed text, which is what publishing and
                    // the draft read.
                    editorList.get(position).setContent(text);
                }
            }

            @Override
            public void onEditorFocus(int position, boolean hasFocus) {
                if (position >= 0 && position <= editorList.size()) {
                    if (hasFocus) {
                        // Only gaining focus moves editorIndex; losing focus leaves it on the last
                        // focused block.
                        editorIndex = position;
                    }
                }
            }

            // Asks before deleting. With isShrink the fold box at position itself is deleted;
            // otherwise the block just above position is, and the prompt names it as image, fold
            // box or paragraph. Position 0 is ignored, as nothing lies above it.
            @Override
            public void onShrinkDel(int position, boolean isShrink) {
                if (position > 0 && position < editorList.size()) {
                    String type = "是否删除";

                    if (isShrink) {
                        type += "折叠框？";
                        deleteEditorContent(position, type);
                    } else {
                        int index = position - 1;
                        int contentType = editorList.get(index).getType();
                        // Types 2 and 3 fall in range and get the bare prompt; types outside 0 to
                        // 4 are not deleted.
                        if (contentType >= 0 && contentType <= 4) {
                            if (contentType == 1) {
                                type += "图片？";
                            } else if (contentType == 4) {
                                type += "折叠框？";
                            } else if (contentType == 0) {
                                type += "段落？";
                            }

                            deleteEditorContent(index, type);
                        }
                    }
                }
            }

            // Opens the mention picker for the current game and hands the adapter a ready-made
            // mention span.
            @Override
            public void onSelectAt(EditorAdapter.AtCallback callback) {
                AtSelectorDialog dialog = new AtSelectorDialog();
                Bundle bundle = new Bundle();
                bundle.putString("gameId", mGameId);
                dialog.setArguments(bundle);
                dialog.setListener((userId, displayName, displayAlias) -> {
                    String[] data = {displayName, displayAlias};
                    // The span covers the whole "@name" text and carries the user id plus name and
                    // alias; a name "ab" gives "@ab" with the span over 0 to 3.
                    SpannableString spanStr = new SpannableString(String.format("@%s", data[0]));
                    spanStr.setSpan(new SyClickSpan(userId, data), 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    callback.onSelect(spanStr);
                    dialog.dismiss();
                });
                dialog.show(getSupportFragmentManager(), AtSelectorDialog.class.getSimpleName());
            }
        });

        // Drag reordering is handled by EditorTouchCallback working on the adapter.
        ItemTouchHelper helper = new ItemTouchHelper(new EditorTouchCallback(editorAdapter));
        helper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(editorAdapter);

        // 20 dp converted to pixels, 60 px at density 3, used as spacing between blocks.
        int itemDecorationPixels = ScreenUtils.dp2px(this, 20);
        recyclerView.addItemDecoration(new SpaceLinearDecoration(0, itemDecorationPixels));

        // Taken before the empty paragraph is appended, so when the count equals the list length
        // it is the index that paragraph receives; with two edited blocks, editorIndex is 2 and
        // the paragraph lands at 2.
        editorIndex = editorAdapter.getItemCount();

        editorList.add(new EditorContent(0));
        editorAdapter.notifyItemInserted(editorIndex);
    }

    /**
     * Stores the tapped emoji's name as the pending expand string of the block at editorIndex and
     * refreshes that row with payload 1, the same payload used when a link is inserted.
     */
    @NonNull
    private AdapterView.OnItemClickListener getOnItemClickListener(List<Emojicon> emojiList) {
        return (parent, view, position, id) -> {
            Emojicon emoji = emojiList.get(position);
            EditorContent content = editorList.get(editorIndex);
            content.setExpandStr(emoji.getName());
            editorAdapter.notifyItemChanged(editorIndex, 1);
        };
    }

    /**
     * Mirrors label selection into etTag. Selecting appends the name and covers just that new
     * range with a rounded RadiusBgSpan keyed by label id; deselecting finds spans with the same
     * id and deletes both the span and its text. A label with no name is ignored.
     */
    @NonNull
    private LabelsView.OnLabelSelectChangeListener getOnLabelSelectChangeListener() {
        return (label, data, isSelect, position) -> {
            Label tagLabel = (Label) data;

            Editable editable = etTag.getEditableText();
            String name = tagLabel.getLabelName();
            if (null == name) return;
            // Example: etTag holds 4 characters and the name is "Race", so after the append the
            // span covers 4 to 8.
            int tagLength = name.length();
            int preLength = editable.length();

            if (isSelect) {
                String textColor = tagLabel.getLabelTextColor();
                String backColor = tagLabel.getLabelBackColor();
                // Missing colours fall back to white text on the main blue; given strings go
                // through Color.parseColor.
                int colorText = textColor == null ? ContextCompat.getColor(this, android.R.color.white) : Color.parseColor(textColor);
                int colorBg = backColor == null ? ContextCompat.getColor(this, R.color.blue_f9_main) : Color.parseColor(backColor);

                float dp = ScreenUtils.getDensity(this);
                // Sizes scale with density; at density 3 the radius is 45 px, the margin 9 px and
                // the padding 24 px across and 15 px down.
                float radius = 15 * dp;
                RadiusBgSpan bgSpan = RadiusBgSpan.builder().spanId(tagLabel.getLabelId()).
                        backColor(colorBg).textColor(colorText).radius(radius).margin(3 * dp).
                        paddingH(8 * dp).paddingV(5 * dp).wordHeight(radius).build();
                editable.append(name);
                editable.setSpan(bgSpan, preLength, tagLength + preLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Searches the whole current text, which on deselect is every chip added so far.
                Object[] spans = editable.getSpans(0, preLength, RadiusBgSpan.class);
                for (Object obj : spans) {
                    if (obj instanceof RadiusBgSpan) {
                        RadiusBgSpan bgSpan = (RadiusBgSpan) obj;
                        if (Objects.equals(tagLabel.getLabelId(), bgSpan.getSpanId())) {
                            int start = editable.getSpanStart(bgSpan);
                            int end = editable.getSpanEnd(bgSpan);
                            editable.removeSpan(bgSpan);
                            // The span bounds are read before removeSpan, since getSpanStart
                            // returns -1 once the span is gone.
                            editable.delete(start, end);
                        }
                    }
                }
            }
        };
    }

    /**
     * Treats the keyboard as open when the hidden part of the screen exceeds one third of its
     * height. On opening it pushes the tool layout up by that height and closes any open panel; on
     * closing it resets the margin. A height exactly at the threshold changes nothing.
     */
    @NonNull
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View rootView) {
        return () -> {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);

            int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
            // Example: screen 2400 px and visible frame 1300 px leave 1100 hidden, over the 800
            // threshold, so the keyboard counts as open; a visible frame of 2300 px leaves 100
            // hidden, so it counts as closed.
            int keyboardHeight = screenHeight - (rect.height());
            int softKeyboardHeight = screenHeight / 3;

            if (!opened && keyboardHeight > softKeyboardHeight) {
                opened = true;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
                params.bottomMargin = keyboardHeight;
                rootView.setLayoutParams(params);

                // Keeps a panel and the keyboard from showing together; curPanelId becomes 0.
                toggleVisible(curPanelId, false);
            } else if (opened && keyboardHeight < softKeyboardHeight) {
                opened = false;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
                params.bottomMargin = 0;
                rootView.setLayoutParams(params);
            }
        };
    }

    /**
     * Confirms, then removes the block and sets editorIndex to the removed position.
     */
    private void deleteEditorContent(int position, String info) {
        AlertDialog dialog = new AlertDialog();
        Bundle args = new Bundle();
        args.putString("content", info);
        dialog.setArguments(args);
        dialog.setDialogListener(confirm -> {
            if (confirm) {
                editorList.remove(position);
                editorAdapter.notifyItemRemoved(position);
                editorIndex = position;
            }
        });
        dialog.show(getSupportFragmentManager(), AlertDialog.class.getSimpleName());
    }

    /**
     * Single handler for toolbar and title bar taps, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        int vid = v.getId();
        if (vid == R.id.tv_right) {
            // Trims, turns newline runs into a space, then squeezes any whitespace run to one
            // space, so "  A\n\nB   C " becomes "A B C".
            String title = etTitle.getText().toString().trim().replaceAll("\\n+", " ").replaceAll("\\s+", " ");

            // Content counts as empty only when a single block remains and it is blank; two or
            // more blocks pass the check.
            int size = editorList.size();
            if (StringUtils.isEmpty(title)) {
                showToast("标题不能为空", false);
            } else if (size == 1 && StringUtils.isBlank(editorList.get(0).getContent())) {
                showToast("内容不能为空", false);
            } else if (uploadCount > 0) {
                // uploadCount above zero means image uploads are still running.
                showToast("图片上传中...", false);
            } else {
                // Detaching the listener stops a second publish while one is running; load
                // restores it on failure.
                v.setOnClickListener(null);
                if (null == muLoading) {
                    muLoading = new MuLoading(this, "发布中...");
                }
                muLoading.show();

                // Marking published and clearing the draft now keeps onDestroy from saving this
                // post; load sets published back to false if publishing fails.
                published = true;
                SyEditor.clear(this);

                List<Label> labelList = labelsView.getSelectLabelDatas();
                // No topic id means a new post; otherwise the post is changed in place under the
                // current user id.
                if (StringUtils.isEmpty(mTopicId)) {
                    mPresenter.addTopicInfos(mCommunityId, mChildId, title, editorList, labelList);
                } else {
                    String userId = SyAccount.getUserId(this);
                    mPresenter.changeTopicInfo(mTopicId, userId, title, editorList, labelList);
                }
            }
        } else if (vid == R.id.ibtn_text || vid == R.id.ibtn_emoji || vid == R.id.et_tag) {
            // Each of these three toggles its own panel.
            togglePanel(vid);
        } else if (vid == R.id.tv_font || vid == R.id.tv_big_font) {
            toggleSizeTag(vid);
        } else if (vid == R.id.ibtn_bold || vid == R.id.ibtn_italic || vid == R.id.ibtn_del) {
            selectStyleTag(vid);
        } else if (vid == R.id.ibtn_black || vid == R.id.ibtn_red || vid == R.id.ibtn_green || vid == R.id.ibtn_blue) {
            toggleColorTag(vid);
        } else if (vid == R.id.ibtn_shrink) {
            // Fold box insertion. When the current block is not the last one, the box goes right
            // after it. At the last block: after a fold box another box follows, an empty
            // paragraph gets the box in its place and moves down, and any other block gets a box
            // plus a new paragraph after it.
            if (editorIndex != editorList.size() - 1) {
                addShrinkContent();
            } else {
                int type = editorList.get(editorIndex).getType();
                if (type == 4) {
                    addShrinkContent();
                } else {
                    EditorContent content = editorList.get(editorIndex);
                    if (type == 0 && StringUtils.isEmpty(content.getContent())) {
                        int index = editorIndex;
                        // editorIndex stays the same and now names the new box; the empty
                        // paragraph moves one down.
                        editorList.add(index, new EditorContent(4));
                        editorAdapter.notifyItemInserted(index);
                    } else {
                        // A paragraph is sent Payload.CLEAR_FOCUS before new blocks are added
                        // after it.
                        if (type == 0) {
                            editorAdapter.notifyItemChanged(editorIndex, Payload.CLEAR_FOCUS);
                        }

                        // Both adds use the same index, so the paragraph added first ends up after
                        // the box: [P] with editorIndex 0 becomes [P, box, P] and editorIndex 1
                        // points at the box.
                        int index = editorIndex + 1;
                        editorList.add(index, new EditorContent(0));
                        editorList.add(index, new EditorContent(4));
                        editorAdapter.notifyItemRangeInserted(index, 2);
                        editorIndex++;
                    }
                }
            }

            // Any open panel is closed after a box is inserted.
            if (curPanelId > 0) {
                togglePanel(curPanelId);
            }
        } else if (vid == R.id.ibtn_image) {
            // The gallery itself opens only from the permission callback.
            mPermissionLauncher.launch(permission);
        } else if (vid == R.id.tv_at) {
            // Mentions go only into paragraphs and fold boxes, whose row is notified with
            // Payload.AT; other types get a toast.
            int type = editorList.get(editorIndex).getType();
            if (type == 0 || type == 4) {
                editorAdapter.notifyItemChanged(editorIndex, Payload.AT);
            } else {
                SyToast.show("请选择合适的编辑位置", false);
            }
        } else if (vid == R.id.tv_link) {
            // Links likewise go only into paragraphs and fold boxes; on other types the tap does
            // nothing. The dialog's title becomes span text carrying id, title and URL, stored as
            // the block's expand string.
            EditorContent content = editorList.get(editorIndex);
            int type = content.getType();
            if (type == 0 || type == 4) {
                LinkDialog dialog = new LinkDialog();
                dialog.setCancelable(false);
                dialog.setListener((dialogId, dialogTitle, dialogUrl) -> {
                    String[] data = {dialogTitle, dialogUrl};
                    SpannableString spanStr = new SpannableString(data[0]);
                    spanStr.setSpan(new SyClickSpan(dialogId, data, null), 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    content.setExpandStr(spanStr);
                    editorAdapter.notifyItemChanged(editorIndex, 1);

                    dialog.dismiss();
                });
                dialog.show(getSupportFragmentManager(), LinkDialog.class.getSimpleName());
            }
        }
    }

    /**
     * Inserts a fold box right after the current block and makes it the current block.
     */
    private void addShrinkContent() {
        int index = editorIndex + 1;
        editorList.add(index, new EditorContent(4));
        editorAdapter.notifyItemInserted(index);
        editorIndex++;
    }

    /**
     * Panels are exclusive. Tapping the open one closes it, tapping another swaps them, and with
     * none open the keyboard is hidden first when the input method is active and the panel appears
     * 50 ms later.
     */
    private void togglePanel(final int vid) {
        if (curPanelId > 0) {
            if (curPanelId == vid) {
                findViewById(vid).setSelected(false);
                toggleVisible(vid, false);
            } else {
                findViewById(curPanelId).setSelected(false);
                toggleVisible(curPanelId, false);

                findViewById(vid).setSelected(true);
                toggleVisible(vid, true);
            }
        } else {
            findViewById(vid).setSelected(true);

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                // Posted to the main looper; curPanelId stays 0 until this runs.
                new Handler(Looper.getMainLooper()).postDelayed(() -> toggleVisible(vid, true), 50);
            } else {
                toggleVisible(vid, true);
            }
        }
    }

    /**
     * Shows or hides the view behind a panel button id; curPanelId records the open one, or 0 for
     * none.
     */
    private void toggleVisible(int vid, boolean toggle) {
        int visible = toggle ? View.VISIBLE : View.GONE;
        if (vid == R.id.ibtn_text) {
            textPanel.setVisibility(visible);
        } else if (vid == R.id.ibtn_emoji) {
            gvEmoji.setVisibility(visible);
        } else if (vid == R.id.et_tag) {
            labelsView.setVisibility(visible);
        }

        curPanelId = toggle ? vid : 0;
    }

    /**
     * Style buttons are exclusive but can all be off: tapping the active one clears it back to
     * NORMAL, tapping another switches. The resulting style is pushed to the adapter.
     */
    private void selectStyleTag(final int vid) {
        if (curStyleId > 0) {
            // 设置互斥
            if (curStyleId == vid) {
                findViewById(vid).setSelected(false);
                curStyleId = 0;
            } else {
                findViewById(curStyleId).setSelected(false);
                findViewById(vid).setSelected(true);
                curStyleId = vid;
            }
        } else {
            findViewById(vid).setSelected(true);
            curStyleId = vid;
        }

        SpanStyle style = SpanStyle.NORMAL;
        if (curStyleId == R.id.ibtn_bold) {
            style = SpanStyle.BOLD;
        } else if (curStyleId == R.id.ibtn_italic) {
            style = SpanStyle.ITALIC;
        } else if (curStyleId == R.id.ibtn_del) {
            style = SpanStyle.STRIKE_THROUGH;
        }

        editorAdapter.setStyle(style);
    }

    /**
     * Only a change to a different size does anything; tapping the active size leaves it on.
     */
    private void toggleSizeTag(final int vid) {
        // 设置互斥
        if (curSizeId > 0 && curSizeId != vid) {
            findViewById(curSizeId).setSelected(false);
            findViewById(vid).setSelected(true);
            curSizeId = vid;

            editorAdapter.setBig(vid == R.id.tv_big_font);
        }
    }

    /**
     * Same rule for colours; any id other than red, green or blue maps to DEFAULT.
     */
    private void toggleColorTag(final int vid) {
        // 设置互斥
        if (curColorId > 0 && curColorId != vid) {
            findViewById(curColorId).setSelected(false);
            findViewById(vid).setSelected(true);
            curColorId = vid;

            SpanColor color = SpanColor.DEFAULT;
            if (curColorId == R.id.ibtn_red) {
                color = SpanColor.RED;
            } else if (curColorId == R.id.ibtn_green) {
                color = SpanColor.GREEN;
            } else if (curColorId == R.id.ibtn_blue) {
                color = SpanColor.BLUE;
            }

            editorAdapter.setColor(color);
        }
    }

    /**
     * Saves a draft for a new post that was not published, before the base teardown runs.
     * Unfinished images (type 1 or 2 with progress 0) and empty paragraphs or fold boxes are left
     * out, and each kept block first gets its content string from EditorUtils. Nothing is saved
     * when the title is empty and no block remains.
     */
    @Override
    protected void onDestroy() {
        if (isNew && !published) {
            String title = etTitle.getText().toString();

            List<Content> contentList = new ArrayList<>();
            for (EditorContent editorContent : editorList) {
                int type = editorContent.getType();
                // 跳过未上传完成的图片
                if ((type == 1 || type == 2) &&
                        editorContent.getProgress() == 0) {
                    continue;
                }

                if ((type == 0 || type == 4) && StringUtils.isEmpty(editorContent.getContent())) {
                    continue;
                }

                editorContent.setContentStr(EditorUtils.getContentStr(editorContent));
                contentList.add(new Content(editorContent));
            }

            if (!StringUtils.isEmpty(title) || !contentList.isEmpty()) {
                SyEditor.closeNotPublish(this, title, contentList);
            }
        }
        super.onDestroy();
    }

    /**
     * Presenter result of publishing. Success opens the topic by the returned id and closes this
     * screen; failure re-enables the publish button, clears published so the draft is saved again
     * on destroy, and hides the loading view.
     */
    @Override
    public void load(String oId, boolean isSuccess) {
        if (isSuccess) {
            showToast("发布成功", true);
            Intent intent = new Intent(this, TopicDetailActivity.class);
            intent.putExtra("topicId", oId);
            startActivity(intent);

            finish();
        } else {
            findViewById(R.id.tv_right).setOnClickListener(this);
            published = false;
            if (null != muLoading) {
                muLoading.dismiss();
            }
        }
    }

    /**
     * Keeps only labels of type 0 and shows them; when editing, it clicks each shown label whose
     * id is among the post's original labels, which runs the select listener and adds its chip to
     * etTag. A failed query changes nothing here.
     */
    @Override
    public void loadLabel(List<Label> dataList, boolean isTop, boolean isSuccess) {
        if (isSuccess) {
            List<Label> list = new ArrayList<>();
            for (Label item : dataList) {
                if (item.getType() == 0) {
                    list.add(item);
                }
            }
            initLabelsView(list);
            // 编辑时选中帖子原有的标签
            for (int i = 0; mLabelList != null && i < list.size(); i++) {
                for (Label label : mLabelList) {
                    if (Objects.equals(label.getLabelId(), list.get(i).getLabelId())) {
                        // Child i is used as the view for list entry i.
                        labelsView.getChildAt(i).performClick();
                    }
                }
            }
        }
    }

    /**
     * Gives each label a selected and a normal look: its own text and fill colours (white and main
     * blue when absent) when selected, dark text on gray otherwise, with 15 dp rounded corners.
     */
    private void initLabelsView(List<Label> list) {
        labelsView.setLabels(list, (label, position, data) -> {
            String colorText = data.getLabelTextColor();
            String colorBg = data.getLabelBackColor();

            // The selected state comes first because the first matching state set wins and the
            // empty set matches every state.
            int[][] states = new int[][]{{android.R.attr.state_selected}, new int[]{}};
            int selectedTextColor = colorText == null ? ContextCompat.getColor(this, android.R.color.white) : Color.parseColor(colorText);
            int normalTextColor = ContextCompat.getColor(this, R.color.black_1e);
            ColorStateList textColors = new ColorStateList(states, new int[]{selectedTextColor, normalTextColor});
            label.setTextColor(textColors);

            StateListDrawable background = new StateListDrawable();
            float radius = ScreenUtils.dp2px(this, 15);
            // Eight values: the x and y radii for each of the four corners.
            float[] outerR = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};

            RoundRectShape rc = new RoundRectShape(outerR, null, null);
            ShapeDrawable normalBg = new ShapeDrawable(rc);
            normalBg.setTint(ContextCompat.getColor(this, R.color.gray_e1));

            ShapeDrawable selectedBg = new ShapeDrawable(rc);
            if (colorBg == null) {
                selectedBg.setTint(ContextCompat.getColor(this, R.color.blue_f9_main));
            } else {
                selectedBg.setTint(Color.parseColor(colorBg));
            }
            background.addState(states[0], selectedBg);
            background.addState(states[1], normalBg);

            label.setBackground(background);
            return data.getLabelName();
        });
    }

    /**
     * Places picked images relative to editorIndex. Not at the last block: they go after it and
     * the last image becomes current. At a last paragraph with no text and no pending expand
     * string: they go in front of it and that paragraph stays current. Otherwise they go at the
     * end, followed by a new empty paragraph, which becomes current.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == ResultCode.OPEN_GALLERY) {
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            if (null != result) {
                int size = result.size();
                // Example: [P "hi"] with editorIndex 0 and two images gives [P, I, I, P] with
                // editorIndex 3; an empty [P] gives [I, I, P] with editorIndex 2.
                if (editorIndex != editorList.size() - 1) {
                    int index = editorIndex + 1;
                    addImageEditor(result, index);
                    editorAdapter.notifyItemRangeInserted(index, size);
                    editorIndex += size;
                } else {
                    EditorContent oldContent = editorList.get(editorIndex);
                    int type = oldContent.getType();
                    if (type == 0 && StringUtils.isEmpty(oldContent.getContent()) &&
                            StringUtils.isEmpty(oldContent.getExpandStr())) {
                        int index = editorIndex;
                        addImageEditor(result, index);
                        editorAdapter.notifyItemRangeInserted(index, size);
                        editorIndex += size;
                    } else {
                        if (type == 0 || type == 4) {
                            editorAdapter.notifyItemChanged(editorIndex, Payload.CLEAR_FOCUS);
                        }

                        int index = editorIndex + 1;
                        addImageEditor(result, index);
                        // editorIndex is the last block on this path, so appending puts the
                        // paragraph straight after the images.
                        editorList.add(new EditorContent(0));
                        editorAdapter.notifyItemRangeInserted(index, size + 1);
                        editorIndex += size + 1;
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Adds one image block per picked item from index on, keeping pick order. Sizes are stored in
     * dp, so 1080×720 px at density 3 becomes 360×240. A path uploaded earlier reuses its URL and
     * is marked done; any other path is counted in uploadCount and starts uploading.
     */
    private void addImageEditor(List<LocalMedia> result, int index) {
        for (LocalMedia item : result) {
            EditorContent imgContent = new EditorContent(1);
            String path = item.getPath();
            imgContent.setPath(path);

            float dp = ScreenUtils.getDensity(this);
            float imgW = item.getWidth() / dp;
            float imgH = item.getHeight() / dp;

            imgContent.setImageW(imgW);
            imgContent.setImageH(imgH);

            // The block is in editorList before its upload starts, so the upload callbacks can
            // find it by indexOf.
            editorList.add(index, imgContent);
            index += 1;

            if (uploadMap.containsKey(path)) {
                imgContent.setContentStr(uploadMap.get(path));
                imgContent.setProgress(1);
            } else {
                uploadCount += 1;
                // The map key is getPath, while the upload reads getRealPath.
                uploadImage(imgContent, item.getRealPath());
            }
        }
    }

    /**
     * Sends one image and records the result. On a JSON reply, error 0 means done; a missing error
     * field reads as -1 and counts as failure. The URL and progress are set on the callback
     * thread, while the map, adapter refresh and count change run on the UI thread. Every failure
     * path ends in uploadFailed on the UI thread.
     */
    private void uploadImage(EditorContent item, String imgPath) {
        UploadHelper.uploadImage(imgPath, new ProgressCallBack() {
            @Override
            public void onProgress(long total, long progress) {

            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(() -> {
                    SyToast.show(e.getMessage(), false);
                    uploadFailed(item);
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                ResponseBody body = response.body();
                if (null == body) {
                    SyLog.et("syoo_club", "body is null");
                    runOnUiThread(() -> uploadFailed(item));
                    return;
                }

                try {
                    JSONObject resultObj = new JSONObject(body.string());
                    int error = resultObj.optInt("error", -1);
                    if (error == 0) {
                        String url = resultObj.optString("url");
                        item.setContentStr(url);
                        item.setProgress(1);
                        runOnUiThread(() -> {
                            uploadMap.put(item.getPath(), url);
                            // Looked up now, since blocks may have been added, moved or removed
                            // while uploading.
                            int position = editorList.indexOf(item);
                            editorAdapter.notifyItemChanged(position, Payload.UPLOAD);
                            uploadCount -= 1;
                        });
                    } else {
                        SyLog.et("syoo_club", "resultObj: %s", resultObj);
                        runOnUiThread(() -> uploadFailed(item));
                    }
                } catch (JSONException | IOException e) {
                    SyLog.et("syoo_club", "e: %s", e.getMessage());
                    runOnUiThread(() -> uploadFailed(item));
                }
            }
        });
    }

    /**
     * A failed upload leaves the editor, as a tap on its close button would, so publishing is
     * neither held back by the count nor sent an image without a URL.
     */
    private void uploadFailed(EditorContent item) {
        // indexOf gives -1 when the block is no longer in the list, for example after the user
        // closed it; then only the count changes.
        uploadCount -= 1;
        int position = editorList.indexOf(item);
        if (position >= 0) {
            removeImage(position);
        }
    }

    /**
     * Removes a block and keeps editorIndex on the same block when the removed one lay before it:
     * editorIndex 3 with position 1 gives 2. Removing the current block leaves the index on
     * whatever moved into its place.
     */
    private void removeImage(int position) {
        editorList.remove(position);
        editorAdapter.notifyItemRemoved(position);

        if (position < editorIndex) {
            editorIndex--;
        }
    }
}
