/*
 * Renders a chat conversation in a RecyclerView from a list of ChatMessage, choosing a row layout
 * from each message's sender type and message type. getItemViewType maps that pair to a view-type
 * constant, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * dispatches by holder class to helpers that fill in time, avatar, text, image, auto-reply and
 * send state. The list is stored by reference and shared with the caller, so the adapter only
 * stays consistent if every change to it is followed by the matching notify call. A partial bind
 * with a CHAT_SEND_STATE payload refreshes only the send indicator of a sent message. User taps
 * for resend, photo, match choice and customer service are forwarded to the ChatListener when one
 * is set.
 */
package com.rallenor.club.app.chat.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.R;
import com.rallenor.club.app.chat.listener.ChatListener;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.common.holder.EmptyViewHolder;
import com.rallenor.club.app.common.holder.TextViewHolder;
import com.rallenor.club.common.database.ChatMessage;
import com.rallenor.club.common.persistence.SyUserInfo;
import com.rallenor.club.common.persistence.chat.MatchReply;
import com.rallenor.club.common.persistence.chat.SmartReply;
import com.rallenor.club.constant.Avatar;
import com.rallenor.club.constant.Payload;
import com.rallenor.club.tool.ImageLoader;
import com.rallenor.club.tool.SyLog;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.utils.StringUtils;
import com.rallenor.club.utils.syoo.DateTimeUtils;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type constants returned by getItemViewType; UNKNOWN covers every type/msgType pair it
     * does not map and lands in the default branch of onCreateViewHolder.
     */
    private static final int UNKNOWN = 0;
    private static final int SEND_TXT = 14;
    private static final int SEND_IMG = 15;
    private static final int REPLY_AUTO = 16;
    private static final int SYSTEM_MSG = 17;
    private static final int REPLY_TXT = 18;
    private static final int REPLY_IMG = 19;

    private final Context context;
    /**
     * Positions index this list directly, so its contents must match what the adapter was last
     * notified of.
     */
    private final List<ChatMessage> datas;

    /**
     * May be null; every callback checks it before use.
     */
    private final ChatListener listener;

    public ChatAdapter(Context mContext, List<ChatMessage> data, ChatListener listener) {
        this.context = mContext;
        this.datas = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The switch has a default branch, so itemHolder is always assigned before it is returned.
        RecyclerView.ViewHolder itemHolder = null;

        View itemView;
        switch (viewType) {
            case SEND_TXT:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_chat_send_txt, parent, false);
                // SendTextViewHolder extends ReplyTextViewHolder, so the instanceof checks in
                // onBindViewHolder give sent text the same text binding as received text, plus
                // send-state views.
                itemHolder = new SendTextViewHolder(itemView);
                break;
            case SEND_IMG:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_chat_send_img, parent, false);
                // SendImageViewHolder extends ImageViewHolder, so sent images go through
                // setChatImage like received ones.
                itemHolder = new SendImageViewHolder(itemView);
                break;
            case REPLY_TXT:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_chat_reply_txt, parent, false);
                itemHolder = new ReplyTextViewHolder(itemView);
                break;
            case REPLY_IMG:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_chat_reply_img, parent, false);
                itemHolder = new ImageViewHolder(itemView);
                break;
            case REPLY_AUTO:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_chat_reply_auto, parent, false);
                itemHolder = new AutoReplyViewHolder(itemView);
                break;
            case SYSTEM_MSG:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_chat_system_msg, parent, false);
                // TextViewHolder is not a ChatViewHolder, so system messages skip time, avatar and
                // send state and get only their raw content.
                itemHolder = new TextViewHolder(itemView);
                break;
            default:
                itemView = LayoutInflater.from(context).inflate(R.layout.item_common_text, parent, false);
                // The holder keeps the view type so the bind can show which value was not mapped.
                itemHolder = new EmptyViewHolder(itemView, viewType);
                break;

        }

        return itemHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            // An empty payload list means a full bind; the super implementation forwards to the
            // two-argument onBindViewHolder.
            super.onBindViewHolder(holder, position, payloads);
        } else {
            if (!(holder instanceof ChatViewHolder)) {
                return;
            }
            ChatViewHolder vh = (ChatViewHolder) holder;
            // Payloads must be Integer flags; only the first is read, and the cast unboxes it.
            int flag = (int) payloads.get(0);
            ChatMessage cm = datas.get(position);
            // type 1: sent by the user
            if (Payload.CHAT_SEND_STATE == flag && cm.getType() == 1) {
                // setSendState does nothing for holders that are not send holders.
                setSendState(vh, cm);
                // Only SendTextViewHolder can reach this with type 1, because it is the only
                // ReplyTextViewHolder used for sent messages; its text is refreshed together with
                // the state.
                if (holder instanceof ReplyTextViewHolder) {
                    setChatText(vh, cm);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChatViewHolder) {
            ChatViewHolder chatItemHolder = (ChatViewHolder) holder;
            ChatMessage chatMessage = datas.get(position);

            // msgType 1: system message
            if (chatMessage.getMsgType() != 1) {
                // Time and avatar are filled for every ChatViewHolder row before the content.
                setChatTime(chatItemHolder, chatMessage, position);
                setAvatar(chatItemHolder, chatMessage);
            }

            // The order of these checks matters only in that each subclass holder is caught by its
            // parent's branch: sent text by ReplyTextViewHolder, sent images by ImageViewHolder.
            if (holder instanceof ReplyTextViewHolder) {
                setChatText(chatItemHolder, chatMessage);
            } else if (holder instanceof ImageViewHolder) {
                setChatImage(chatItemHolder, chatMessage);
            } else if (holder instanceof AutoReplyViewHolder) {
                setAutoReply(chatItemHolder, chatMessage);
            }

            // Only messages the user sent carry the failure icon and progress views.
            if (chatMessage.getType() == 1) {
                setSendState(chatItemHolder, chatMessage);
            }

        } else if (holder instanceof TextViewHolder) {
            TextViewHolder holderTxt = (TextViewHolder) holder;
            holderTxt.getTextView().setText(datas.get(position).getMsgContent());
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder holderTxt = (EmptyViewHolder) holder;
            // Diagnostic text showing the view type; from getItemViewType this can only be
            // UNKNOWN.
            String text = String.format("[ChatAdapter] 未知的viewType：%s", holderTxt.getViewType());
            holderTxt.getTextView().setText(text);
        }
    }


    /**
     * The message content is SmartReply JSON and leads to one of three layouts: a direct crux
     * reply as the top text, a list of matched questions, or neither. The bottom line always ends
     * with a clickable customer-service link, preceded by a prompt in the first two cases.
     */
    private void setAutoReply(ChatViewHolder holder, ChatMessage cm) {
        AutoReplyViewHolder vh = (AutoReplyViewHolder) holder;

        String content = cm.getMsgContent();
        SmartReply smartReply = JSON.parseObject(content, new TypeReference<SmartReply>() {
        }.getType());


        // Resolved once per bind and captured by the span below for its drawing color.
        int color = ResourcesCompat.getColor(context.getResources(), R.color.blue_e2, null);

        // Stays empty in the fallback case, so the span then covers the whole bottom text.
        String message = "";
        if (smartReply.isCrux()) {
            vh.tvTop.setText(smartReply.getCruxReply().getReply());
            // Hidden explicitly because a recycled holder may still show the list from an earlier
            // match reply.
            vh.rvContent.setVisibility(View.GONE);
            message = "以上回复没有解决我的问题，我要：";
        } else if (smartReply.isMatch()) {
            vh.tvTop.setText("你想了解的是：");
            List<MatchReply> replyList = smartReply.getMatchReplyList();
            // A new adapter and layout manager are set on every bind of this row.
            MatchReplyAdapter adapter = new MatchReplyAdapter(context, replyList);
            adapter.setItemListener(position -> {
                if (listener != null) {
                    // The position comes from MatchReplyAdapter and indexes the same replyList it
                    // was built from.
                    MatchReply replyItem = replyList.get(position);
                    listener.onMatchProblemClick(replyItem);
                }
            });
            vh.rvContent.setAdapter(adapter);
            vh.rvContent.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            // 5 dp converted to pixels for the current screen density.
            int space = ScreenUtils.dp2px(context, 5);
            // the holder may be rebound, add the spacing only once
            if (vh.rvContent.getItemDecorationCount() == 0) {
                vh.rvContent.addItemDecoration(new SpaceLinearDecoration(space));
            }
            vh.rvContent.setVisibility(View.VISIBLE);
            message = "以上没有我想了解的内容，我要：";
        } else {
            // Clears the top text and list left over from a previous bind of this recycled holder.
            vh.tvTop.setText("");
            vh.rvContent.setVisibility(View.GONE);
        }

        // The link text is appended after the prompt, so its span starts at message.length().
        String text = message + "联系人工客服";
        SpannableString spanString = new SpannableString(text);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The position is read at click time, so rows inserted since binding are accounted
                // for; NO_POSITION (-1) skips the loop, and if no earlier sent message exists no
                // callback is made.
                if (listener != null) {
                    // find the latest message sent by the user before this reply
                    for (int i = holder.getBindingAdapterPosition(); i >= 0; i--) {
                        // The reply row itself is a received message, so the walk passes over it
                        // and stops at the first sent message above.
                        ChatMessage ms = datas.get(i);
                        if (ms.getType() == 1) {
                            listener.onCustomerServiceClick(ms);
                            break;
                        }
                    }
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The default link styling is applied first, then its color is overridden.
                super.updateDrawState(ds);
                // 设置可点击文本的颜色
                ds.setColor(color);
            }
        };
        // Covers only the appended link text, from the end of the prompt to the end of the string.
        spanString.setSpan(clickableSpan, message.length(), spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // tvBottom uses LinkMovementMethod, set in AutoReplyViewHolder, which is what routes taps
        // to the span's onClick.
        vh.tvBottom.setText(spanString);
    }

    /**
     * Sent images fall back to the message's path when msgContent is null; received images load
     * msgContent as is.
     */
    private void setChatImage(ChatViewHolder holder, ChatMessage cm) {
        ImageViewHolder vh = (ImageViewHolder) holder;

        int type = cm.getType();
        String url = cm.getMsgContent();
        if (type == 1) {
            if (url == null) {
                url = cm.getPath();
            }
            ImageLoader.loadChatImage(context, vh.ivContent, url);
        } else {
            ImageLoader.loadChatImage(context, vh.ivContent, url);
        }

        // Rebound on every bind so the click reports the holder's current position and this row's
        // image view.
        vh.ivContent.setOnClickListener(view -> {
            if (listener != null) {
                listener.onPhotoClick(holder.getBindingAdapterPosition(), vh.ivContent);
            }
        });
    }

    /**
     * A null content is only logged and the text view is left untouched; otherwise surrounding
     * whitespace is trimmed before display.
     */
    private void setChatText(ChatViewHolder holder, ChatMessage cm) {
        ReplyTextViewHolder vh = (ReplyTextViewHolder) holder;

        if (cm.getMsgContent() == null) {
            SyLog.et("syoo_club", "setChatText %s", cm);
        } else {
            vh.tvContent.setText(cm.getMsgContent().trim());
        }
    }

    /**
     * Sent messages show the current user's stored avatar name mapped to a built-in drawable.
     * Received messages use the message's avatar: a numeric string is mapped through Avatar.get,
     * anything else is loaded as an image URL. Other types leave the avatar as it was.
     */
    private void setAvatar(ChatViewHolder holder, ChatMessage cm) {
        if (1 == cm.getType()) {
            String imgName = SyUserInfo.load().getAvatar();
            holder.ivAvatar.setImageResource(Avatar.get(imgName));
        } else if (2 == cm.getType()) {
            String url = cm.getAvatar();
            boolean isNumber = StringUtils.isNumber(url);
            if (isNumber) {
                holder.ivAvatar.setImageResource(Avatar.get(url));
            } else {
                ImageLoader.loadImage(context, holder.ivAvatar, url);
            }
        }

    }

    /**
     * The date label depends on the previous message, so the first row compares against 0. Message
     * times are in seconds; multiplying by 1000L keeps the result long, so 3,000,000 s becomes
     * 3,000,000,000 ms instead of overflowing int. A null result from chatTime hides the label.
     */
    private void setChatTime(ChatViewHolder holder, ChatMessage cm, int position) {
        long last = 0L;
        if (position >= 1) {
            ChatMessage lastMsg = datas.get(position - 1);
            last = lastMsg.getMsgTime() * 1000L;
        }
        String time = DateTimeUtils.chatTime(cm.getMsgTime() * 1000L, last);
        holder.tvDate.setVisibility(time == null ? View.GONE : View.VISIBLE);
        holder.tvDate.setText(time);
    }

    /**
     * SendTextViewHolder and SendImageViewHolder extend different parents, so each declares its
     * own failure and progress views and both are unpacked here; other holders are ignored.
     */
    private void setSendState(ChatViewHolder holder, ChatMessage cm) {
        int sendState = cm.getSendState();
        if (holder instanceof SendTextViewHolder) {
            SendTextViewHolder vh = (SendTextViewHolder) holder;
            setSendState(vh, cm, vh.ivSendFail, vh.progress, sendState);
        } else if (holder instanceof SendImageViewHolder) {
            SendImageViewHolder vh = (SendImageViewHolder) holder;
            setSendState(vh, cm, vh.ivSendFail, vh.progress, sendState);
        }
    }

    private void setSendState(ChatViewHolder holder, ChatMessage cm, ImageView ivSendFail, ProgressBar progress, int sendState) {
        // sendState 2: failed, 3: sending
        ivSendFail.setVisibility(sendState == 2 ? View.VISIBLE : View.GONE);
        progress.setVisibility(sendState == 3 ? View.VISIBLE : View.GONE);
        ivSendFail.setClickable(sendState == 2);
        ivSendFail.setOnClickListener(v -> {
            if (listener != null) {
                // Passes the message and the holder's position at click time.
                listener.onResendClick(cm, holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    @Override
    public int getItemViewType(int position) {
        ChatMessage bean = datas.get(position);
        int type = bean.getType();
        int msgType = bean.getMsgType();

        // type 1: sent, 2: received; msgType 0: auto reply, 1: system, 2: text, 3: image
        if (1 == type) {
            if (2 == msgType) {
                return SEND_TXT;
            } else if (3 == msgType) {
                return SEND_IMG;
            }
        } else if (2 == type) {
            if (0 == msgType) {
                return REPLY_AUTO;
            } else if (1 == msgType) {
                return SYSTEM_MSG;
            } else if (2 == msgType) {
                return REPLY_TXT;
            } else if (3 == msgType) {
                return REPLY_IMG;
            }
        }

        // Every other pair, including a sent auto reply or sent system message, falls through to
        // UNKNOWN.
        return UNKNOWN;
    }

    /**
     * Base holder for rows with an avatar and date label; every chat layout uses the same ids for
     * these views.
     */
    protected static class ChatViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivAvatar;
        private final TextView tvDate;

        public ChatViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.chat_item_avatar);
            tvDate = itemView.findViewById(R.id.chat_item_date);
        }
    }

    /**
     * 文本消息：收
     */
    protected static class ReplyTextViewHolder extends ChatViewHolder {
        private final TextView tvContent;

        public ReplyTextViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.chat_item_content_text);
        }

    }

    /**
     * 智能回复消息
     */
    protected static class AutoReplyViewHolder extends ChatViewHolder {
        private final TextView tvTop;
        private final TextView tvBottom;
        private final RecyclerView rvContent;

        public AutoReplyViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTop = itemView.findViewById(R.id.chat_item_content_top);
            tvBottom = itemView.findViewById(R.id.chat_item_content_bottom);
            // Required for the ClickableSpan set in setAutoReply to receive taps.
            tvBottom.setMovementMethod(LinkMovementMethod.getInstance());
            rvContent = itemView.findViewById(R.id.chat_item_content_rv);
        }
    }

    /**
     * 图片消息：收
     */
    protected static class ImageViewHolder extends ChatViewHolder {
        private final ImageView ivContent;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ivContent = itemView.findViewById(R.id.chat_item_content_image);
        }
    }


    /**
     * 文本消息：发
     */
    protected static class SendTextViewHolder extends ReplyTextViewHolder {
        /**
         * Sent-message views for the failure icon and progress bar, shown or hidden by
         * setSendState.
         */
        private final ImageView ivSendFail;
        private final ProgressBar progress;

        public SendTextViewHolder(@NonNull View itemView) {
            super(itemView);
            ivSendFail = itemView.findViewById(R.id.chat_item_fail);
            progress = itemView.findViewById(R.id.chat_item_progress);
        }
    }

    /**
     * 图片消息：发
     */
    protected static class SendImageViewHolder extends ImageViewHolder {
        private final ImageView ivSendFail;
        private final ProgressBar progress;

        public SendImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ivSendFail = itemView.findViewById(R.id.chat_item_fail);
            progress = itemView.findViewById(R.id.chat_item_progress);
        }
    }

}
