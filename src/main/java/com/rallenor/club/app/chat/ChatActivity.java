/*
 * Runs a customer-service chat screen: it shows stored and server-fetched messages, answers text
 * from local auto-reply data while no live session exists, and sends text and images over a socket
 * once one does. Start-session, send, get-session and get-message requests are each paired with a
 * delayed message to sendMsgHandler. Whichever is handled first flips a shared flag so the other
 * is ignored: either the server answer, which reaches onChatMsgEvent through EventBus on the main
 * thread, or the timeout. Messages wait in mSendList while a session opens, and startSession
 * either flushes them or the timeout fails them. mChatList backs the adapter, and mSessionRecord
 * lists session ids with the most recent last. chatMap keeps local snapshots that loadChatList
 * merges with server lists before the database is reread.
 */
package com.rallenor.club.app.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;
import com.rallenor.club.app.chat.adapter.ChatAdapter;
import com.rallenor.club.app.chat.bean.Emojicon;
import com.rallenor.club.app.chat.listener.ChatListener;
import com.rallenor.club.app.chat.listener.OnOperationListener;
import com.rallenor.club.app.common.ImageActivity;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.common.database.ChatMessage;
import com.rallenor.club.common.database.DbManager;
import com.rallenor.club.common.event.NotifyEvent;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.persistence.SyChat;
import com.rallenor.club.common.persistence.chat.CruxReply;
import com.rallenor.club.common.persistence.chat.MatchReply;
import com.rallenor.club.common.persistence.chat.SmartReply;
import com.rallenor.club.common.socket.SocketManager;
import com.rallenor.club.common.socket.bean.msg.GetMessageBean;
import com.rallenor.club.common.socket.bean.msg.GetSessionBean;
import com.rallenor.club.common.socket.bean.msg.HadReadBean;
import com.rallenor.club.common.socket.bean.msg.ReplyReportBean;
import com.rallenor.club.common.socket.bean.msg.SendMessageBean;
import com.rallenor.club.common.socket.bean.msg.StartSessionBean;
import com.rallenor.club.common.socket.event.ChatEvent;
import com.rallenor.club.common.upload.ProgressCallBack;
import com.rallenor.club.common.upload.UploadHelper;
import com.rallenor.club.constant.Payload;
import com.rallenor.club.constant.ResultCode;
import com.rallenor.club.tool.SyExecutor;
import com.rallenor.club.tool.SyLog;
import com.rallenor.club.tool.SyToast;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.utils.StatusBarUtils;
import com.rallenor.club.utils.syoo.GalleryUtils;
import com.rallenor.club.view.ChatKeyboard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity {
    private static final int REQUEST_CODE_STORAGE_PERMISSION = 0x01;
    /**
     * Message.what values for the handler: start-session and send timeouts wait 6 seconds,
     * get-session and get-message fallbacks wait 1 second.
     */
    private static final int START_SESSION_CODE = 0x01;
    private static final int SEND_MESSAGE_CODE = 0x02;
    private static final int GET_SESSION_CODE = 0x03;
    private static final int GET_MESSAGE_CODE = 0x04;

    /**
     * arg1 of a start-session timeout: a click-started session fails nothing, while send and
     * resend choose how sendMsgFailed stores the queued messages.
     */
    private static final int SESSION_CODE_CLICK = 0x01;
    private static final int SESSION_CODE_RESEND = 0x02;
    private static final int SESSION_CODE_SEND = 0x03;

    /**
     * arg2 of a send timeout, choosing between inserting the failed message and updating its
     * resent row.
     */
    private static final int MSG_CODE_SEND = 0x04;
    private static final int MSG_CODE_RESEND = 0x05;

    /**
     * Session whose messages sit at the top of the list; pull-to-refresh loads the entry just
     * before it in mSessionRecord.
     */
    private int mCurSessionId;
    private String[] permission;
    private ActivityResultLauncher<String[]> imageLauncher;
    private ActivityResultLauncher<String[]> videoLauncher;
    /**
     * Last id in mSessionRecord; updateMsgSessionId falls back to it when no session has been
     * started.
     */
    private int mRecentSessionId;
    /**
     * Id from the server's start-session answer; zero or less means no live session, so text tries
     * the auto-reply first and images start a session. endSession sets it back to 0.
     */
    private int mStartedSessionId;
    /**
     * Set false when a start request goes out and true by whichever of the answer or the 6-second
     * timeout is handled first; an answer arriving after the timeout is dropped and its session id
     * never stored.
     */
    private boolean mStartedSession;
    /**
     * Same one-shot guards for the get-session and get-message requests and their 1-second
     * fallbacks.
     */
    private boolean mGotSession;
    private boolean mGotMessage;
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private ChatAdapter mChatAdapter;
    /**
     * Holds the same entries as the adapter: older sessions are prepended and new messages
     * appended, so the newest message is last.
     */
    private final List<ChatMessage> mChatList = new ArrayList<>();
    /**
     * Local database snapshot per session id, taken before a server message list is requested and
     * merged against it in loadChatList.
     */
    private final Map<Integer, List<ChatMessage>> chatMap = new HashMap<>();
    private final List<Integer> mSessionRecord = new ArrayList<>();
    private ChatKeyboard mBox;
    /**
     * Messages waiting for a session to start; startSession sends them and sendMsgFailed(boolean)
     * fails them, and both clear the list.
     */
    private final List<ChatMessage> mSendList = new ArrayList<>();
    @SuppressLint("HandlerLeak")
    private final Handler sendMsgHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // Start-session timed out: fail the queued messages unless the answer was already
                // handled.
                case START_SESSION_CODE:
                    if (!mStartedSession) {
                        if (msg.arg1 == SESSION_CODE_RESEND) {
                            sendMsgFailed(true);
                        } else if (msg.arg1 == SESSION_CODE_SEND) {
                            sendMsgFailed(false);
                        }
                        mStartedSession = true;
                    }
                    break;

                case SEND_MESSAGE_CODE:
                    // Only messages with this temp id that are still at state 3 are failed;
                    // sendMessageResp sets state 1 on an answer, so an acknowledged message is
                    // skipped.
                    for (ChatMessage msgSend : mChatList) {
                        if (msgSend.getTempId() == msg.arg1 &&
                                msgSend.getSendState() == 3) {
                            msgSend.setSendState(2);
                            mChatAdapter.notifyItemChanged(mChatList.indexOf(msgSend),
                                    Payload.CHAT_SEND_STATE);

                            // A first send inserts a row; a resend restamps the message with the
                            // current Unix time in seconds and updates its row, passing the
                            // previous timestamp too.
                            if (msg.arg2 == MSG_CODE_SEND) {
                                DbManager.getInstance().insertChatMsg(msgSend);
                            } else if (msg.arg2 == MSG_CODE_RESEND) {
                                long oldMsgTime = msgSend.getMsgTime();
                                msgSend.setMsgTime(System.currentTimeMillis() / 1000);
                                DbManager.getInstance().updateResendMsg(msgSend,
                                        oldMsgTime);
                            }
                        }
                    }
                    break;

                case GET_SESSION_CODE:
                    // No session list within 1 second: show the locally saved one.
                    if (!mGotSession) {
                        fetchLocalSessionRecord();
                        mGotSession = true;
                    }
                    break;

                case GET_MESSAGE_CODE:
                    // No message list within 1 second: load session arg1 from the database.
                    if (!mGotMessage) {
                        int sessionId = msg.arg1;
                        fetchLocalMessageRecord(sessionId);
                        mGotMessage = true;
                    }
                    break;
            }
        }
    };

    @Override
    protected void initStatusBar() {
        int statusColor = ResourcesCompat.getColor(getResources(), R.color.white_9ff, null);
        StatusBarUtils.setColor(this, statusColor);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void initArgs(Bundle bundle) {
        // Both permissions are requested together, and each launcher opens the gallery only when
        // both come back granted.
        permission = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };

        imageLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    Boolean storage = result.get(permission[0]);
                    Boolean write = result.get(permission[1]);
                    // A permission absent from the result map gives null, which
                    // Boolean.TRUE.equals treats as denied.
                    boolean permissionResult = Boolean.TRUE.equals(storage)
                            && Boolean.TRUE.equals(write);
                    if (permissionResult) {
                        GalleryUtils.open(ChatActivity.this, SelectMimeType.ofImage(),
                                ResultCode.OPEN_GALLERY);
                    } else {
                        SyToast.show("没有媒体文件访问权限", false);
                    }
                }
        );

        // Same as imageLauncher, but the gallery is limited to video.
        videoLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    Boolean storage = result.get(permission[0]);
                    Boolean write = result.get(permission[1]);
                    boolean permissionResult = Boolean.TRUE.equals(storage)
                            && Boolean.TRUE.equals(write);
                    if (permissionResult) {
                        GalleryUtils.open(ChatActivity.this, SelectMimeType.ofVideo(),
                                ResultCode.OPEN_GALLERY);
                    } else {
                        SyToast.show("没有媒体文件访问权限", false);
                    }
                }
        );
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        initRecyclerView();
        initMessageInputToolBox();

        mRefreshLayout = findViewById(R.id.refresh_layout);
        // Loads the session just before the one at the top. With mSessionRecord [4, 7, 9] and
        // mCurSessionId 9, index 2 picks 7; at index 0, or -1 when the id is not recorded, the
        // refresh ends as failed.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mSessionRecord == null) {
                refreshLayout.finishRefresh(false);
                return;
            }

            int index = mSessionRecord.indexOf(mCurSessionId);
            if (index > 0) {
                int sessionId = mSessionRecord.get(index - 1);
                // Online, the local copy is first snapshotted into chatMap so loadChatList can
                // merge the server list with it; offline, only the database is read. Both paths
                // end in fetchLocalMessageRecord, which finishes the refresh.
                if (SocketManager.getInstance().hasLogin()) {
                    chatMap.put(sessionId, DbManager.getInstance().queryChatMsg(sessionId));
                    getMessageTask(sessionId);
                } else {
                    fetchLocalMessageRecord(sessionId);
                }
            } else {
                refreshLayout.finishRefresh(false);
            }
        });

        // endSession calls saveNeedOpenRemark(true); here an opening remark is stored once as a
        // message under the current mStartedSessionId and the flag is cleared.
        String remark = SyChat.getOpenRemark(this);
        if (!remark.isEmpty()) {
            ChatMessage openMsg = new ChatMessage(mStartedSessionId, remark, true);
            DbManager.getInstance().insertChatMsg(openMsg);
            SyChat.saveNeedOpenRemark(this, false);
        }
        // Logged in, the session list is requested with a 1-second local fallback; otherwise the
        // saved list is used directly.
        if (SyAccount.hasLogin()) {
            getSessionTask();
        } else {
            fetchLocalSessionRecord();
        }

        View backView = findViewById(R.id.img_back);
        backView.setOnClickListener(v -> finish());
    }

    private void initRecyclerView() {
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));

        int space = ScreenUtils.dp2px(this, 15);
        SpaceLinearDecoration itemDecoration = new SpaceLinearDecoration(5, space, 0);
        mRecyclerView.addItemDecoration(itemDecoration);

        mChatAdapter = new ChatAdapter(this, mChatList, new ChatListener() {
            @Override
            public void onPhotoClick(int position, ImageView view) {
                // The viewer gets getMsgContent() as its url extra; for an uploaded image
                // uploadImage has set this to the returned URL.
                ChatMessage message = mChatList.get(position);
                String url = message.getPath();
                String imgUrl = message.getMsgContent();
                Intent intent = new Intent(ChatActivity.this, ImageActivity.class);
                intent.putExtra("url", imgUrl);
                startActivity(intent);
            }

            @Override
            public void onTextLongClick(int position) { }

            @Override
            public void onResendClick(ChatMessage sendMsg, int position) {
                // setTempId() is called again before resending because answers and timeouts are
                // matched by temp id; the message also joins the live session and shows state 3
                // while pending.
                sendMsg.setTempId();
                sendMsg.setSessionId(mStartedSessionId);
                sendMsg.setSendState(3);

                // A failed message that is not already last is moved to the end, so the retry
                // appears as the newest message.
                int lastIndex = mChatAdapter.getItemCount() - 1;
                if (position == lastIndex) {
                    mChatAdapter.notifyItemChanged(position, Payload.CHAT_SEND_STATE);
                } else {
                    mChatList.remove(position);
                    mChatList.add(sendMsg);
                    mChatAdapter.notifyItemMoved(position, lastIndex);
                    mChatAdapter.notifyItemChanged(lastIndex, Payload.CHAT_SEND_STATE);
                    mRecyclerView.scrollToPosition(mChatAdapter.getItemCount() - 1);
                }

                sendChatMessage(sendMsg, true);
            }

            @Override
            public void onCustomerServiceClick(ChatMessage askMsg) {
                // Only without a live session: the message is queued and a click-type start
                // request is sent, whose timeout fails nothing.
                if (mStartedSessionId <= 0) {
                    SyToast.show("开始会话", true);

                    mSendList.add(askMsg);
                    startSessionTask(true, false);
                }
            }

            @Override
            public void onMatchProblemClick(MatchReply matchReply) {
                String matchContent = matchReply.getProblem();

                // A chosen suggestion is answered locally. The question is shown as sent (state 1)
                // with a crux-type reply built from the match, and both are stored. The choice is
                // reported with a final argument of 1, where sendTextMessage reports with 0.
                ChatMessage askMsg = new ChatMessage(mStartedSessionId, matchContent);
                askMsg.setSendState(1);
                mChatAdapter.notifyItemChanged(mChatList.indexOf(askMsg), Payload.CHAT_SEND_STATE);

                SmartReply cruxReply = new SmartReply("crux",
                        matchContent, true);
                CruxReply cruxReplyInfo = new CruxReply(matchReply.getId(), matchReply.getKeyword(),
                        matchReply.getReply());
                cruxReply.setCruxReply(cruxReplyInfo);

                ChatMessage replyMsg = new ChatMessage(mStartedSessionId, cruxReply);
                addToChatList(askMsg, replyMsg);
                DbManager.getInstance().insertChatMsg(askMsg, replyMsg);

                List<Integer> chooseList = new ArrayList<>();
                chooseList.add(matchReply.getId());
                SocketManager.getInstance().send(new ReplyReportBean("match",
                        matchContent, chooseList, 1));
            }
        });
        mRecyclerView.setAdapter(mChatAdapter);

        // Returning false leaves the touch to the RecyclerView, so scrolling still works while the
        // input panel and keyboard are hidden.
        mRecyclerView.setOnTouchListener((v, event) -> {
            v.performClick();
            mBox.hideLayout();
            mBox.hideKeyboard(ChatActivity.this);
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs updateMsgSessionId once more and removes pending timeouts so none fires after the
        // screen is gone.
        updateMsgSessionId();
        if (sendMsgHandler != null) {
            sendMsgHandler.removeCallbacksAndMessages(null);
        }
    }

    private void initMessageInputToolBox() {
        mBox = findViewById(R.id.chat_msg_input_box);
        mBox.setBoxListener(() -> {
            mRecyclerView.scrollToPosition(mChatAdapter.getItemCount() - 1);
        });
        mBox.setOnOperationListener(new OnOperationListener() {
            @Override
            public void send(String content) {
                // Typed text is shown at once; sendTextMessage then answers it locally, queues it
                // for a new session or sends it.
                ChatMessage askMsg = new ChatMessage(mStartedSessionId, content);
                addToChatList(askMsg);

                sendTextMessage(askMsg, false);
            }

            @Override
            public void selectEmoji(Emojicon content) {
                mBox.getEditTextBox().append(content.getName());
            }

            @Override
            public void selectFun(int pos) {
                // Function slot 0 picks images and slot 1 picks videos, both behind the storage
                // permission request.
                switch (pos) {
                    case 0:
                        imageLauncher.launch(permission);
                        break;

                    case 1:
                        videoLauncher.launch(permission);
                        break;
                }
            }
        });
    }

    /**
     * Uploads the file from getPath() over HTTP. On success the returned URL replaces the message
     * content and sendImageMessage sends it through the socket; otherwise the message is failed
     * after the usual delay.
     */
    private void uploadImage(ChatMessage chatMsg, boolean isResend) {
        UploadHelper.uploadImage(chatMsg.getPath(), new ProgressCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendMsgFailed(chatMsg, isResend);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (body == null) {
                    SyLog.et("syoo_club", "body is null");
                    return;
                }
                try {
                    String bodyStr = body.string();
                    JSONObject resultObj = new JSONObject(bodyStr);
                    // A missing error field reads as -1, so only an explicit error of 0 counts as
                    // a successful upload.
                    int code = resultObj.optInt("error", -1);
                    if (code == 0) {
                        String imgUrl = resultObj.optString("url");
                        chatMsg.setMsgContent(imgUrl);
                        // send by im

                        runOnUiThread(() -> {
                            sendImageMessage(chatMsg, isResend);
                        });
                    } else {
                        SyLog.et("syoo_club", "resultObj: %s", resultObj);
                        runOnUiThread(() -> {
                            sendMsgFailed(chatMsg, isResend);
                        });
                    }
                } catch (JSONException | IOException e) {
                    // An unreadable body or invalid JSON is treated as a failed send.
                    SyLog.et("syoo_club", "e: %s", e.getMessage());
                    runOnUiThread(() -> {
                        sendMsgFailed(chatMsg, isResend);
                    });
                }
            }

            @Override
            public void onProgress(long total, long current) { }
        });
    }

    /**
     * Passes the started session id, or else the most recent recorded one, to updateChatMsg; with
     * neither above 0 nothing is called.
     */
    private void updateMsgSessionId() {
        if (mStartedSessionId > 0) {
            DbManager.getInstance().updateChatMsg(mStartedSessionId);
        } else if (mRecentSessionId > 0) {
            DbManager.getInstance().updateChatMsg(mRecentSessionId);
        }
    }

    /**
     * Reads the session list stored through SyChat and loads its last id as the recent session.
     * Refresh is enabled only when an older session exists: three ids enable it, one does not.
     * With no saved list, messages stored under session 0 are shown.
     */
    private void fetchLocalSessionRecord() {
        List<Integer> sessionList = SyChat.getSessionRecord(this);
        if (sessionList != null && !sessionList.isEmpty()) {
            mSessionRecord.clear();
            mSessionRecord.addAll(sessionList);

            int lastIndex = mSessionRecord.size();
            if (lastIndex > 0) {
                mRecentSessionId = mSessionRecord.get(lastIndex - 1);
                updateMsgSessionId();
                fetchLocalMessageRecord(mRecentSessionId);
            }

            mRefreshLayout.setEnableRefresh(lastIndex > 1);
        } else {
            fetchLocalMessageRecord(0);
            mRefreshLayout.setEnableRefresh(false);
        }
    }

    private void fetchLocalMessageRecord(int sessionId) {
        // Marks sessionId as the top of the list, prepends its stored messages, keeps them as its
        // chatMap snapshot and ends any running refresh.
        mCurSessionId = sessionId;

        List<ChatMessage> chatMsgList = DbManager.getInstance().queryChatMsg(sessionId);
        addToChatList(chatMsgList);
        chatMap.put(sessionId, chatMsgList);

        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(true);
        }
        // Refresh stays on only while an older session exists: with [4, 7, 9], loading 4 gives
        // index 0 and disables it.
        int index = mSessionRecord.indexOf(mCurSessionId);
        if (index <= 0) {
            mRefreshLayout.setEnableRefresh(false);
        }
    }

    private void addToChatList(ChatMessage chatMsg) {
        // The old item count is the new item's position, since the adapter shows mChatList
        // directly.
        int startPos = mChatAdapter.getItemCount();
        mChatList.add(chatMsg);
        mChatAdapter.notifyItemInserted(startPos);
        mRecyclerView.scrollToPosition(mChatAdapter.getItemCount() - 1);
    }

    private void addToChatList(ChatMessage askMsg, ChatMessage replyMsg) {
        int startPos = mChatAdapter.getItemCount();
        mChatList.add(askMsg);
        mChatList.add(replyMsg);
        mChatAdapter.notifyItemRangeInserted(startPos, 2);
        mRecyclerView.scrollToPosition(mChatAdapter.getItemCount() - 1);
    }

    /**
     * Prepends an older session and scrolls to its last message, the one just above what was shown
     * before.
     */
    private void addToChatList(List<ChatMessage> chatList) {
        int length = chatList.size();
        mChatList.addAll(0, chatList);
        mChatAdapter.notifyItemRangeInserted(0, length);

        mRecyclerView.scrollToPosition(chatList.size() - 1);
    }

    /**
     * Sends the start request and arms a 6-second timeout; arg1 records whether a click, a send or
     * a resend started it.
     */
    private void startSessionTask(boolean isClick, boolean isResend) {
        SocketManager.getInstance().send(new StartSessionBean(isClick, isResend));

        mStartedSession = false;
        Message message = new Message();
        message.what = START_SESSION_CODE;
        if (isClick) {
            message.arg1 = SESSION_CODE_CLICK;
        } else {
            message.arg1 = isResend ? SESSION_CODE_RESEND : SESSION_CODE_SEND;
        }
        sendMsgHandler.sendMessageDelayed(message, 6000);
    }

    /**
     * Sends the message and arms a 6-second timeout keyed by its temp id; arg2 tells the timeout
     * whether to insert or update the row.
     */
    private void sendMsgTask(ChatMessage chatMsg, boolean isResend) {
        SocketManager.getInstance().send(new SendMessageBean(chatMsg, isResend));

        Message message = new Message();
        message.what = SEND_MESSAGE_CODE;
        message.arg1 = chatMsg.getTempId();
        message.arg2 = isResend ? MSG_CODE_RESEND : MSG_CODE_SEND;
        sendMsgHandler.sendMessageDelayed(message, 6000);
    }

    /**
     * Requests the session list and arms the 1-second local fallback.
     */
    private void getSessionTask() {
        SocketManager.getInstance().send(new GetSessionBean());

        mGotSession = false;
        Message message = new Message();
        message.what = GET_SESSION_CODE;
        sendMsgHandler.sendMessageDelayed(message, 1000);
    }

    /**
     * Requests one session's messages and arms a 1-second database fallback for the same id.
     */
    private void getMessageTask(int sessionId) {
        SocketManager.getInstance().send(new GetMessageBean(sessionId));

        mGotMessage = false;
        Message message = new Message();
        message.what = GET_MESSAGE_CODE;
        message.arg1 = sessionId;
        sendMsgHandler.sendMessageDelayed(message, 1000);
    }

    private void sendChatMessage(ChatMessage sendMsg, boolean isResend) {
        int type = sendMsg.getMsgType();
        if (2 == type) {
            sendTextMessage(sendMsg, isResend);
        } else if (3 == type) {
            String path = sendMsg.getMsgContent();
            path = path.toLowerCase(Locale.ENGLISH);
            if (path.startsWith("content://")) {
                uploadImage(sendMsg, isResend);
            } else if (path.startsWith("http://") || path.startsWith("https://")) {
                sendImageMessage(sendMsg, isResend);
            }
        }
    }

    private void sendTextMessage(ChatMessage chatMsg, boolean isResend) {
        // Without a live session the text is matched against the auto-reply data first; a hit is
        // answered locally and nothing goes to the server.
        if (mStartedSessionId <= 0) {
            SyChat.loadAutoReply();
            SmartReply autoReply = SyChat.getAskReply(chatMsg.getMsgContent());
            if (autoReply.isSucc()) {
                sendMsgSuccess(chatMsg, isResend);

                ChatMessage replyMsg = new ChatMessage(mStartedSessionId, autoReply);
                addToChatList(replyMsg);
                DbManager.getInstance().insertChatMsg(replyMsg);

                // Reports the shown reply: crux sends its single id with the keyword, match sends
                // every candidate id with the asked text, both with final argument 0.
                if (autoReply.isCrux()) {
                    CruxReply cruxReply = autoReply.getCruxReply();
                    List<Integer> chooseList = new ArrayList<>();
                    chooseList.add(cruxReply.getId());
                    SocketManager.getInstance().send(new ReplyReportBean("crux",
                            cruxReply.getKeyword(), chooseList, 0));
                } else if (autoReply.isMatch()) {
                    List<MatchReply> matchReplyList = autoReply.getMatchReplyList();
                    List<Integer> chooseList = new ArrayList<>();
                    for (MatchReply matchReply : matchReplyList) {
                        chooseList.add(matchReply.getId());
                    }
                    SocketManager.getInstance().send(new ReplyReportBean("match",
                            autoReply.getAskContent(), chooseList, 0));
                }
            } else if (SocketManager.getInstance().hasLogin()) {
                SyToast.show("开始会话", true);

                mSendList.add(chatMsg);
                startSessionTask(false, isResend);
            } else {
                sendMsgFailed(chatMsg, isResend);
            }
        } else {
            if (SocketManager.getInstance().hasLogin()) {
                sendMsgTask(chatMsg, isResend);
            } else {
                sendMsgFailed(chatMsg, isResend);
            }
        }
    }

    /**
     * Images skip the auto-reply: they need a logged-in socket, and without a live session they
     * wait in the queue until one starts.
     */
    private void sendImageMessage(ChatMessage chatMsg, boolean isResend) {
        SyLog.dt("syoo_club", "[sendImageMessage] %s", chatMsg);

        if (SocketManager.getInstance().hasLogin()) {
            if (mStartedSessionId <= 0) {
                SyToast.show("开始会话", true);

                mSendList.add(chatMsg);
                startSessionTask(false, isResend);
            } else {
                // The id is set again because the message may have been created before the session
                // started.
                chatMsg.setSessionId(mStartedSessionId);
                sendMsgTask(chatMsg, isResend);
            }
        } else {
            sendMsgFailed(chatMsg, isResend);
        }
    }

    /**
     * Marks a locally answered message as sent. A resend moves it into the current session and
     * restamps its time before updating the row, while a first send inserts it.
     */
    private void sendMsgSuccess(ChatMessage chatMsg, boolean isResend) {
        chatMsg.setSendState(1);
        mChatAdapter.notifyItemChanged(mChatList.indexOf(chatMsg), Payload.CHAT_SEND_STATE);

        if (isResend) {
            long oldMsgTime = chatMsg.getMsgTime();
            chatMsg.setSessionId(mStartedSessionId);
            chatMsg.setMsgTime(System.currentTimeMillis() / 1000);
            DbManager.getInstance().updateResendMsg(chatMsg, oldMsgTime);
        } else {
            DbManager.getInstance().insertChatMsg(chatMsg);
        }
    }

    /**
     * Used by the start-session timeout; an empty queue does nothing. Otherwise, after a 2-second
     * background wait, it shows the network error toast and marks each queued message state 2. It
     * stores or updates each one according to isResend and empties the queue.
     */
    private void sendMsgFailed(boolean isResend) {
        if (!mSendList.isEmpty()) {
            SyExecutor.getInstance().execute(5, new SyExecutor.Callable<Runnable>() {
                @Override
                public Runnable onBackground() {
                    try {
                        Thread.sleep(2 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public void onCompleted(Runnable response) {
                    SyToast.show("网络异常，消息发送失败", false);

                    for (ChatMessage msgSend : mSendList) {
                        msgSend.setSendState(2);
                        mChatAdapter.notifyItemChanged(mChatList.indexOf(msgSend),
                                Payload.CHAT_SEND_STATE);

                        if (isResend) {
                            long oldMsgTime = msgSend.getMsgTime();
                            msgSend.setSessionId(mStartedSessionId);
                            msgSend.setMsgTime(System.currentTimeMillis() / 1000);
                            DbManager.getInstance().updateResendMsg(msgSend, oldMsgTime);
                        } else {
                            DbManager.getInstance().insertChatMsg(msgSend);
                        }
                    }
                    mSendList.clear();
                }
            });
        }
    }

    /**
     * Single-message form with the same 2-second wait, toast, state 2 and insert-or-update choice.
     */
    private void sendMsgFailed(ChatMessage chatMsg, boolean isResend) {
        SyExecutor.getInstance().execute(5, new SyExecutor.Callable<Runnable>() {
            @Override
            public Runnable onBackground() {
                try {
                    Thread.sleep(2 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onCompleted(Runnable response) {
                SyToast.show("网络异常，消息发送失败", false);

                chatMsg.setSendState(2);
                mChatAdapter.notifyItemChanged(mChatList.indexOf(chatMsg), Payload.CHAT_SEND_STATE);

                if (isResend) {
                    long oldMsgTime = chatMsg.getMsgTime();
                    chatMsg.setSessionId(mStartedSessionId);
                    chatMsg.setMsgTime(System.currentTimeMillis() / 1000);
                    DbManager.getInstance().updateResendMsg(chatMsg, oldMsgTime);
                } else {
                    DbManager.getInstance().insertChatMsg(chatMsg);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open input panel; default handling runs only when the panel is
        // closed.
        if (keyCode == KeyEvent.KEYCODE_BACK && mBox.isShow()) {
            mBox.hideLayout();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMsgEvent(ChatEvent event) {
        // getClientId() is passed on as a code that later decides resend and storage handling; a
        // missing JSON field throws and the event is dropped.
        int code = event.getClientId();
        try {
            JSONObject obj = new JSONObject(event.getContent());
            String type = obj.getString("type");

            switch (type) {
                case "1":
                    // pass start session
                    if (!mStartedSession) {
                        // The id is stored before startSession runs, so the queued messages carry
                        // it.
                        mStartedSessionId = obj.getInt("session_id");
                        startSession(code);
                        mStartedSession = true;
                    }
                    break;

                case "2":
                    // send msg and wait response
                    int tempId = obj.getInt("tempId");
                    // The answer pairs the temp id given at sending with the server's ask id.
                    int chatId = obj.getInt("ask_id");
                    String hideMsg = obj.getString("hideMessage");
                    sendMessageResp(code, hideMsg, tempId, chatId);
                    break;

                case "3":
                    // Ignored once the 1-second fallback has shown the local list.
                    if (!mGotSession) {
                        JSONArray sessionRecord = obj.getJSONArray("session_record");
                        applySessionRecord(sessionRecord);
                        mGotSession = true;
                    }
                    break;

                case "4":
                    if (!mGotMessage) {
                        String lastSessionId = obj.getString("last_session_id");
                        JSONArray messageList = obj.getJSONArray("message_list");
                        int sessionId = obj.getInt("session_id");
                        // Merges the server list with the local snapshot, then reports the newest
                        // type-2 message as read when the server counts unread ones.
                        loadChatList(messageList, sessionId, code);

                        int unreadCount = obj.getInt("unreadCount");
                        hadReadReport(sessionId, unreadCount);
                        mGotMessage = true;
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a fixed notice under the ending session, stores it, and sets the flag that makes the
     * next opening store the remark. Clearing mStartedSessionId sends the next text through the
     * auto-reply again.
     */
    private void endSession() {
        ChatMessage message = new ChatMessage(mStartedSessionId,
                "当前会话已结束", false);
        addToChatList(message);
        DbManager.getInstance().insertChatMsg(message);
        SyChat.saveNeedOpenRemark(this, true);

        mStartedSessionId = 0;
    }

    /**
     * Code 106 sends each queued message raw, without a timeout or local change. Any other code
     * goes through sendChatMessage, as a resend when the code is 105. Text now takes the
     * live-session path because mStartedSessionId is set.
     */
    private void startSession(int code) {
        if (!mSendList.isEmpty()) {
            for (ChatMessage message : mSendList) {
                message.setSessionId(mStartedSessionId);

                if (code == 106) {
                    SocketManager.getInstance().send(new SendMessageBean(message, false));
                } else {
                    boolean isResend = code == 105;
                    sendChatMessage(message, isResend);
                }
            }
            mSendList.clear();
        }
    }

    private void sendMessageResp(int code, String hideMsg, int tempId, int chatId) {
        // Acts on the first listed message with the temp id: it takes the server chat id,
        // hideMessage replaces its content, and it is marked sent. Code 102 inserts it; code 103
        // updates the resent row using the previous content and timestamp. Other codes change only
        // the list.
        for (ChatMessage msgSend : mChatList) {
            if (msgSend.getTempId() == tempId) {
                msgSend.setChatId(chatId);
                String path = msgSend.getMsgContent();
                msgSend.setMsgContent(hideMsg);
                msgSend.setSendState(1);
                mChatAdapter.notifyItemChanged(mChatList.indexOf(msgSend), Payload.CHAT_SEND_STATE);

                if (code == 102) {
                    DbManager.getInstance().insertChatMsg(msgSend);
                } else if (code == 103) {
                    long oldMsgTime = msgSend.getMsgTime();
                    msgSend.setMsgTime(System.currentTimeMillis() / 1000);
                    DbManager.getInstance().updateResendMsg(msgSend, path, oldMsgTime);
                }
                break;
            }
        }
    }

    /**
     * Replaces and saves the session list, takes its last id as recent, snapshots that session
     * locally and requests its server list. An empty array changes nothing, and because the caller
     * still sets mGotSession the local fallback does not run.
     */
    private void applySessionRecord(JSONArray sessionRecord) throws JSONException {
        int length = sessionRecord.length();
        if (length > 0) {
            mSessionRecord.clear();
            for (int i = 0; i < length; i++) {
                mSessionRecord.add(sessionRecord.getInt(i));
            }
            SyChat.saveSessionRecord(this, mSessionRecord);

            int lastIndex = mSessionRecord.size();
            mRecentSessionId = mSessionRecord.get(lastIndex - 1);
            updateMsgSessionId();

            List<ChatMessage> chatMsgList = DbManager.getInstance().queryChatMsg(mRecentSessionId);
            chatMap.put(mRecentSessionId, chatMsgList);

            getMessageTask(mRecentSessionId);
        }
    }

    /**
     * With unread messages, scans from the end and reports only the newest message of type 2; if
     * none exists nothing is sent.
     */
    private void hadReadReport(int sessionId, int unreadCount) {
        if (unreadCount > 0) {
            for (int i = mChatList.size() - 1; i >= 0; i--) {
                ChatMessage replyMsg = mChatList.get(i);
                if (2 == replyMsg.getType()) {
                    int chatId = replyMsg.getChatId();
                    SocketManager.getInstance().send(new HadReadBean(sessionId, chatId));
                    break;
                }
            }
        }
    }

    /**
     * Without a snapshot every server entry counts as new. Missing asks and missing replies from
     * the two passes are inserted together, and the session is then reread from the database into
     * the list.
     */
    private void loadChatList(JSONArray messageList, int sessionId, int code) throws JSONException {
        List<ChatMessage> mergeList = new ArrayList<>();
        if (chatMap.containsKey(sessionId)) {
            List<ChatMessage> chatMsgList = chatMap.get(sessionId);
            if (chatMsgList != null && !chatMsgList.isEmpty()) {
                mergeList.addAll(chatMsgList);
            }
        }
        List<ChatMessage> allChatMsgList = new ArrayList<>(
                insertChatList(mergeList, messageList, sessionId, false));
        allChatMsgList.addAll(
                insertChatList(mergeList, messageList, sessionId, true));
        DbManager.getInstance().insertChatMsg(allChatMsgList);

        fetchLocalMessageRecord(sessionId);
    }

    // Walks the local and server lists side by side and returns the server messages not stored locally.
    private List<ChatMessage> insertChatList(List<ChatMessage> mergeList,
                                             JSONArray messageList, int sessionId,
                                             boolean reply) throws JSONException {
        List<ChatMessage> insertList = new ArrayList<>();

        // Pass false pairs local messages not of type 2 with server entries not tagged reply
        // through ask_id; pass true pairs local messages not of type 1 with entries not tagged ask
        // through reply_id.
        int type = reply ? 1 : 2;
        String msgType = reply ? "ask" : "reply";
        int index = 0, next = 0;
        // Relies on both lists ascending by id. Equal ids advance both sides, and a smaller local
        // id advances only the local side. A larger local id means the server entry is missing, so
        // it is collected. Local [3, 5] against server [3, 4, 5, 6]: 3 matches, 4 is collected, 5
        // matches, and 6 is left.
        while (index < mergeList.size() && next < messageList.length()) {
            ChatMessage msg = mergeList.get(index);
            int chatId = msg.getChatId();
            JSONObject obj = (JSONObject) messageList.get(next);
            String objTag = obj.getString("type");
            if (type != msg.getType() && !msgType.equals(objTag)) {
                String chatKey = reply ? "reply_id" : "ask_id";
                int replyId = obj.getInt(chatKey);
                if (chatId <= replyId) {
                    index++;
                    if (chatId == replyId) {
                        next++;
                    }
                } else {
                    insertList.add(new ChatMessage(sessionId, obj));
                    next++;
                }
            } else {
                // Items of the other kind are stepped over on whichever side holds them.
                if (type == msg.getType()) {
                    index++;
                }
                if (msgType.equals(objTag)) {
                    next++;
                }
            }
        }
        // Once the local side is exhausted, every remaining server entry of this kind is new; in
        // the example 6 is collected, giving [4, 6].
        for (int i = next; i < messageList.length(); i++) {
            JSONObject obj = (JSONObject) messageList.get(i);
            String objTag = obj.getString("type");
            if (!msgType.equals(objTag)) {
                insertList.add(new ChatMessage(sessionId, obj));
            }
        }
        return insertList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplyMsgEvent(NotifyEvent event) {
        // Id 1 carries a server notice, which is shown and stored with the current time in
        // seconds; id 2 ends the session. Other ids are ignored.
        String msgId = event.getMsgId();
        try {
            if ("1".equals(msgId)) {
                String msg = event.getContent();
                JSONObject obj = new JSONObject(msg);
                ChatMessage noticeMsg = new ChatMessage(mStartedSessionId, obj);
                noticeMsg.setMsgTime(System.currentTimeMillis() / 1000);
                addToChatList(noticeMsg);
                DbManager.getInstance().insertChatMsg(noticeMsg);
            } else if ("2".equals(msgId)) {
                endSession();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each picked file becomes a message appended in order and uploaded at once, and one range
        // insert covers them. With 10 items and 3 picks they take 10, 11 and 12, startPos ends at
        // 13, and 13 - 3 = 10 is notified with count 3. A null selection adds nothing.
        if (requestCode == ResultCode.OPEN_GALLERY) {
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            if (result != null) {
                int size = result.size();
                int startPos = mChatAdapter.getItemCount();
                for (LocalMedia media : result) {
                    String realPath = media.getRealPath();
                    String path = media.getPath();
                    ChatMessage sendMsg = new ChatMessage(mStartedSessionId,
                            path, realPath);
                    mChatList.add(startPos, sendMsg);
                    // send by http
                    uploadImage(sendMsg, false);
                    startPos++;
                }
                mChatAdapter.notifyItemRangeInserted(startPos - size, size);
                mRecyclerView.scrollToPosition(mChatAdapter.getItemCount() - 1);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
