package com.rallenor.club;

import clubserver.ClubServer;

import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;

/** Base of the app's tests: the server stand-in on loopback, and a driver that uses the app as a person would. */
@RunWith(ClubTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class ClubTest {
    protected final AppDriver app = new AppDriver();

    protected static ClubServer server() {
        try {
            return ClubServer.shared();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
