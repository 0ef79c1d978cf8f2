// Stand-in for the app's backend (test and start runs only): the phone checks of the XMPP server
// (jabber:iq:registercheck:*). Phone numbers, verify codes and new passwords come DES-encrypted
// (DES/CBC/PKCS5, iv = key, Base64; key from talrera.des.key as the app reads it). A verify code
// is made up per phone and printed, since no text message is sent; phones bound to accounts are
// kept in memory.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class RegisterCheck {
	static final String NS = "jabber:iq:registercheck:";
	private static final int WRONG_PHONE = 510;
	private static final int WRONG_CODE = 509;

	private final Properties accounts;
	private final Map<String, String> codes = new ConcurrentHashMap<>();
	/** Phone number to account name. */
	private final Map<String, String> phones = new ConcurrentHashMap<>();
	private final SecureRandom random = new SecureRandom();

	RegisterCheck(Properties accounts) {
		this.accounts = accounts;
	}

	/** The verify code last made for a phone, or null. */
	String verifyCode(String phone) {
		return codes.get(phone);
	}

	/** The account a phone is bound to, or null. */
	String accountOf(String phone) {
		return phone == null ? null : phones.get(phone);
	}

	/** Binds a phone to an account when the code made for it is given. */
	boolean bind(String phone, String code, String account) {
		if (phone == null || code == null || !code.equals(codes.get(phone))) {
			return false;
		}
		codes.remove(phone);
		phones.put(phone, account);
		return true;
	}

	/**
	 * The answer to a registercheck IQ from the given user (null before login): the payload
	 * element for a result, or an Integer error code.
	 */
	Object answer(String ns, Xml.Element q, String user) {
		String head = "<" + q.name + " xmlns='" + Xml.escape(ns) + "'>";
		String tail = "</" + q.name + ">";
		String phone = decrypt(q.childText("phone"));
		String code = decrypt(q.childText("verifycode"));
		switch (ns.substring(NS.length())) {
		case "phone":
			if (phone == null) {
				return WRONG_PHONE;
			}
			return head + "<exist>" + (phones.containsKey(phone) ? "yes" : "no") + "</exist>" + tail;
		case "createverifycode":
		case "createpasswdverifycode":
			if (phone == null || (ns.endsWith("passwdverifycode") && !phones.containsKey(phone))) {
				return WRONG_PHONE;
			}
			String made = String.valueOf(100000 + random.nextInt(900000));
			codes.put(phone, made);
			System.out.println("backend: verify code for " + phone + ": " + made);
			return head + "<created/>" + tail;
		case "checkverifycode":
			if (phone == null) {
				return WRONG_PHONE;
			}
			return code != null && code.equals(codes.get(phone)) ? head + tail : (Object) WRONG_CODE;
		case "phoneresetpasswd":
			String account = phone == null ? null : phones.get(phone);
			String password = decrypt(q.childText("newpasswd"));
			if (account == null || password == null) {
				return WRONG_PHONE;
			}
			if (code == null || !code.equals(codes.get(phone))) {
				return WRONG_CODE;
			}
			codes.remove(phone);
			synchronized (accounts) {
				accounts.setProperty(account, password);
			}
			return head + tail;
		case "bindphone":
			if (user == null || phone == null) {
				return WRONG_PHONE;
			}
			return bind(phone, code, user) ? head + "<phone>" + Xml.escape(phone) + "</phone>" + tail
					: (Object) WRONG_CODE;
		default:
			return head + tail;
		}
	}

	/** The plain text of an encrypted field, or null when missing or unreadable. */
	static String decrypt(String text) {
		if (text == null || text.trim().isEmpty()) {
			return null;
		}
		try {
			byte[] key = System.getProperty("talrera.des.key", "TlrDes08").getBytes(StandardCharsets.UTF_8);
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DES"), new IvParameterSpec(key));
			return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text.trim())), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}
}
