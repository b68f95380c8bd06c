/*
 * Supplies device and app details: a random device id kept in private shared preferences, the
 * model, the OS release, the app version name and a local IPv4 address. The id is made only by
 * createId and then cached in a static field. getDeviceId fills that field from preferences on
 * first use, so it returns null until an id has been stored.
 */
package com.rallenor.club.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.rallenor.club.SyApp;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;

/**
 * 设备信息
 */
public final class DeviceInfoUtils {
    private static final String SP_NAME = "syoo_device";
    private static final String KEY_DEVICE_ID = "DeviceId";

    /**
     * Cache of the stored id; it stays null until createId runs or getDeviceId finds an id in
     * preferences.
     */
    private static String deviceId;

    private DeviceInfoUtils() {
    }

    /**
     * True until the user accepted the privacy dialog, i.e. no device id was created yet.
     */
    public static boolean needInit(Context context) {
        return getPreferences(context).getString(KEY_DEVICE_ID, null) == null;
    }

    /**
     * 创建设备号（同意隐私协议后）
     */
    public static void createId(Context context) {
        // Each call makes a new random id and replaces any stored one. The cache is set first, so
        // getDeviceId sees the new id even before apply has written the preferences.
        deviceId = UUID.randomUUID().toString();
        getPreferences(context).edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }

    public static String getDeviceId() {
        if (deviceId == null) {
            deviceId = getPreferences(SyApp.getInstance()).getString(KEY_DEVICE_ID, null);
        }
        return deviceId;
    }

    /**
     * 手机型号
     */
    public static String getDeviceType() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The first IPv4 address of this device that is not a loopback one, or "" if none.
     */
    public static String getIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // Interfaces and their addresses are scanned in the order the system lists them, and
            // the first match wins. A null enumeration, an IPv6-only setup or a SocketException
            // all end in an empty string.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
