package com.rallenor.club.common.push;

import cn.jpush.android.service.JCommonService;

/**
 * @description: Push
 */
public class PushService extends JCommonService {
}
