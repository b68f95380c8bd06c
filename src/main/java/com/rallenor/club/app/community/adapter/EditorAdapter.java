/*
 * Runs an editable post as a list of blocks. Types 0 and 4 are text blocks, where 4 uses another
 * layout and takes focus when bound. Type 1 is an image block, and any other type shows a
 * placeholder message. Full binds load content and wire listeners. Payload binds use an integer
 * code to insert text at the cursor, clear focus, update upload progress, or type an '@'. Each
 * text block's TextWatcher styles newly typed characters with the shared TagHelper and reports
 * every change. A single typed '@' asks the listener for a mention to put in its place.
 */
package com.rallenor.club.app.community.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.R;
import com.rallenor.club.app.common.bean.resp.EditorContent;
import com.rallenor.club.app.common.holder.EmptyViewHolder;
import com.rallenor.club.tool.ImageLoader;
import com.rallenor.club.tool.editor.SpanColor;
import com.rallenor.club.tool.editor.SpanStyle;
import com.rallenor.club.tool.editor.TagHelper;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.utils.StringUtils;

import java.util.Collections;
import java.util.List;

/**
 * DESC 编辑器的适配器
 */
public class EditorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; getItemViewType reads each block's type from it, so it must match the
     * view types bound.
     */
    private final List<EditorContent> datas;
    /**
     * Shared by all text blocks; setBig, setStyle and setColor change how their watchers style new
     * input.
     */
    private final TagHelper tagHelper;
    private EditorListener editorListener;

    public EditorAdapter(List<EditorContent> datas) {
        this.datas = datas;
        tagHelper = new TagHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // Unknown view types still get a holder, so a bad block shows an error line instead of
        // crashing.
        if (viewType == 0) {
            View view = from.inflate(R.layout.item_content_text_edit, parent, false);
            holder = new TextViewHolder(view);
        } else if (viewType == 4) {
            View view = from.inflate(R.layout.item_content_shrink_edit, parent, false);
            holder = new TextViewHolder(view);
        } else if (viewType == 1) {
            View view = from.inflate(R.layout.item_content_image_edit, parent, false);
            holder = new ImageViewHolder(view);
        } else {
            View view = from.inflate(R.layout.item_common_text, parent, false);
            holder = new EmptyViewHolder(view, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // The payload must be an Integer code: 1 inserts text, 2 clears focus, 3 updates
            // progress, 4 types '@'; any other code does nothing.
            int type = (int) payloads.get(0);
            EditorContent bean = datas.get(position);
            int viewType = bean.getType();

            if (type == 1) {
                if (viewType == 0 || viewType == 4) {
                    TextViewHolder textHolder = (TextViewHolder) holder;

                    // Code 1 puts the block's expand string at the cursor: a selection is
                    // replaced, a cursor at the end appends, and a cursor inside inserts, e.g.
                    // "abc" with the cursor at 1 becomes "a" + text + "bc".
                    int start = textHolder.etContent.getSelectionStart();
                    int end = textHolder.etContent.getSelectionEnd();
                    int length = textHolder.etContent.length();
                    Editable editableText = textHolder.etContent.getEditableText();
                    CharSequence shrinkStr = bean.getExpandStr();

                    // The watcher is detached so the inserted text is neither restyled with the
                    // shared style nor reported as typing.
                    textHolder.etContent.removeTextChangedListener(textHolder.watcher);

                    if (end > start) {
                        editableText.replace(start, end, shrinkStr);
                    } else {
                        if (length == start) {
                            editableText.append(shrinkStr);
                        } else {
                            if (start < length) {
                                editableText.insert(start, shrinkStr);
                            }
                        }
                    }

                    // Styles the inserted range, from start to start plus its length, with a fresh
                    // TagHelper, not the shared one.
                    TagHelper tagHelper = new TagHelper();
                    tagHelper.setSpan(editableText, start, start + shrinkStr.length());

                    textHolder.etContent.addTextChangedListener(textHolder.watcher);
                }
            } else if (type == 2) {
                if (viewType == 0 || viewType == 4) {
                    TextViewHolder textHolder = (TextViewHolder) holder;
                    textHolder.etContent.clearFocus();
                }
            } else if (type == 3) {
                if (viewType == 1) {
                    ImageViewHolder imageHolder = (ImageViewHolder) holder;
                    // Progress 0 shows the spinner and hides close; 1 does the reverse; other
                    // values leave both views unchanged.
                    if (bean.getProgress() == 0) {
                        imageHolder.progress.setVisibility(View.VISIBLE);
                        imageHolder.ivClose.setVisibility(View.GONE);
                    } else if (bean.getProgress() == 1) {
                        imageHolder.progress.setVisibility(View.GONE);
                        imageHolder.ivClose.setVisibility(View.VISIBLE);
                    }
                }
            } else if (type == 4) {
                if (viewType == 0 || viewType == 4) {
                    TextViewHolder textHolder = (TextViewHolder) holder;

                    int start = textHolder.etContent.getSelectionStart();
                    Editable editableText = textHolder.etContent.getText();

                    // The watcher stays attached here, so this '@' takes the typed-'@' path and
                    // triggers onSelectAt.
                    editableText.insert(start, "@");
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
            // Shows which unknown type produced this row.
            emptyHolder.getTextView().setText(String.format("[EditorAdapter] 未知的viewType：%s", emptyHolder.getViewType()));
        } else {
            EditorContent bean = datas.get(position);
            int viewType = bean.getType();
            if (viewType == 0 || viewType == 4) {
                TextViewHolder textHolder = (TextViewHolder) holder;

                // The watcher is detached while stored content loads, so loading is not styled or
                // reported as typing.
                textHolder.etContent.removeTextChangedListener(textHolder.watcher);
                textHolder.etContent.setText(bean.getContent());
                textHolder.etContent.addTextChangedListener(textHolder.watcher);

                textHolder.etContent.setOnFocusChangeListener((v, hasFocus) -> {
                    if (editorListener != null) {
                        editorListener.onEditorFocus(textHolder.getBindingAdapterPosition(), hasFocus);
                    }
                });

                // Delete on an already-empty block reports onShrinkDel, saying whether it is a
                // type 4 block; returning false lets the key be handled normally.
                textHolder.etContent.setOnKeyListener((v, keyCode, event) -> {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_DEL) {
                            int length = textHolder.etContent.length();
                            if (length == 0) {
                                if (editorListener != null) {
                                    editorListener.onShrinkDel(textHolder.getBindingAdapterPosition(), viewType == 4);
                                }
                            }
                        }
                    }
                    return false;
                });

                // Type 4 blocks take focus on every full bind.
                if (viewType == 4) {
                    textHolder.etContent.requestFocus();
                }
            } else if (viewType == 1) {
                ImageViewHolder imageHolder = (ImageViewHolder) holder;

                String path = bean.getPath();
                String url = bean.getContentStr();

                Context context = imageHolder.ivContent.getContext();
                // A local path wins over the remote URL; if both are null nothing loads and a
                // recycled holder keeps its old image.
                if (path != null) {
                    ImageLoader.loadImage(context, imageHolder.ivContent, path, ScreenUtils.dp2px(context, 3));
                } else if (url != null) {
                    ImageLoader.loadImage(context, imageHolder.ivContent, url, ScreenUtils.dp2px(context, 3));
                }

                // Same progress rule as payload code 3, applied on a full bind.
                int progress = bean.getProgress();
                if (progress == 0) {
                    imageHolder.progress.setVisibility(View.VISIBLE);
                    imageHolder.ivClose.setVisibility(View.GONE);
                } else if (progress == 1) {
                    imageHolder.progress.setVisibility(View.GONE);
                    imageHolder.ivClose.setVisibility(View.VISIBLE);
                }

                imageHolder.ivContent.setOnClickListener(v -> {
                    if (editorListener != null) {
                        editorListener.onImageClick(holder.getBindingAdapterPosition());
                    }
                });

                imageHolder.ivClose.setOnClickListener(v -> {
                    if (editorListener != null) {
                        editorListener.onImgCloseClick(holder.getBindingAdapterPosition());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        EditorContent bean = datas.get(position);
        return bean.getType();
    }

    //将数据移动，并不是在数据集最后添加
    public void move(int fromPosition, int toPosition) {
        // Moves by adjacent swaps, e.g. 1 to 3 swaps (1,2) then (2,3), so the item lands at 3 and
        // the old 2 and 3 shift up; one move notice covers it all.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(datas, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(datas, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);

    }

    public void setItemListener(EditorListener editorListener) {
        this.editorListener = editorListener;
    }

    public void setBig(boolean big) {
        tagHelper.setBig(big);
    }

    public void setStyle(SpanStyle style) {
        tagHelper.setStyle(style);
    }

    public void setColor(SpanColor color) {
        tagHelper.setColor(color);
    }

    /**
     * Inner, not static, so the watcher can reach the adapter's listener and shared TagHelper.
     */
    class TextViewHolder extends RecyclerView.ViewHolder {
        private final EditText etContent;
        private final TextWatcher watcher;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            etContent = itemView.findViewById(R.id.et_content);

            watcher = new TextWatcher() {
                // Filled in onTextChanged and read in afterTextChanged: where the latest change
                // began and how many characters it inserted.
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
                public void afterTextChanged(Editable s) {
                    // A single typed '@' asks for a mention. The callback swaps that '@' for the
                    // chosen text and styles it with the watcher detached. It reads start from
                    // this watcher's field when it runs, not from when '@' was typed.
                    if (count == 1 && '@' == s.charAt(start)) { // @符号
                        if (editorListener != null) {
                            editorListener.onSelectAt(sequence -> {
                                if (!StringUtils.isEmpty(sequence)) {
                                    etContent.removeTextChangedListener(TextViewHolder.this.watcher);
                                    s.replace(start, start + 1, sequence);
                                    TagHelper tagHelper = new TagHelper();
                                    tagHelper.setSpan(s, start, start + sequence.length());
                                    etContent.addTextChangedListener(TextViewHolder.this.watcher);
                                }
                            });
                        }
                    } else {
                        // Other insertions get the shared style over the new range; pure deletions
                        // (count 0) skip styling.
                        if (count > 0) {
                            tagHelper.setSpan(s, start, start + count);
                        }
                    }

                    // Every change is reported, including the lone '@' before a mention is chosen.
                    if (editorListener != null) {
                        editorListener.onTextChanged(TextViewHolder.this.getBindingAdapterPosition(), s);
                    }
                }
            };
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivContent;
        private final ImageView ivClose;
        private final ProgressBar progress;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ivContent = itemView.findViewById(R.id.iv_content);
            ivClose = itemView.findViewById(R.id.iv_close);
            progress = itemView.findViewById(R.id.progress);
        }
    }

    /**
     * Positions are binding-adapter positions read when the event fires.
     */
    public interface EditorListener {
        void onEditorFocus(int adapterPosition, boolean hasFocus);

        void onShrinkDel(int adapterPosition, boolean isShrink);

        void onSelectAt(AtCallback callback);

        void onImageClick(int adapterPosition);

        void onImgCloseClick(int adapterPosition);

        void onTextChanged(int adapterPosition, Spanned spanned);
    }

    /**
     * Receives the chosen mention text; an empty sequence leaves the '@' in place.
     */
    public interface AtCallback {
        void onSelect(CharSequence sequence);
    }
}
