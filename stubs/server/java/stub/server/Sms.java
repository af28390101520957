// Part of the stand-in for the app's backend "tv-web-mobile" (stubs/server): the SMS gateway. A
// code "sent" to a phone is printed as "SMS to <phone>: <code>" and kept until it is checked.
package stub.server;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class Sms {

	private final Map<String, String> codes = new HashMap<>();
	private final Random random = new Random();

	/** Sends a new 6-digit code to phone (the last one sent is the one that counts). */
	public synchronized String send(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		System.out.println("SMS to " + phone + ": " + code);
		return code;
	}

	/** True when code is the last one sent to phone; a right code is used up. */
	public synchronized boolean check(String phone, String code) {
		String sent = codes.get(phone);
		if (sent != null && sent.equals(code)) {
			codes.remove(phone);
			return true;
		}
		return false;
	}

	/** The code waiting for phone, or null (for tests that read the "SMS"). */
	public synchronized String lastCode(String phone) {
		return codes.get(phone);
	}
}
