/*
 * Runs a bottom-sheet comment editor: styled text, emoji, @mentions, links and images that upload
 * as soon as they are picked. One TextWatcher applies the current TagHelper style to newly typed
 * text and opens the mention picker when a single "@" is entered. appendContent detaches that
 * watcher while it inserts emoji, links or mentions. uploadMap and uploadCount track uploads, and
 * the finish button will not send while any upload is still running. On every dismissal, if a
 * listener is set, onDismiss converts the text to HTML and passes it on with the image list and
 * the isSend flag.
 */
package com.rallenor.club.app.community.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.rallenor.club.R;
import com.rallenor.club.SyApp;
import com.rallenor.club.app.chat.adapter.EmojiAdapter;
import com.rallenor.club.app.chat.bean.Emojicon;
import com.rallenor.club.app.common.ImageBrowseActivity;
import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.app.common.bean.resp.EditorContent;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.community.adapter.EditorImgAdapter;
import com.rallenor.club.common.upload.ProgressCallBack;
import com.rallenor.club.common.upload.UploadHelper;
import com.rallenor.club.tool.SyHtml;
import com.rallenor.club.tool.SyLog;
import com.rallenor.club.tool.SyToast;
import com.rallenor.club.tool.editor.SpanColor;
import com.rallenor.club.tool.editor.SpanStyle;
import com.rallenor.club.tool.editor.TagHelper;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.utils.StringUtils;
import com.rallenor.club.utils.syoo.GalleryUtils;
import com.rallenor.club.view.emoji.EmojiHandler;
import com.rallenor.club.view.span.SyClickSpan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论编辑对话框，支持文字样式、表情、@、链接及图片
 */
public class CommentDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Inflated layout, kept so the toggle methods can find and deselect the previously selected
     * button by its stored id.
     */
    private View root;              //对话框视图
    /**
     * 0 means no style button is selected; otherwise it holds the id of the bold, italic or strike
     * button, and at most one of these is selected.
     */
    private int curStyleId;         //当前字体样式
    /**
     * Set to tv_font in onCreateView, so it is nonzero from then on, which toggleSizeTag needs
     * before it will act.
     */
    private int curSizeId;          //字体大小
    private TagHelper tagHelper;    //文字标签工具类
    /**
     * Set to ibtn_black in onCreateView and only ever replaced by another colour id, so it stays
     * nonzero.
     */
    private int curColorId;         //字体颜色
    private String gameId;          //当前游戏id
    /**
     * 0 when neither the text panel nor the emoji grid is shown; toggleVisible keeps it in step
     * with what is visible.
     */
    private int curPanelId;         //当前展示的面板id（文本、表情）
    private View textPanel;         //文本功能面板
    private GridView gvEmoji;       //表情组件
    private RecyclerView rvContent; //图片缩略展示列表

    /**
     * Built over imageList itself, so every add or remove on that list must be followed by the
     * matching notify call here.
     */
    EditorImgAdapter imgAdapter;
    /**
     * Newly picked images are inserted at index 0, so the list runs newest first.
     */
    final List<EditorContent> imageList = new ArrayList<>(); //图片内容

    EditText etContent;
    Button btnFinish;

    /**
     * Maps a picked image's path to its uploaded URL, so picking the same path again reuses the
     * URL instead of uploading it again; entries are never removed.
     */
    private final Map<String, String> uploadMap = new HashMap<>();
    /**
     * Number of uploads started and not yet finished.
     */
    private int uploadCount;
    /**
     * Set only by the finish button, just before dismiss, so backContent can tell a send apart
     * from a plain close.
     */
    private boolean isSend;//是否点击了完成

    /**
     * Both storage permissions must be granted before the gallery opens.
     */
    private String[] permission;
    private ActivityResultLauncher<String[]> mPermissionLauncher;

    /**
     * The launcher is registered here because result launchers must be registered before the
     * fragment is started.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tagHelper = new TagHelper();
        permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        mPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                map -> {
                    if (Boolean.TRUE.equals(map.get(permission[0])) && Boolean.TRUE.equals(map.get(permission[1]))) {
                        // Picked images go through addImageEditor, which also starts their
                        // uploads.
                        GalleryUtils.open(getContext(), SelectMimeType.ofImage(), new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                if (result != null) {
                                    addImageEditor(result);
                                    // Each pick is inserted at index 0 in turn, so picking [a, b,
                                    // c] leaves c, b, a at positions 0 to 2, which is the range
                                    // notified here.
                                    imgAdapter.notifyItemRangeInserted(0, result.size());
                                }
                                // Re-evaluated even on a null result, since text alone can keep
                                // the button active.
                                btnFinish.setActivated(etContent.length() > 0 || imageList.size() > 0);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        SyToast.show("没有媒体文件访问权限", false);
                    }
                });

    }

    /**
     * Preselects normal size and black colour, so exactly one size and one colour button is
     * selected from the start.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.frag_dialog_topic_comment_edit, container, false);
        curSizeId = R.id.tv_font;
        root.findViewById(curSizeId).setSelected(true);
        curColorId = R.id.ibtn_black;
        root.findViewById(curColorId).setSelected(true);
        etContent = root.findViewById(R.id.edit_text);
        gvEmoji = root.findViewById(R.id.gv_emoji);
        textPanel = root.findViewById(R.id.text_panel);
        btnFinish = root.findViewById(R.id.finish_btn);
        // The shrink button is hidden in this dialog.
        root.findViewById(R.id.ibtn_shrink).setVisibility(View.GONE);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Optional arguments: gameId, isDynamic, isYep, content as HTML, replyUser for the hint,
        // and contentList of images to edit again.
        Bundle bundle = getArguments();
        if (bundle != null) {
            gameId = bundle.getString("gameId");
            boolean isDynamic = bundle.getBoolean("isDynamic", false);
            boolean isYep = bundle.getBoolean("isYep", false);
            if (isDynamic) { //动态评论不显示文本、外链功能
                view.findViewById(R.id.ibtn_text).setVisibility(View.GONE);
                view.findViewById(R.id.tv_link).setVisibility(View.GONE);
            }
            if (isYep) {    //yep回复功能，无图片编辑功能
                view.findViewById(R.id.ibtn_image).setVisibility(View.GONE);
            }
            if (bundle.containsKey("content")) {
                // The stored HTML is parsed with the isDynamic flag before being placed in the
                // field.
                etContent.setText(SyHtml.fromHtml(bundle.getString("content"), isDynamic));
            }
            if (bundle.containsKey("replyUser")) {
                etContent.setHint(String.format("回复%s", bundle.getString("replyUser")));
            }
            if (bundle.containsKey("contentList")) {
                /*重新编辑的图集*/
                List<Content> list = bundle.getParcelableArrayList("contentList");
                // These are added before initRecyclerView builds the adapter, so they appear
                // without any notify call.
                for (Content cn : list) {
                    EditorContent ed = new EditorContent(cn);
                    imageList.add(ed);
                }
            }
        }
        // Added only after any prefilled text is set, so restored content is not restyled and
        // cannot open the mention picker.
        etContent.addTextChangedListener(watcher);//监听内容改变
        etContent.requestFocus();
        // Posted 100 ms later rather than called at once, so the request runs after the field has
        // been focused and laid out.
        etContent.postDelayed(this::showSoftInput, 100);//自动弹起软键盘
        // The IME done action closes the dialog without setting isSend; returning false lets the
        // default handling go on.
        etContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                dismiss();
            }
            return false;
        });
        List<Emojicon> emojicons = EmojiHandler.getEmojiList();
        gvEmoji.setAdapter(new EmojiAdapter(emojicons));
        // Tapping an emoji inserts its name at the cursor through appendContent.
        gvEmoji.setOnItemClickListener(getOnItemClickListener(emojicons));
        initRecyclerView(view);
        btnFinish.setOnClickListener(this);
        view.findViewById(R.id.ibtn_text).setOnClickListener(this);
        view.findViewById(R.id.ibtn_emoji).setOnClickListener(this);
        view.findViewById(R.id.ibtn_image).setOnClickListener(this);
        view.findViewById(R.id.tv_at).setOnClickListener(this);
        view.findViewById(R.id.tv_link).setOnClickListener(this);
        view.findViewById(R.id.tv_font).setOnClickListener(this);
        view.findViewById(R.id.tv_big_font).setOnClickListener(this);
        view.findViewById(R.id.ibtn_bold).setOnClickListener(this);
        view.findViewById(R.id.ibtn_italic).setOnClickListener(this);
        view.findViewById(R.id.ibtn_del).setOnClickListener(this);
        view.findViewById(R.id.ibtn_black).setOnClickListener(this);
        view.findViewById(R.id.ibtn_red).setOnClickListener(this);
        view.findViewById(R.id.ibtn_green).setOnClickListener(this);
        view.findViewById(R.id.ibtn_blue).setOnClickListener(this);
    }

    /**
     * Images are shown in a horizontal strip of thumbnails.
     */
    private void initRecyclerView(View view) {
        rvContent = view.findViewById(R.id.rv_content);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvContent.setLayoutManager(manager);
        imgAdapter = new EditorImgAdapter(imageList);
        imgAdapter.setEditorListener(new EditorImgAdapter.EditorListener() {
            @Override
            public void onImageClick(int position) {
                if (position < 0 || position > imageList.size()) return;
                //查看大图
                Intent intent = new Intent(getContext(), ImageBrowseActivity.class);
                // A new ArrayList is needed because the intent extra takes an ArrayList and
                // imageList is only declared as a List.
                ArrayList<EditorContent> list = new ArrayList<>(imageList);
                intent.putParcelableArrayListExtra("list", list);
                intent.putExtra("position", position);
                startActivity(intent);
            }

            @Override
            public void onImgCloseClick(int position) {
                if (position < 0 || position > imageList.size()) return;
                // removeImage also updates the finish button's state.
                removeImage(position);
            }
        });
        rvContent.setAdapter(imgAdapter);
        //添加分割线
        int space = ScreenUtils.dp2px(getContext(), 10);
        int margin = ScreenUtils.dp2px(getContext(), 15);
        rvContent.addItemDecoration(new SpaceLinearDecoration(space, margin));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs before super so the listener gets the content on every path that dismisses the
        // dialog, not only on send.
        backContent();
        super.onDismiss(dialog);
    }

    /**
     * 自动弹起软键盘
     */
    private void showSoftInput() {
        //自动弹起软键盘
        InputMethodManager manager = (InputMethodManager) SyApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the application's input method service.
        manager.showSoftInput(etContent, 0);
    }

    /**
     * 处理需要返回之父界面的数据：[edit_text]:文字内容；[content_img]图文混排内容
     */
    private void backContent() {
        if (null != mDialogListener) {
            // Trims the HTML and collapses runs of newlines, so "a\n\n\nb" becomes "a\nb".
            String html = SyHtml.toHtml(etContent.getText()).trim().replaceAll("\\n+", "\n");
            // With no listener set, the content is not passed anywhere.
            mDialogListener.backInput(html, getContentList(), isSend);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window only exists once the dialog has been created, so it is styled here rather
        // than in onCreateView.
        Dialog dialog = getDialog();
        if (null != dialog) {
            Window window = dialog.getWindow();
            if (null != window) {
                window.setGravity(Gravity.BOTTOM);
                // Anchored to the bottom at full width; the transparent background leaves only the
                // layout's own drawing visible.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches each click by view id to the panel, size, style, colour, send, image, mention
        // or link handling.
        int vid = view.getId();
        if (vid == R.id.ibtn_text || vid == R.id.ibtn_emoji) {
            togglePanel(view, vid);
        } else if (vid == R.id.tv_font || vid == R.id.tv_big_font) {
            toggleSizeTag(view, vid);
        } else if (vid == R.id.ibtn_bold || vid == R.id.ibtn_italic || vid == R.id.ibtn_del) {
            selectStyleTag(view, vid);
        } else if (vid == R.id.ibtn_black || vid == R.id.ibtn_red || vid == R.id.ibtn_green || vid == R.id.ibtn_blue) {
            toggleColorTag(view, vid);
        } else if (vid == R.id.finish_btn) {
            // Sending waits for uploads. The count rises per new upload and drops when that
            // upload finishes, whether it succeeds or fails.
            if (uploadCount > 0) {
                SyToast.show("图片上传中...", false);
            } else if (StringUtils.isBlank(etContent.getText()) && imageList.isEmpty()) {
                // Also reached when the text is only spaces and no image is attached: the watcher
                // activates the button on length alone, so this blank check is what refuses it.
                SyToast.show("发送内容不能为空哦", false);
            } else if (btnFinish.isActivated()) {
                // Set before dismiss because onDismiss reads it through backContent.
                isSend = true;
                dismiss();
            }
        } else if (vid == R.id.ibtn_image) {
            //跳转至图片选择器
            mPermissionLauncher.launch(permission);
        } else if (vid == R.id.tv_at) {
            // Inserting "@" fires the watcher with a count of 1, so the mention picker opens just
            // as it does for a typed "@".
            int selectionStart = etContent.getSelectionStart();
            etContent.getText().insert(selectionStart, "@");
        } else if (vid == R.id.tv_link) {
            LinkDialog dialog = new LinkDialog();
            // The link dialog cannot be cancelled by the user and is closed by its own callback
            // once a link is chosen.
            dialog.setCancelable(false);
            dialog.setListener((type, name, targetId) -> {
                String[] info = new String[]{name, targetId};
                //构建可点击span
                SpannableString span = new SpannableString(info[0]);
                // The span carries the link type plus the name and target id, and covers the whole
                // visible name.
                SyClickSpan clickSpan = new SyClickSpan(type, info, null);
                span.setSpan(clickSpan, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                appendContent(span);
                dialog.dismiss();
            });
            dialog.show(getChildFragmentManager(), LinkDialog.class.getSimpleName());
        }
    }

    /**
     * 切换面板展示
     */
    private void togglePanel(View view, int vid) {
        // Three cases: pressing the open panel's button closes it; pressing the other button swaps
        // panels; with no panel open, the keyboard is hidden first and then the panel is shown.
        if (curPanelId > 0) {
            if (curPanelId == vid) {//隐藏之前打开
                view.setSelected(false);
                toggleVisible(vid, false);
            } else {//切换面板
                root.findViewById(curPanelId).setSelected(false);
                toggleVisible(curPanelId, false);
                view.setSelected(true);
                toggleVisible(vid, true);
            }
        } else {
            //原本没有打开面板，先关闭软键盘，再展示
            view.setSelected(true);
            FragmentActivity activity = getActivity();
            if (null == activity) return;
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden first, and the panel appears 50 ms later so it does not show
            // while the keyboard is still closing.
            if (imm.isActive()) {
                Dialog dialog = getDialog();
                if (null != dialog) {
                    imm.hideSoftInputFromWindow(dialog.getWindow().getDecorView().getWindowToken(), 0);
                    //延时操作，要不然关闭软键盘动画没加载完
                    new Handler(Looper.getMainLooper()).postDelayed(() -> toggleVisible(vid, true), 50);
                }
            } else {
                // No active input method, so the panel is shown at once.
                toggleVisible(vid, true);
            }

        }
    }

    /**
     * 根据面板id切换其面板visible
     *
     * @param id  面板id
     * @param vis true：打开，反之false
     */
    private void toggleVisible(int id, boolean vis) {
        // Only the text and emoji button ids map to panels; any other id changes no visibility but
        // still updates curPanelId.
        int visible = vis ? View.VISIBLE : View.GONE;
        if (id == R.id.ibtn_text) {
            textPanel.setVisibility(visible);
        } else if (id == R.id.ibtn_emoji) {
            gvEmoji.setVisibility(visible);
        }
        // Hiding any panel resets this to 0, which is what togglePanel's else-branch relies on.
        curPanelId = vis ? id : 0;
    }

    /**
     * 选择样式
     */
    private void selectStyleTag(View view, int vid) {
        // Works like the panel toggle: pressing the selected style clears it, pressing another
        // style switches to it, and with none selected the pressed one is selected.
        if (curStyleId > 0) {
            if (curStyleId == vid) {
                view.setSelected(false);
                curStyleId = 0;
            } else {
                root.findViewById(curStyleId).setSelected(false);
                view.setSelected(true);
                curStyleId = vid;
            }
        } else {
            view.setSelected(true);
            curStyleId = vid;
        }
        // A cleared selection (curStyleId 0) maps to NORMAL; pressing bold twice ends here.
        SpanStyle style;
        if (curStyleId == R.id.ibtn_bold) {
            style = SpanStyle.BOLD;
        } else if (curStyleId == R.id.ibtn_italic) {
            style = SpanStyle.ITALIC;
        } else if (curStyleId == R.id.ibtn_del) {
            style = SpanStyle.STRIKE_THROUGH;
        } else {
            style = SpanStyle.NORMAL;
        }
        // Only text typed afterwards picks this up through the watcher; appendContent tags its
        // inserts with a separate, new TagHelper.
        tagHelper.setStyle(style);
    }

    /**
     * 选择字体大小
     */
    private void toggleSizeTag(View view, int vid) {
        // Behaves like a radio group: pressing the size already selected does nothing, so one size
        // stays selected.
        if (curSizeId > 0 && curSizeId != vid) {
            root.findViewById(curSizeId).setSelected(false);
            view.setSelected(true);
            curSizeId = vid;
            // Big is on only for tv_big_font.
            tagHelper.setBig(vid == R.id.tv_big_font);
        }
    }

    /**
     * 设置字体颜色
     */
    private void toggleColorTag(View view, int vid) {
        // Behaves like a radio group, just like the size buttons; black maps to DEFAULT.
        if (curColorId > 0 && curColorId != vid) {
            root.findViewById(curColorId).setSelected(false);
            view.setSelected(true);
            curColorId = vid;
            SpanColor color;
            if (curColorId == R.id.ibtn_red) {
                color = SpanColor.RED;
            } else if (curColorId == R.id.ibtn_green) {
                color = SpanColor.GREEN;
            } else if (curColorId == R.id.ibtn_blue) {
                color = SpanColor.BLUE;
            } else {
                color = SpanColor.DEFAULT;
            }
            tagHelper.setColor(color);
        }
    }

    /**
     * 在edit_text的光标处添加内容
     */
    private void appendContent(CharSequence content) {
        // Captured before any edit, because start is also where the tag range begins.
        int start = etContent.getSelectionStart();
        int end = etContent.getSelectionEnd();
        int len = etContent.length();
        Editable edit = etContent.getText();
        //暂停afterTextChange事件
        etContent.removeTextChangedListener(watcher);
        //有选中文本时，删除原内容再添加
        if (end > start) {
            edit.replace(start, end, content);
        } else if (len == start) {//原光标在内容末，直接追加即可
            edit.append(content);
        } else if (start < len) {//在中间直接插入
            edit.insert(start, content);
        }
        //设置标签
        new TagHelper().setSpan(edit, start, start + content.length());
        // The watcher is reattached only after tagging, so the insert itself neither takes the
        // current style nor opens the mention picker.
        etContent.addTextChangedListener(watcher);
        // The field now holds the inserted content, so sending becomes possible.
        btnFinish.setActivated(true);
    }

    /**
     * 添加图片上传列表，并上传
     */
    final void addImageEditor(List<LocalMedia> result) {

        // Each picked image gets its own entry, keeping its size in dp; for example, 1080 px at
        // density 3 gives 360.
        for (LocalMedia data : result) {
            /*添加缩略图列表*/
            EditorContent ed = new EditorContent(1);
            String path = data.getPath();
            ed.setPath(path);
            float density = ScreenUtils.getDensity(requireContext());
            ed.setImageW(data.getWidth() / density);
            ed.setImageH(data.getHeight() / density);
            imageList.add(0, ed);
            // For a path that has already uploaded, the stored URL is reused and progress is set
            // to 1, with no upload and no change to the count.
            if (uploadMap.containsKey(path)) {
                ed.setContentStr(uploadMap.get(path));
                ed.setProgress(1);
            } else {
                // Counted before the upload starts, so the finish button is blocked until this
                // upload succeeds or fails.
                uploadCount++;
                // The real path is what gets uploaded, while uploadMap stays keyed by getPath.
                uploadImage(ed, data.getRealPath());
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage(EditorContent item, String realPath) {
        UploadHelper.uploadImage(realPath, new ProgressCallBack() {
            @Override
            public void onProgress(long total, long current) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are posted through rvContent so that the toast and the list removal run
                // on the UI thread.
                rvContent.post(() -> {
                    SyToast.show(e.getMessage(), false);
                    uploadFailed(item);
                });
            }

            @Override
            public void onResponse(Call call, Response resp) {
                ResponseBody body = resp.body();
                if (null == body) {
                    SyLog.et("syoo_club", "body is null");
                    rvContent.post(() -> uploadFailed(item));
                    return;
                }
                try {
                    // The response must be JSON with "error" equal to 0 and a "url"; if "error" is
                    // missing it reads as -1 and is treated as a failure.
                    JSONObject resultObj = new JSONObject(body.string());
                    int code = resultObj.optInt("error", -1);
                    if (code == 0) {
                        String url = resultObj.optString("url");
                        // Recording the URL lets a later pick of the same path skip the upload.
                        uploadMap.put(item.getPath(), url);
                        item.setContentStr(url);
                        item.setProgress(1);
                        // The position is looked up when the post runs, after 50 ms, so inserts or
                        // removals made in the meantime are taken into account.
                        rvContent.postDelayed(
                                () -> imgAdapter.notifyItemChanged(
                                        imageList.indexOf(item), 3
                                )
                                , 50);
                        // A successful upload decrements the count here. Failures and other
                        // error codes decrement it in their own branches.
                        uploadCount--;
                    } else {
                        // Any nonzero error code is treated as a failure.
                        SyLog.et("syoo_club", "resultObj: %s", resultObj);
                        rvContent.post(() -> uploadFailed(item));
                    }
                } catch (JSONException | IOException e) {
                    // Both a failed body read and unparsable JSON end in uploadFailed.
                    SyLog.et("syoo_club", "e: %s", e.getMessage());
                    rvContent.post(() -> uploadFailed(item));
                }
            }
        });
    }

    /**
     * A failed upload is removed as its close button would remove it, so sending is neither held
     * back by the count nor given an image without a URL.
     */
    private void uploadFailed(EditorContent item) {
        uploadCount--;
        // Gives -1 if the user already closed this image; then only the count drops.
        int position = imageList.indexOf(item);
        if (position >= 0) {
            removeImage(position);
        }
    }

    private void removeImage(int position) {
        // The uploadMap entry is kept, so picking the same path again reuses its URL.
        imageList.remove(position);
        imgAdapter.notifyItemRemoved(position);
        // Sending stays possible while either text or at least one image remains.
        btnFinish.setActivated(etContent.length() > 0 || imageList.size() > 0);
    }

    /**
     * 将编辑内容返回至上级界面
     */
    private List<Content> getContentList() {
        // Converts the images in display order, newest first; with no images it returns an empty
        // list.
        List<Content> contents = new ArrayList<>();
        for (EditorContent ed : imageList) {
            contents.add(new Content(ed));
        }
        return contents;
    }

    //更改字体样式监听
    TextWatcher watcher = new TextWatcher() {
        // onTextChanged stores the start and count of the last change, because afterTextChanged
        // only receives the Editable.
        private int start;
        private int count;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.start = start;
            this.count = count;
        }

        @Override
        public void afterTextChanged(Editable edit) {
            // The button's state follows raw length, so whitespace alone activates it.
            btnFinish.setActivated(edit.length() > 0 || imageList.size() > 0);
            // Typing "@" at index 4 gives a count of 1 and charAt(4) == '@', so the picker opens;
            // pasting "a@" gives a count of 2 and is styled instead.
            if (count == 1 && '@' == edit.charAt(start)) {
                AtSelectorDialog dialog = new AtSelectorDialog();
                Bundle bundle = new Bundle();
                bundle.putString("gameId", gameId);
                dialog.setArguments(bundle);
                dialog.setListener((userType, userName, userId) -> {
                    String[] info = new String[]{userName, userId};
                    //构建可点击span
                    SpannableString span = new SpannableString(String.format("@%s", info[0]));
                    span.setSpan(new SyClickSpan(userType, info), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Inside the lambda, this is the watcher itself; it is detached so the
                    // replacement does not open the picker again.
                    etContent.removeTextChangedListener(this);
                    edit.replace(start, start + 1, span);
                    TagHelper tag = new TagHelper();
                    // Tagged with a new TagHelper, not the dialog's current style selection.
                    tag.setSpan(edit, start, start + span.length());

                    etContent.addTextChangedListener(this);
                    dialog.dismiss();
                });
                dialog.show(getChildFragmentManager(), AtSelectorDialog.class.getSimpleName());

            } else if (count > 0) {
                // Covers both typed and pasted text; deletions have a count of 0 and are not
                // tagged.
                tagHelper.setSpan(edit, start, start + count);
            }
        }
    };

    /* ----------------------------回调监听------------------------------- */
    private DialogSendListener mDialogListener;

    /**
     * Called from backContent on each dismissal that has a listener set.
     */
    public interface DialogSendListener {
        /**
         * 向父界面输出表情及文本内容
         *
         * @param conStr   文本内容
         * @param contents 图片内容
         * @param isFinish true：表示当前为完成键
         */
        void backInput(String conStr, List<Content> contents, boolean isFinish);
    }

    @NonNull
    private AdapterView.OnItemClickListener getOnItemClickListener(List<Emojicon> emojicons) {
        return (parent, view, position, id) -> {
            Emojicon emo = emojicons.get(position);
            appendContent(emo.getName());
        };
    }

    /**
     * Must be set before the dialog is dismissed, or onDismiss passes nothing back.
     */
    public void setDialogListener(DialogSendListener listener) {
        mDialogListener = listener;
    }

}
