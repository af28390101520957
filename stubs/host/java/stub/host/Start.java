/*
 * The start: runs the app under Robolectric from its launcher, against the stub server, and reads
 * commands from standard input, one a line (show, click <id>, click "<text>", type <id> <text>,
 * item <id> <n>, in <id> <n> <child>, long <id> <n>, key <id> enter, refresh <id>, more <id>, pick <n>,
 * link "<text>", back, wait <seconds>, restart, quit). After each command it lets
 * the app settle and prints the screen. README names the command that runs it.
 */
package stub.host;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import io.dcloud.HBuilder.jutao.activity.launch.SplashActivity;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class Start {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure f : result.getFailures()) {
			System.out.println(f.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		Phone phone = Phone.launch(SplashActivity.class);
		System.out.println("server on 127.0.0.1:" + Phone.server().port());
		System.out.print(phone.show());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			line = line.trim();
			if (line.isEmpty()) {
				continue;
			}
			System.out.println("> " + line);
			String[] words = line.split("\\s+", 3);
			try {
				switch (words[0]) {
				case "quit":
					return;
				case "show":
					break;
				case "click":
					String what = line.substring(5).trim();
					if (what.startsWith("\"")) {
						phone.clickText(what.replaceAll("^\"|\"$", ""));
					} else {
						phone.click(what);
					}
					break;
				case "type":
					phone.type(words[1], words.length > 2 ? words[2] : "");
					break;
				case "item":
					phone.item(words[1], Integer.parseInt(words[2]));
					break;
				case "in":
					String[] row = line.split("\\s+", 4);
					phone.clickIn(row[1], Integer.parseInt(row[2]), row[3], 0);
					break;
				case "long":
					phone.longItem(words[1], Integer.parseInt(words[2]));
					break;
				case "key":
					phone.key(words[1], KeyEvent.class.getField("KEYCODE_" + words[2].toUpperCase()).getInt(null));
					break;
				case "pick":
					phone.pick(Integer.parseInt(words[1]));
					break;
				case "link":
					phone.link(line.substring(4).trim().replaceAll("^\"|\"$", ""));
					break;
				case "restart":
					phone.restart(SplashActivity.class);
					break;
				case "refresh":
					phone.pull(words[1], true);
					break;
				case "more":
					phone.pull(words[1], false);
					break;
				case "back":
					phone.back();
					break;
				case "wait":
					phone.waitFor(Double.parseDouble(words[1]));
					break;
				default:
					System.out.println("unknown command: " + words[0]);
					continue;
				}
			} catch (RuntimeException | Error | ReflectiveOperationException | IOException e) {
				// the app's own crash on this command: print it and read the next one
				System.out.println("error: " + e);
				for (StackTraceElement at : e.getStackTrace()) {
					if (at.getClassName().startsWith("io.dcloud.")) {
						System.out.println("  at " + at);
						break;
					}
				}
			}
			System.out.print(phone.show());
			if (phone.closed()) {
				return;
			}
		}
	}
}
