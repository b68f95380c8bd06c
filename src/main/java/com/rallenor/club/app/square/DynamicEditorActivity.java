/*
 * Runs the screen for writing a post, either a new one or a forward of another post, with
 * dynamicType 0 or 1 choosing the mode. Text is edited as styled spans and converted to HTML with
 * SyHtml, both when forwarded text is loaded and when the post is published. Picked images go into
 * imageList, which is shared with the grid adapter, and each one is uploaded at once; uploadCount
 * holds publishing back until every upload has ended, and uploadMap reuses URLs already returned
 * for a local path. Publishing builds a DynamicAddReq and hands it to the presenter, and load,
 * from the view contract, handles the outcome. A layout listener on the window lifts the tool bar
 * above the soft keyboard, and the emoji grid is shown in place of the keyboard.
 */
package com.rallenor.club.app.square;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.app.chat.adapter.EmojiAdapter;
import com.rallenor.club.app.chat.bean.Emojicon;
import com.rallenor.club.app.common.ImageBrowseActivity;
import com.rallenor.club.app.common.ImagePreviewActivity;
import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.app.common.bean.resp.EditorContent;
import com.rallenor.club.app.common.decoration.SpaceGridDecoration;
import com.rallenor.club.app.community.dialog.AtSelectorDialog;
import com.rallenor.club.app.community.listener.DySelectorListener;
import com.rallenor.club.app.square.adapter.DynamicImgAdapter;
import com.rallenor.club.app.square.adapter.EditorImgAdapter;
import com.rallenor.club.app.square.bean.req.DynamicAddReq;
import com.rallenor.club.app.square.bean.resp.Forward;
import com.rallenor.club.app.square.bean.resp.User;
import com.rallenor.club.app.square.contract.DynamicEditorContract;
import com.rallenor.club.app.square.presenter.DynamicEditorPresenter;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.upload.ProgressCallBack;
import com.rallenor.club.common.upload.UploadHelper;
import com.rallenor.club.constant.Avatar;
import com.rallenor.club.tool.SyHtml;
import com.rallenor.club.tool.SyLog;
import com.rallenor.club.tool.SyToast;
import com.rallenor.club.tool.editor.TagHelper;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.utils.StringUtils;
import com.rallenor.club.utils.syoo.DateTimeUtils;
import com.rallenor.club.utils.syoo.GalleryUtils;
import com.rallenor.club.view.MuLoading;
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

public class DynamicEditorActivity extends MvpActivity<DynamicEditorPresenter> implements DynamicEditorContract.View {
    private EditText etContent;
    private GridView gvEmoji;
    private EditorImgAdapter imgAdapter;
    /**
     * Set by the layout listener so the tool bar margin changes only when the keyboard opens or
     * closes, not on every layout pass.
     */
    private boolean isSoftKeyboardOpened;
    private ActivityResultLauncher<String[]> mPermissionLauncher;
    /**
     * The permission callback checks both entries by index, so both must be granted before the
     * gallery opens.
     */
    private String[] permission;
    private MuLoading muLoading;
    private int dynamicType;// 0发布 1转发
    private String content;
    private Forward forward;
    private String contentId;
    /**
     * Read as a boxed Integer so a missing argument stays null; it is separate from the forward
     * type carried by the forward object.
     */
    private Integer forwardType;
    /**
     * Number of uploads started and not yet ended; it goes up in addImageEditor and down on
     * success or in uploadFailed.
     */
    private int uploadCount;
    /**
     * Maps a picked image's local path to its uploaded URL, so picking the same file again skips
     * the upload.
     */
    private final Map<String, String> uploadMap = new HashMap<>();
    /**
     * The adapter is built on this same list, so each change here must be followed by the matching
     * notify call.
     */
    private final List<EditorContent> imageList = new ArrayList<>();


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_dynamic_editor;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        // Without a bundle dynamicType keeps its default 0, so the forward fields below are read
        // only when a bundle was given with type 1.
        if (bundle != null)
            dynamicType = bundle.getInt("dynamicType");
        if (dynamicType == 1) {
            forwardType = (Integer) bundle.get("forwardType");
            forward = bundle.getParcelable("forwardInfo");
            contentId = bundle.getString("contentId");
            content = bundle.getString("content");
        }

        //权限
        permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The gallery opens only when both storage permissions come back granted; if either is
        // denied or missing, a toast is shown instead.
        mPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            if (Boolean.TRUE.equals(result.get(permission[0])) && Boolean.TRUE.equals(result.get(permission[1]))) {
                // 打开图片
                GalleryUtils.open(DynamicEditorActivity.this, SelectMimeType.ofImage(), 3);
            } else {
                SyToast.show("没有媒体文件访问权限", false);
            }
        });

    }

    @Override
    protected void initView() {
        // The presenter is created and attached before any click can reach publishing, which calls
        // it.
        mPresenter = new DynamicEditorPresenter();
        mPresenter.attachView(this);
        TextView tvCenter = findViewById(R.id.tv_center);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText(R.string.dynamic);
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setText(R.string.publish);
        tvRight.setVisibility(View.VISIBLE);

        etContent = findViewById(R.id.et_content);
        etContent.requestFocus();
        // Only set in forward mode; the HTML is parsed to spans and the caret is put at the start,
        // ahead of the forwarded text.
        if (null != content) {
            CharSequence cs = SyHtml.fromHtml(content, true);
            etContent.setText(cs);
            etContent.setSelection(0);
        }

        View decorView = getWindow().getDecorView();
        View toolLayout = findViewById(R.id.tool_layout);
        // The listener runs on every layout of the window and compares the visible frame with the
        // screen height.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener(decorView, toolLayout));

        initRecyclerView();
        initForwardInfo();
        List<Emojicon> emojiList = EmojiHandler.getEmojiList();
        gvEmoji = findViewById(R.id.gv_emoji);
        gvEmoji.setAdapter(new EmojiAdapter(emojiList));
        gvEmoji.setOnItemClickListener(getOnItemClickListener(emojiList));

        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        // These views share the activity's onClick, which dispatches on the view id.
        findViewById(R.id.ibtn_emoji).setOnClickListener(this);
        findViewById(R.id.ibtn_image).setOnClickListener(this);
        findViewById(R.id.tv_at).setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    // 转发动态信息
    private void initForwardInfo() {
        // Nothing is shown for a new post, or when the forward arguments carried no forward
        // object.
        if (dynamicType != 1 || forward == null) return;

        View layoutForward = findViewById(R.id.layout_forward);
        layoutForward.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_white_12, getTheme()));
        layoutForward.setVisibility(View.VISIBLE);
        int forwardBizType = forward.getForwardType();
        TextView tvContent = layoutForward.findViewById(R.id.tv_content);
        String contentStr = forward.getContentStr();
        tvContent.setVisibility(StringUtils.isEmpty(contentStr) ? View.GONE : View.VISIBLE);
        // Type 3 shows its text as plain text with no author row; every other type parses the text
        // as HTML and shows the date and, when there is one, the author.
        if (forwardBizType == 3) {
            tvContent.setText(contentStr);
        } else {
            tvContent.setText(SyHtml.fromHtml(contentStr, true));
            layoutForward.findViewById(R.id.layout_user).setVisibility(View.VISIBLE);
            TextView tvDate = layoutForward.findViewById(R.id.tv_date);
            tvDate.setText(DateTimeUtils.postTime(forward.getCreateDate()));
            // For anonymous posts the avatar and name views are left as the layout defines them.
            if (!forward.isAnonymous()) {
                User user = forward.getUser();
                if (user != null) {
                    ImageView ivAvatar = layoutForward.findViewById(R.id.iv_avatar);
                    TextView tvUsername = layoutForward.findViewById(R.id.tv_username);
                    ivAvatar.setImageResource(Avatar.get(user.getAvatar()));
                    tvUsername.setText(user.getName());
                }
            }
        }

        //处理图片显示
        GridView gvImage = layoutForward.findViewById(R.id.gv_image);
        setImageContent(gvImage, forward.getImageList());

    }

    /**
     * Does nothing for a null or empty list, so the grid keeps its layout visibility.
     */
    private void setImageContent(GridView gvImage, List<Content> imageList) {
        if (imageList == null || imageList.isEmpty())
            return;
        gvImage.setVisibility(View.VISIBLE);
        gvImage.setAdapter(new DynamicImgAdapter(imageList));
        int size = imageList.size();
        // One column per image up to three: 1 image gives 1 column, 2 give 2, and 5 give 3.
        int columnNum = size > 2 ? 3 : size;
        gvImage.setNumColumns(columnNum);
        ViewGroup.LayoutParams layoutParams = gvImage.getLayoutParams();
        // A single image gets a fixed width of 180 dp; two or more stretch across the parent.
        if (size == 1) {
            int maxWidth = 180;
            layoutParams.width = ScreenUtils.dp2px(this, maxWidth);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        gvImage.setLayoutParams(layoutParams);

        // size is captured here; one image opens the preview with that item, more open the browser
        // at the tapped position with a copy of the list.
        gvImage.setOnItemClickListener((parent, view, position, id) -> {
            if (size == 1) {
                Intent intent = new Intent(this, ImagePreviewActivity.class);
                intent.putExtra("url", imageList.get(0));
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, ImageBrowseActivity.class);
                intent.putExtra("position", position);
                intent.putParcelableArrayListExtra("list", new ArrayList<>(imageList));
                startActivity(intent);
            }
        });

    }

    // 编辑页面内容列表，可以关闭、预览
    private void initRecyclerView() {
        RecyclerView rvContent = findViewById(R.id.rv_content);// 三列表格列表
        rvContent.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));

        imgAdapter = new EditorImgAdapter(this, imageList);
        imgAdapter.setItemListener(new EditorImgAdapter.EditorListener() {
            @Override
            public void onImageClick(int position) {
                // The position comes from the adapter, so it is checked against the list before
                // use.
                if (position >= 0 && position < imageList.size()) {
                    Intent intent = new Intent(DynamicEditorActivity.this, ImagePreviewActivity.class);
                    intent.putExtra("url", new Content(imageList.get(position)));
                    startActivity(intent);
                }
            }

            @Override
            public void onClose(int position) {
                if (position >= 0 && position < imageList.size()) {
                    removeImage(position);
                }
            }

        });

        rvContent.setAdapter(imgAdapter);

        int padding = ScreenUtils.dp2px(this, 10);
        // Ten dp of spacing is applied on all three sides the decoration takes.
        rvContent.addItemDecoration(new SpaceGridDecoration(padding, padding, padding));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_right) {
            // Newline runs collapse to one, so "a\n\n\nb" is sent as "a\nb"; text may be empty
            // when at least one image is attached.
            String html = SyHtml.toHtml(etContent.getText()).trim();
            html = html.replaceAll("\\n+", "\n");
            int photoCount = this.imageList.size();
            if (StringUtils.isEmpty(html) && photoCount == 0) {
                showToast("内容不能为空", false);
                return;
            }
            // Publishing waits until every started upload has ended, so each sent image has its
            // URL.
            if (uploadCount > 0) {
                showToast("图片上传中...", false);
                return;
            }
            String uid = SyAccount.getUserId(this);
            if (StringUtils.isEmpty(uid)) {
                showToast("你还没有登录", false);
                return;
            }
            // The click listener is removed to stop a second submit while the request runs; load
            // puts it back on failure.
            findViewById(R.id.tv_right).setOnClickListener(null);
            if (null == muLoading)
                muLoading = new MuLoading(this, "发布中...");
            muLoading.show();
            DynamicAddReq dynamicAddReq = new DynamicAddReq();
            dynamicAddReq.setUserId(uid);
            dynamicAddReq.setContentStr(html);
            dynamicAddReq.setContentList(getContentList());
            dynamicAddReq.setDynamicType(dynamicType);

            // A forward sends the forward object's type and id together with the target id and
            // type from the screen arguments.
            if (dynamicType == 1) {
                dynamicAddReq.setForwardType(forward.getForwardType());
                dynamicAddReq.setForwardId(forward.getForwardId());
                dynamicAddReq.setForwardTargetId(contentId);
                dynamicAddReq.setForwardTargetType(forwardType);
                mPresenter.forwardDynamic(dynamicAddReq);
            } else if (dynamicType == 0) {
                mPresenter.releaseDynamic(dynamicAddReq);
            }
        } else if (id == R.id.ibtn_emoji) {
            toggleEmoji();
        } else if (id == R.id.ibtn_image) {
            mPermissionLauncher.launch(permission);
        } else if (id == R.id.tv_at) {
            // The text length and caret position at this moment decide where the mention goes.
            selectAt(etContent.length(), etContent.getSelectionStart());
        }
    }

    /**
     * The positions passed to the listener are those taken when the dialog opened, not when a user
     * is chosen.
     */
    private void selectAt(final int len, final int selection) {
        AtSelectorDialog fragment = new AtSelectorDialog();
        fragment.setArguments(new Bundle());
        fragment.setListener(new DySelectorListener(len, selection) {
            @Override
            public void onAtSelected(int type, String text, String id) {
                String[] extra = {text, id};
                // The whole "@name" carries one click span holding the type, name and id;
                // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span.
                SpannableString ss = new SpannableString(String.format("@%s", extra[0]));
                ss.setSpan(new SyClickSpan(type, extra, null), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                Editable editable = etContent.getEditableText();
                // When the caret was at the end the mention is appended, otherwise it is inserted
                // at the caret.
                if (this.selection == length) {
                    editable.append(ss);
                } else {
                    editable.insert(this.selection, ss);
                }
                fragment.dismiss();
            }
        });
        fragment.show(getSupportFragmentManager(), AtSelectorDialog.class.getSimpleName());
    }

    /**
     * Showing the grid while the keyboard is active hides the keyboard first and shows the grid 50
     * ms later, giving the keyboard time to start closing.
     */
    private void toggleEmoji() {
        if (gvEmoji.getVisibility() == View.VISIBLE) {
            gvEmoji.setVisibility(View.GONE);
        } else if (gvEmoji.getVisibility() == View.GONE) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                new Handler(getMainLooper()).postDelayed(() -> gvEmoji.setVisibility(View.VISIBLE), 50);
            } else {
                gvEmoji.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Converts each editor item to a Content in list order; with no images the list is empty.
     */
    private List<Content> getContentList() {
        List<Content> contentList = new ArrayList<>();
        for (EditorContent ec : imageList) {
            contentList.add(new Content(ec));
        }
        return contentList;
    }

    /**
     * On success the detail screen opens with the new id and this screen closes; on failure the
     * publish button is re-armed and the loading dialog is closed.
     */
    @Override
    public void load(String dynamicId, boolean success) {
        if (success) {
            showToast("发布成功", true);
            Intent intent = new Intent(DynamicEditorActivity.this, DynamicDetailActivity.class);
            intent.putExtra("dynamicId", dynamicId);
            startActivity(intent);
            finish();
        } else {
            findViewById(R.id.tv_right).setOnClickListener(DynamicEditorActivity.this);
            // The dialog exists only after publish was tapped, so it is checked before dismissing.
            if (muLoading != null)
                muLoading.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The same 3 is passed to GalleryUtils.open in the permission callback; any other request
        // goes to the superclass.
        if (requestCode == 3) {
            List<LocalMedia> medias = PictureSelector.obtainSelectorList(data);
            if (medias != null) {
                int addCount = medias.size();
                // New images are inserted starting at the adapter's current item count, which puts
                // them after the images already listed.
                int position = imgAdapter.getItemCount();
                addImageEditor(medias, position);
                imgAdapter.notifyItemRangeInserted(position, addCount);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // 处理新增图片
    private void addImageEditor(List<LocalMedia> medias, int position) {
        for (LocalMedia m : medias) {
            EditorContent pt = new EditorContent(1);
            String path = m.getPath();
            pt.setPath(path);
            float density = ScreenUtils.getDensity(this);
            // Sizes are stored in density-independent units: 1080 px at density 3 gives 360.
            float imageW = m.getWidth() / density;
            float imageH = m.getHeight() / density;
            pt.setImageW(imageW);
            pt.setImageH(imageH);
            imageList.add(position++, pt);

            // The cache is keyed by getPath while the upload reads getRealPath.
            if (uploadMap.containsKey(path)) {
                pt.setContentStr(uploadMap.get(path));
                pt.setProgress(1);
            } else {
                // The count is raised before the upload starts. Publishing is refused while it is
                // above zero, and the upload lowers it when it ends, whether it succeeded or failed.
                ++uploadCount;
                uploadImage(pt, m.getRealPath());
            }
        }
    }

    // 上传图片
    private void uploadImage(EditorContent item, String imagePath) {
        // Each upload reports on its own; every ending calls uploadFailed or lowers the count on
        // the UI thread.
        UploadHelper.uploadImage(imagePath, new ProgressCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    SyToast.show(e.getMessage(), false);
                    uploadFailed(item);
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody responseBody = response.body();
                if (responseBody == null) {
                    SyLog.e("body is null");
                    runOnUiThread(() -> uploadFailed(item));
                    return;
                }
                try {
                    JSONObject resultObj = new JSONObject(responseBody.string());
                    // A reply without an "error" field counts as failure, because the default is
                    // -1.
                    int error = resultObj.optInt("error", -1);
                    if (error == 0) {
                        String imgUrl = resultObj.optString("url");
                        // The URL and progress are written to the item before the UI-thread block
                        // tells the adapter.
                        item.setContentStr(imgUrl);
                        item.setProgress(1);
                        // The item's current index is looked up when the reply arrives, since
                        // items may have shifted since the upload began. The cache update, the
                        // notify and the count update are posted to the UI thread.
                        runOnUiThread(() -> {
                            uploadMap.put(item.getPath(), imgUrl);
                            imgAdapter.notifyItemChanged(imageList.indexOf(item), 0x3);
                            uploadCount -= 1;
                        });
                    } else {
                        SyLog.e("resultObj: %s", resultObj);
                        runOnUiThread(() -> uploadFailed(item));
                    }
                } catch (JSONException | IOException e) {
                    // A body that cannot be read or parsed is handled like a failed upload.
                    SyLog.e("e: %s", e.getMessage());
                    runOnUiThread(() -> uploadFailed(item));
                }

            }

            @Override
            public void onProgress(long total, long current) {

            }
        });
    }

    // A failed upload is removed as its close button would remove it, so publishing is neither
    // held back by the count nor sent an image without a URL.
    private void uploadFailed(EditorContent item) {
        uploadCount -= 1;
        // The user may already have closed this image, in which case indexOf gives -1 and only the
        // count changes.
        int position = imageList.indexOf(item);
        if (position >= 0) {
            removeImage(position);
        }
    }

    /**
     * Removes the item and tells the adapter at the same index; uploadMap and uploadCount are left
     * alone.
     */
    private void removeImage(int position) {
        imageList.remove(position);
        imgAdapter.notifyItemRemoved(position);
    }

    // emoji 点击回调
    private AdapterView.OnItemClickListener getOnItemClickListener(List<Emojicon> emojiList) {
        // A tap inserts the emoji's name as text, which appendContent then marks with a span.
        return (parent, view, position, id) -> appendContent(emojiList.get(position).getName());
    }

    // 内容追加emoji
    private void appendContent(CharSequence tag) {
        // A selection is replaced by the tag, a caret at the end appends it, and a caret in the
        // middle inserts it.
        int start = etContent.getSelectionStart();
        int end = etContent.getSelectionEnd();
        int length = etContent.length();
        Editable content = etContent.getText();
        if (end > start) {
            content.replace(start, end, tag);
        } else {
            if (length == start) {
                content.append(tag);
            } else if (start < length) {
                content.insert(start, tag);
            }
        }
        // The span covers the tag where it now sits: with the caret at 1 and a tag of length 4 it
        // covers 1 to 5.
        new TagHelper().setSpan(content, start, start + tag.length());
    }

    // 键盘高度辅助
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView, final View contentView) {
        return () -> {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            Resources resources = decorView.getContext().getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            int height = displayMetrics.heightPixels;
            // The keyboard height is the screen height less the visible frame's height: with 2400
            // px and a visible 1400 the result is 1000.
            int keyboardHeight = height - rect.height();
            int heightDivider = 3;
            int allowance = height / heightDivider;
            // The keyboard counts as open above a third of the screen: 1000 is more than 800, so
            // the tool bar gets a 1000 px bottom margin and the emoji grid is hidden.
            if (!isSoftKeyboardOpened && keyboardHeight > allowance) {
                isSoftKeyboardOpened = true;
                ViewGroup.MarginLayoutParams paramsTool = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                paramsTool.bottomMargin = keyboardHeight;
                contentView.setLayoutParams(paramsTool);
                gvEmoji.setVisibility(View.GONE);
            } else if (isSoftKeyboardOpened && keyboardHeight < allowance) {
                isSoftKeyboardOpened = false;
                ViewGroup.MarginLayoutParams paramsTool = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                paramsTool.bottomMargin = 0;
                contentView.setLayoutParams(paramsTool);
            }
        };
    }

}
