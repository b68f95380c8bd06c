/*
 * Computes MD5 digests of strings, byte arrays and files and renders them as hex text through
 * ConvertUtils.bytes2HexString. Text and byte arrays go through hashTemplate in one pass. Files
 * are streamed through a DigestInputStream, so they never need to fit in memory. Failures and
 * empty input come back as null bytes rather than as exceptions.
 */
package com.rallenor.club.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密相关工具类
 */
public final class EncryptUtils {

    /**
     * MD5
     *
     * @param data 数据
     * @return 密文
     */
    public static String encryptMD5ToString(final String data) {
        // Null or empty text short-circuits to an empty string and is never hashed.
        if (data == null || data.length() == 0) {
            return "";
        }
        // getBytes() uses the platform default charset, so the same text can hash differently
        // where that charset differs.
        return encryptMD5ToString(data.getBytes());
    }

    /**
     * MD5
     *
     * @param data 数据
     * @return 十六进制密文
     */
    public static String encryptMD5ToString(final byte[] data) {
        return ConvertUtils.bytes2HexString(encryptMD5(data));
    }

    /**
     * MD5
     *
     * @param filePath 文件路径
     * @return 密文
     */
    public static String encryptMD5File2String(final String filePath) {
        // A null or empty path becomes a null File, which encryptMD5File turns into a null digest.
        File file = TextUtils.isEmpty(filePath) ? null : new File(filePath);
        return encryptMD5File2String(file);
    }

    /**
     * MD5
     *
     * @param file 文件
     * @return 十六进制密文
     */
    public static String encryptMD5File2String(final File file) {
        return ConvertUtils.bytes2HexString(encryptMD5File(file));
    }

    /**
     * MD5
     *
     * @param file 待加密文件
     * @return 密文，失败返回 null
     */
    public static byte[] encryptMD5File(final File file) {
        if (file == null) {
            return null;
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            MessageDigest md = MessageDigest.getInstance("MD5");
            DigestInputStream dis = new DigestInputStream(fis, md);

            // The loop discards the bytes it reads, because reading through the DigestInputStream
            // is what feeds each byte into md. read returns -1 at end of file, which ends the
            // loop, and the 256 KiB buffer bounds memory use.
            byte[] buffer = new byte[256 * 1024];
            while (dis.read(buffer) > 0) {
            }
            md = dis.getMessageDigest();
            return md.digest();

        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs whether the digest succeeded or failed, and closes only the underlying file
            // stream.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * MD5
     *
     * @param data 数据
     * @return 密文
     */
    public static byte[] encryptMD5(final byte[] data) {
        return hashTemplate(data, "MD5");
    }

    /**
     * hash加密模板
     *
     * @param data      数据
     * @param algorithm 加密算法
     * @return 密文
     */
    static byte[] hashTemplate(final byte[] data, final String algorithm) {
        // Null or zero-length data yields null, so an empty array is never digested here.
        if (data == null || data.length <= 0) return null;
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(data);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
