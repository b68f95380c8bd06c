/*
 * Checks the signature header of a proxied post. The test builds the call for sendTopicComment,
 * writes its body into a buffer to get the exact bytes that go out, checks the JSON envelope
 * fields, then recomputes the signature over those bytes and compares it with the X-Tpf-Signature
 * header.
 */
package com.rallenor.club.app.common.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.ClubTest;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import okhttp3.Request;
import okio.Buffer;

import static org.junit.Assert.assertEquals;

public class SignatureTest extends ClubTest {
    /** protocol.md 0.1: MD5hex(appId \n msgId \n Base64(MD5(body bytes)) \n appKey), over the bytes that go out */
    @Test
    public void signatureCoversTheBodySent() throws Exception {
        String msgContent = "{\"topicId\":\"t1\",\"contentStr\":\"<p>你好</p>\"}";
        Request request = SyooModel.proxyPostCall("sendTopicComment", msgContent).request();
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        byte[] body = buffer.readByteArray();

        JSONObject post = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        assertEquals("sendTopicComment", post.getString("msgId"));
        assertEquals(msgContent, post.getString("msgContent"));
        assertEquals("syclub-app-service", post.getString("srcService"));

        // The body digest is Base64 of the raw 16 MD5 bytes, not hex, and that text is what gets
        // joined into the signed string.
        String digest = Base64.getEncoder().encodeToString(md5(body));
        // Signum 1 reads the digest bytes as unsigned, and %032x pads with leading zeros, so a
        // digest starting with a zero byte still yields 32 hex digits.
        String expected = String.format("%032x", new BigInteger(1,
                md5(("YOUR_APP_ID\nsendTopicComment\n" + digest + "\nYOUR_APP_KEY").getBytes(StandardCharsets.UTF_8))));
        assertEquals("YOUR_APP_ID", request.header("X-Tpf-App-Id"));
        // the hex case is not fixed by the formula
        assertEquals(expected, request.header("X-Tpf-Signature").toLowerCase());
    }

    private static byte[] md5(byte[] data) throws Exception {
        return MessageDigest.getInstance("MD5").digest(data);
    }
}
