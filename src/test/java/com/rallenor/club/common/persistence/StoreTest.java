/*
 * Checks that SyUserInfo and SyPower write through to storage. Restart.process between writing and
 * reading stands in for a new process whose statics are empty. After clear() only the default
 * instances come back. The second test checks the account kept by a login through the UI.
 */
package com.rallenor.club.common.persistence;

import com.rallenor.club.ClubTest;
import com.rallenor.club.common.Restart;
import com.rallenor.club.common.persistence.entity.NotifyMode;
import com.rallenor.club.common.persistence.entity.PlayMode;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.tpf.game.client.msg.proto.Address;
import io.tpf.game.client.msg.proto.BasePowerPB;
import io.tpf.game.client.msg.proto.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StoreTest extends ClubTest {
    @Test
    public void profileAndPowerAreReadBackByANewProcess() {
        // Restarting first means the test begins without static state left by earlier tests.
        Restart.process();
        SyUserInfo.init(UserInfo.newBuilder().setUserId("u7").setNickName("甲")
                .setBasePowerPB(BasePowerPB.newBuilder().setOpenEyehelp(2).setAutoPlayVideo(3)).build());
        // An update carrying only the sign keeps the user id and nickname from init, as the
        // asserts show.
        SyUserInfo.update(UserInfo.newBuilder().setSign("签名").build());
        SyUserInfo.updateAddress(List.of(Address.newBuilder().setCity("北京").build()));
        // The second address list replaces the first: one address, 上海.
        SyUserInfo.updateAddress(List.of(Address.newBuilder().setCity("上海").build()));
        // Only notifyMe changes here. openEyehelp 2 and autoPlayVideo 3 from init are kept and
        // read back as eye care on and PlayMode.MOBILE; notifyMe 3 reads back as
        // NotifyMode.ALL_NOT.
        SyPower.update(BasePowerPB.newBuilder().setNotifyMe(3).build());

        Restart.process();
        UserInfo user = SyUserInfo.load();
        assertEquals("u7", user.getUserId());
        assertEquals("甲", user.getNickName());
        assertEquals("签名", user.getSign());
        assertEquals(1, user.getAddressesCount());
        assertEquals("上海", user.getAddresses(0).getCity());
        // The restart reset SyPower's statics, so load runs before the getters.
        SyPower.load();
        assertTrue(SyPower.isOpenEyeCare());
        assertEquals(PlayMode.MOBILE, SyPower.getVideoAuto());
        assertEquals(NotifyMode.ALL_NOT, SyPower.getAtMe());

        SyUserInfo.clear();
        SyPower.clear();
        Restart.process();
        // After clear and a restart, load gives the protobuf default instances, not null.
        assertEquals(UserInfo.getDefaultInstance(), SyUserInfo.load());
        assertEquals(BasePowerPB.getDefaultInstance(), SyPower.load());
    }

    @Test
    public void accountOfALoginIsReadBackByANewProcess() {
        loginByCode("13902000001");
        String userId = SyAccount.getUserId();
        assertNotNull(userId);

        Restart.app(app);
        // The restart leaves no live login, yet getUserId with a context still reads the stored
        // id.
        assertFalse(SyAccount.hasLogin());
        assertEquals(userId, SyAccount.getUserId(RuntimeEnvironment.getApplication()));
        // The account fields are read only after load, because Restart cleared SyAccount's
        // statics.
        SyAccount.load();
        assertEquals("13902000001", SyAccount.getAccount());
        assertNotNull(SyAccount.getTokenL());
        assertNotNull(SyAccount.getLoginId());
        // The stored token is the one the test server's gate recorded for this user.
        assertEquals(server().gate.tokens.get(userId), SyAccount.getToken());
        assertEquals(userId, SyUserInfo.load().getUserId());
        assertEquals("玩家0001", SyUserInfo.load().getNickName());
    }
}
