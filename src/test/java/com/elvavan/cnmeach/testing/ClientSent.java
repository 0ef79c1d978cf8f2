package com.elvavan.cnmeach.testing;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import net.calnovan.Jxa;

/**
 * What the app's signed-in XMPP client ({@link Jxa}) writes to the server from the moment of
 * {@link #tap()} on, copied as it goes out: the stand-in keeps what an IQ set sends
 * (XmppUser.lastSet), not what an IQ get asks for.
 */
public final class ClientSent extends FilterOutputStream {

	private final ByteArrayOutputStream copy = new ByteArrayOutputStream();

	private ClientSent(OutputStream out) {
		super(out);
	}

	/** Copies what the signed-in client sends from now on (until it connects again). */
	public static ClientSent tap() {
		try {
			Field active = Jxa.class.getDeclaredField("active");
			Field out = Jxa.class.getDeclaredField("out");
			active.setAccessible(true);
			out.setAccessible(true);
			Object client = active.get(null);
			ClientSent sent = new ClientSent((OutputStream) out.get(client));
			out.set(client, sent);
			return sent;
		} catch (ReflectiveOperationException | NullPointerException e) {
			throw new IllegalStateException("no signed-in client", e);
		}
	}

	@Override
	public synchronized void write(byte[] b, int off, int len) throws IOException {
		copy.write(b, off, len);
		out.write(b, off, len);
	}

	/** All sent since the tap. */
	public synchronized String text() {
		return new String(copy.toByteArray(), StandardCharsets.UTF_8);
	}
}
