package com.rallenor.club;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Iterator;

/**
 * The app under Robolectric for the start command (AppLauncher): runs the commands from the system property
 * app.commands (";"-separated), else from standard input. Its name does not end in Test, so surefire skips it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppSession {
    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver().startSplash();
        System.out.println(app.top());
        String commands = System.getProperty("app.commands", "");
        Iterator<String> lines = commands.isEmpty() || commands.equals("-")
                ? new BufferedReader(new InputStreamReader(System.in)).lines().iterator()
                : Arrays.asList(commands.split(";")).iterator();
        while (lines.hasNext()) {
            String[] w = lines.next().trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "dump": System.out.print(app.dump()); break;
                    case "click": app.click(String.join(" ", Arrays.copyOfRange(w, 1, w.length))); break;
                    case "type": app.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "item": app.item(w[1], Integer.parseInt(w[2])); break;
                    case "back": app.back(); break;
                    case "wait": app.wait(Integer.parseInt(w[1])); break;
                    case "shot": app.shot(w[1]); break;
                    case "start": app.start(intent(String.join(" ", Arrays.copyOfRange(w, 1, w.length)))); break;
                    case "quit": return;
                    case "": continue;
                    default: System.out.println("unknown command " + w[0]);
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            app.wait(300);
            System.out.println(app.top());
        }
    }

    private static Intent intent(String args) throws ClassNotFoundException {
        String[] w = args.split("\\s+");
        String name = w[0].contains(".") ? w[0] : find(w[0]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        for (int i = 1; i < w.length; i++) {
            String[] kv = w[i].split("=", 2);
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
                if (info.name.endsWith("." + simpleName)) return info.name;
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException ignored) {
        }
        return simpleName;
    }
}
