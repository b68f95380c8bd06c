/*
 * Drives the app as a scripted or interactive session. It opens the splash screen, then takes one
 * command per line and maps the first word to a driver action or to a call on the shared server.
 * After each command it lets the app run briefly, reports any new toast and prints the top of the
 * screen. Lines come from the joined system property or, when that is empty or "-", from standard
 * input on a background thread. Either source ends with a queued "quit", which returns from run.
 */
package com.rallenor.club;

import android.content.Intent;

import clubserver.ChatApi;
import clubserver.ClubServer;

import com.rallenor.club.common.persistence.SyAccount;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The app under Robolectric for the start command (AppLauncher): runs the commands from the system property
 * app.commands (";"-separated), else from standard input. Its name does not end in Test, so surefire skips it.
 */
@RunWith(ClubTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppSession {
    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver().startSplash();
        System.out.println(app.top());
        String commands = System.getProperty("app.commands", "");
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        // AppLauncher joins no arguments into "", so a launch with no arguments takes the
        // standard-input branch.
        if (commands.isEmpty() || commands.equals("-")) {
            // read on another thread: the main looper keeps running while the person types, as a device's would
            Thread reader = new Thread(() -> {
                new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add);
                // Queued when standard input ends, so closing the input ends the session the same
                // way a typed quit does.
                lines.add("quit");
            });
            // The reader may stay blocked on standard input after run returns, and as a daemon it
            // does not keep the JVM alive.
            reader.setDaemon(true);
            reader.start();
        } else {
            lines.addAll(Arrays.asList(commands.split(";")));
            lines.add("quit");
        }
        ClubServer server = ClubServer.shared();
        android.widget.Toast toast = null;
        while (true) {
            // poll does not block, so an empty queue falls through to a short driver wait that
            // keeps the app's looper moving instead of freezing it.
            String line = lines.poll();
            if (line == null) {
                app.wait(50);
                continue;
            }
            // At most three parts: the command, its first argument and the untouched remainder.
            // For example "type edit_login_phone 139 01" gives [type, edit_login_phone, "139 01"],
            // and rest becomes "edit_login_phone 139 01".
            String[] w = line.trim().split("\\s+", 3);
            String rest = String.join(" ", Arrays.copyOfRange(w, 1, w.length));
            // Read again for each command because a login or logout during the session changes the
            // stored user.
            String userId = SyAccount.getUserId(RuntimeEnvironment.getApplication());
            try {
                switch (w[0]) {
                    case "dump": System.out.print(app.dump()); break;
                    case "click": app.click(rest); break;
                    case "type": app.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "item":
                        // Split without a limit, so "item rv_tool 4 a b" gives list rv_tool,
                        // position 4 and the further path ["a", "b"].
                        String[] path = line.trim().split("\\s+");
                        app.item(path[1], Integer.parseInt(path[2]), Arrays.copyOfRange(path, 3, path.length));
                        break;
                    case "enter": app.enter(w[1]); break;
                    case "more": app.loadMore(); break;
                    case "refresh": ((RefreshLayout) app.inPage("refresh_layout")).autoRefresh(); break;
                    case "pick": app.pick(w[1]); break;
                    case "agent": ((ChatApi) server.gate.chat).agentReply(userId, 2, rest); break;
                    case "endchat": ((ChatApi) server.gate.chat).endSession(userId); break;
                    case "push": server.gate.push(userId, w[1], w.length > 2 ? w[2] : ""); break;
                    case "back": app.back(); break;
                    case "wait": app.wait(Integer.parseInt(w[1])); break;
                    case "shot": app.shot(w[1]); break;
                    case "start": app.start(intent(rest)); break;
                    case "quit": return;
                    // A blank line trims to "" and splits to [""], so it skips the wait and the
                    // status print.
                    case "": continue;
                    default: System.out.println("unknown command " + w[0]);
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            app.wait(300);
            // Compared by reference, so only a toast object different from the last one seen is
            // printed, even when its text repeats.
            if (toast != org.robolectric.shadows.ShadowToast.getLatestToast()) {
                toast = org.robolectric.shadows.ShadowToast.getLatestToast();
                System.out.println("toast: " + app.toast());
            }
            System.out.println(app.top());
        }
    }

    /**
     * Builds an Intent from "Name key=value ...". A value like "-3" becomes an int extra, "true"
     * or "false" a boolean extra, and anything else a string extra. A word without "=" makes kv[1]
     * throw, and the command loop reports it.
     */
    private static Intent intent(String args) throws ClassNotFoundException {
        String[] w = args.split("\\s+");
        // A name containing a dot is taken as fully qualified, and any other name is resolved
        // against the manifest.
        String name = w[0].contains(".") ? w[0] : find(w[0]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        for (int i = 1; i < w.length; i++) {
            String[] kv = w[i].split("=", 2);
            // Only optional minus and digits count as an int, and digits too large for an int make
            // parseInt throw.
            if (kv[1].matches("-?\\d+")) intent.putExtra(kv[0], Integer.parseInt(kv[1]));
            else if (kv[1].equals("true") || kv[1].equals("false")) intent.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
            else intent.putExtra(kv[0], kv[1]);
        }
        return intent;
    }

    /** a simple class name looked up among the manifest's activities */
    private static String find(String simpleName) {
        try {
            android.content.pm.PackageInfo pi = RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo("com.rallenor.club", android.content.pm.PackageManager.GET_ACTIVITIES);
            for (android.content.pm.ActivityInfo info : pi.activities) {
                // The "." prefix makes the match whole-name, so "MainActivity" does not match a
                // class such as "XMainActivity". The first match in manifest order wins.
                if (info.name.endsWith("." + simpleName)) return info.name;
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException ignored) {
        }
        // When nothing matches, or the package lookup fails, the name goes back unchanged and
        // Class.forName gets it as given.
        return simpleName;
    }
}
