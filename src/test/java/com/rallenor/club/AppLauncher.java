package com.rallenor.club;

import clubserver.ClubServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;

/**
 * The start command: starts the club server stand-in, then the app under Robolectric from SplashActivity (AppSession).
 * Commands come from the arguments (";"-separated) or, with none, from standard input.
 */
public class AppLauncher {
    public static void main(String[] args) throws Exception {
        ClubServer server = ClubServer.shared();
        System.setProperty("app.commands", String.join(";", args));
        Result result = new JUnitCore().run(Request.method(AppSession.class, "run"));
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
