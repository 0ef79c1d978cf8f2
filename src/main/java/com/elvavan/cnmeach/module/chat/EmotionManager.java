package com.elvavan.cnmeach.module.chat;

import android.content.Context;
import android.os.Environment;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The downloadable GIF face packs of the chat face panel. DatingChatFaceListParser fills
 * packages (keyed by pack subtitle, the zip name) from the server's list; a pack's faces become
 * known once its zip was unzipped under /faces/&lt;subtitle&gt;/ and parseEmotionFile read its
 * &lt;subtitle&gt;.xml. Pack positions follow the order the server listed them in.
 */
public class EmotionManager {
	private static EmotionManager instance;

	/** Packs by subtitle, in server order. */
	public final Map<String, EmojiPackInfo> packages = new LinkedHashMap<String, EmojiPackInfo>();

	private EmotionManager() {
	}

	/** The context is not kept; null is fine. */
	public static EmotionManager getInstance(Context context) {
		if (instance == null) {
			synchronized (EmotionManager.class) {
				if (instance == null) {
					instance = new EmotionManager();
				}
			}
		}
		return instance;
	}

	public synchronized int getEmtionCount() {
		return packages.size();
	}

	/** The pack at that position of the face panel's category bar, or null. */
	public synchronized EmojiPackInfo getEmotionPackageByPosition(int position) {
		if (position < 0 || position >= packages.size()) {
			return null;
		}
		int i = 0;
		for (EmojiPackInfo info : packages.values()) {
			if (i++ == position) {
				return info;
			}
		}
		return null;
	}

	static String facesDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/faces";
	}

	/**
	 * Reads each unzipped pack's own description: the root element's "id"/"ident" attribute
	 * becomes the pack ident (falls back to the subtitle), and "icon" names its bar icon file.
	 */
	public synchronized void parseConfigFile(Context context) {
		for (EmojiPackInfo info : packages.values()) {
			if (info.getIdent() == null) {
				info.setIdent(info.getSubtitle());
			}
			File xml = info.getTitle() == null ? null : new File(info.getTitle());
			if (xml == null || !xml.exists()) {
				continue;
			}
			InputStream in = null;
			try {
				in = new FileInputStream(xml);
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, "UTF-8");
				int type = parser.getEventType();
				while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
					type = parser.next();
				}
				if (type == XmlPullParser.START_TAG) {
					String ident = attr(parser, "ident", "id");
					if (ident != null) {
						info.setIdent(ident);
					}
					String icon = attr(parser, "icon", "cover");
					if (icon != null) {
						info.setIcon(new File(xml.getParentFile(), icon).getAbsolutePath());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				close(in);
			}
		}
	}

	/**
	 * Reads the faces of every unzipped pack: each element with a "name" (or "file") attribute is
	 * one face; its "cover" (or the file itself) is the picture shown in the grid, "key" its text.
	 */
	public synchronized void parseEmotionFile(Context context) {
		for (EmojiPackInfo info : packages.values()) {
			File xml = info.getTitle() == null ? null : new File(info.getTitle());
			if (xml == null || !xml.exists()) {
				continue;
			}
			List<ChatEmoji> emojis = new ArrayList<ChatEmoji>();
			InputStream in = null;
			try {
				in = new FileInputStream(xml);
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, "UTF-8");
				int id = 0;
				for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
					if (type != XmlPullParser.START_TAG || parser.getDepth() < 2) {
						continue;
					}
					String name = attr(parser, "name", "file");
					if (name == null) {
						continue;
					}
					ChatEmoji emoji = new ChatEmoji();
					emoji.setId(id++);
					emoji.setName(name);
					String key = attr(parser, "key", "faceName");
					emoji.setFaceName(key != null ? key : name);
					emoji.setCharacter(key != null ? key : name);
					String cover = attr(parser, "cover", "thumb");
					emoji.setCover(new File(xml.getParentFile(), cover != null ? cover : name).getAbsolutePath());
					emojis.add(emoji);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				close(in);
			}
			info.setEmojis(emojis);
		}
	}

	private static String attr(XmlPullParser parser, String name, String fallbackName) {
		String value = parser.getAttributeValue(null, name);
		if (value == null) {
			value = parser.getAttributeValue(null, fallbackName);
		}
		return value == null || value.length() == 0 ? null : value;
	}

	private static void close(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (Exception e) {
			}
		}
	}
}
