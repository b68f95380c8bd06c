/*
 * Runs the OkSocket client with the app's reader protocol against a plain ServerSocket acting as
 * the gate, checking raw bytes both ways. Outgoing, an AutoReplyBean is sent and its 16-byte
 * header and nested protobuf body are parsed by hand. Incoming, a reply frame split over two
 * writes and a heartbeat frame are written, and the reader must deliver exactly two frames. The
 * header layout follows frame(): a 4-byte body length, a byte fixed at 1, the pack type byte, an
 * 8-byte time and a 2-byte sequence.
 */
package com.rallenor.club.common.socket;

import com.google.protobuf.ByteString;
import com.rallenor.club.ClubTest;
import com.rallenor.club.common.socket.bean.msg.AutoReplyBean;
import com.rallenor.club.common.socket.data.ProtocolHeader;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.core.protocol.IReaderProtocol;
import com.xuhao.didi.socket.client.sdk.OkSocket;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.tpf.game.client.msg.proto.Msg;
import io.tpf.game.client.msg.proto.RouterMsgReq;
import io.tpf.gate.driver.service.msg.proto.MsgReq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FramingTest extends ClubTest {
    @Test
    public void aBeanGoesOutAsHeaderAndBodyAndRepliesAreReadFrameByFrame() throws Exception {
        // Port 0 picks a free port, and the backlog of 1 is on the loopback address only.
        try (ServerSocket gate = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            IConnectionManager manager = OkSocket.open("127.0.0.1", gate.getLocalPort());
            // The app's private reader protocol is taken by reflection so the test splits frames
            // exactly as SocketManager does.
            IReaderProtocol appReader = ReflectionHelpers.getStaticField(SocketManager.class, "READER_PROTOCOL");
            // The options are rebuilt from the manager's current ones, with only the reader
            // protocol changed.
            manager.option(new OkSocketOptions.Builder(manager.getOption()).setReaderProtocol(appReader).build());
            // The list is thread-safe because the receiver may add frames from another thread
            // while the test polls its size.
            List<OriginalData> read = new CopyOnWriteArrayList<>();
            manager.registerReceiver(new SocketActionAdapter() {
                @Override
                public void onSocketReadResponse(ConnectionInfo info, String action, OriginalData data) {
                    read.add(data);
                }
            });
            manager.connect();
            // accept blocks until the connect above reaches the server socket.
            Socket peer = gate.accept();
            assertTrue(app.waitFor(manager::isConnect, 3000));

            manager.send(new AutoReplyBean());
            DataInputStream in = new DataInputStream(peer.getInputStream());
            byte[] head = new byte[16];
            in.readFully(head);
            ByteBuffer h = ByteBuffer.wrap(head);
            assertEquals(1, h.get(4));
            assertEquals(0, h.get(5));
            assertTrue(Math.abs(System.currentTimeMillis() - h.getLong(6)) < 10_000);
            assertEquals(5, h.getShort(14));
            // The int at offset 0 is the body length; the checks above read offset 4 as 1, offset
            // 5 as pack type 0, a time within 10 s at offset 6, and sequence 5 at offset 14.
            byte[] body = new byte[h.getInt(0)];
            in.readFully(body);
            // The body nests three messages: Msg holds a RouterMsgReq, which holds a MsgReq whose
            // type 6 comes from AutoReplyBean.
            RouterMsgReq router = RouterMsgReq.parseFrom(Msg.parseFrom(body).getMsgContent());
            assertEquals("syclub-user-service:33000", router.getServiceName());
            assertEquals("sendMsg", router.getMsgId());
            assertEquals("6", MsgReq.parseFrom(router.getMsgContent()).getMsgType());

            // a reply split over two writes, then a heartbeat right behind it
            byte[] reply = Msg.newBuilder().setMsgId("RESP_OK").setMsgContent(ByteString.copyFromUtf8("回复")).build().toByteArray();
            byte[] first = frame(0, 5, reply);
            OutputStream out = peer.getOutputStream();
            // Only 10 bytes go out first, fewer than the 16-byte header, so the reader must wait;
            // the 100 ms sleep gives it time to try reading the partial frame.
            out.write(first, 0, 10);
            out.flush();
            Thread.sleep(100);
            out.write(first, 10, first.length - 10);
            // The heartbeat frame (pack type 1, sequence 1, empty body) is flushed together with
            // the rest of the reply, so the reader must split the two frames itself.
            out.write(frame(1, 1, new byte[0]));
            out.flush();
            assertTrue(app.waitFor(() -> read.size() == 2, 3000));

            ProtocolHeader one = new ProtocolHeader(read.get(0).getHeadBytes());
            assertEquals(5, one.getClientSeq());
            assertEquals(0, one.getPackType());
            assertArrayEquals(reply, read.get(0).getBodyBytes());
            ProtocolHeader two = new ProtocolHeader(read.get(1).getHeadBytes());
            // The header built with pack type 1 is recognised as a heartbeat.
            assertTrue(two.isPulsePkg());
            assertEquals(1, two.getClientSeq());
            assertEquals(0, read.get(1).getBodyBytes().length);
            // The client disconnects before the peer socket closes.
            manager.disconnect();
            peer.close();
        }
    }

    private static byte[] frame(int packType, int seq, byte[] body) {
        // ByteBuffer writes big-endian by default; an empty body gives a 16-byte frame whose
        // length field is 0.
        return ByteBuffer.allocate(16 + body.length).putInt(body.length).put((byte) 1).put((byte) packType)
                .putLong(System.currentTimeMillis()).putShort((short) seq).put(body).array();
    }
}
