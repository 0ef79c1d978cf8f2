/*
 * Reads a chat-face list reply. An item with a fileid becomes a ChatFace in the list sent to the
 * callback. An item that has only fileid1 becomes an EmojiPackInfo registered in EmotionManager's
 * packages map. Pack paths are built under external storage's faces folder and must resolve inside
 * it. At document end the callback gets the list first. Then EmotionManager parses its config and
 * emotion files and is posted on the default EventBus.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import android.os.Environment;
import android.text.TextUtils;

import com.elvavan.cnmeach.module.chat.EmotionManager;
import com.elvavan.cnmeach.module.chat.EmojiPackInfo;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import net.dalrira.ChatFace;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/**
 * 聊天表情列表
 */
public class DatingChatFaceListParser extends BaseIQParser implements
        IqTagListener {

    private final String parserName = "DatingChatFaceListParse";
    private final String itemTag = "item";
    private ArrayList<ChatFace> chatFaces;
    private ChatFace chatFace;

    public DatingChatFaceListParser() {

    }

    @Override
    public void parseIQPackage(IqPacketHolder iqPacketHolder, String content,
                               JxaEventListener listener) throws Exception {
        super.parseIQPackage(iqPacketHolder, content, listener);
        iqType = iqPacketHolder.getType();
        callback = listener;
        // A new list per parse, so the callback receives only this packet's faces.
        chatFaces = new ArrayList<ChatFace>();
        startParse(iqPacketHolder, content, this);
    }

    @Override
    public void processErrorStartTag(String tag) {
    }

    @Override
    public void processSetStartTag(String tag) {

    }

    @Override
    public void processGetStartTag(String tag) {

    }

    @Override
    public void processResultStartTag(String tag) {

        if (itemTag.equals(tag)) {
            chatFace = new ChatFace();
            String textbasefileid = readAttribute("fileid");
            String thumbnailFileId = readAttribute("fileid1");
            // fileid is checked first: an item with both fileid and fileid1 is treated as a face,
            // never as a pack. An item with neither is ignored.
            if (!TextUtils.isEmpty(textbasefileid)) {
                chatFace.setFileid(readAttribute("fileid"));
                chatFace.setName(readAttribute("name"));
                chatFaces.add(chatFace);
            } else if (!TextUtils.isEmpty(thumbnailFileId)) {
                // Pack entries never go into chatFaces; they go only into EmotionManager's
                // packages map.
                EmojiPackInfo packinfo = new EmojiPackInfo();

                // fileid1 becomes the thumbnail, name the path, fileid2 the url and desc the
                // summary.
                packinfo.setThumbnail(readAttribute("fileid1"));
                packinfo.setPath(readAttribute("name"));

                packinfo.setUrl(readAttribute("fileid2"));
                packinfo.setSummary(readAttribute("desc"));
                // Subtitle is packet_id up to ".zip", e.g. "abc.zip" gives "abc". Packs whose
                // packet_id is missing or lacks ".zip" are skipped.
                String packetId = readAttribute("packet_id");
                if (packetId == null || packetId.indexOf(".zip") < 0) {
                    return;
                }
                packinfo.setSubtitle(packetId.substring(0, packetId.indexOf(".zip")));

                // Title is the pack's xml file, e.g. subtitle "abc" gives "<external
                // storage>/faces/abc/abc.xml".
                packinfo.setTitle(Environment.getExternalStorageDirectory()
                        .getAbsolutePath()
                        + "/faces/"
                        + packinfo.getSubtitle() + "/" + packinfo.getSubtitle() + ".xml");
                File facesDir = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/faces/");
                // The subtitle folder and the title file must both resolve inside the faces
                // folder; otherwise the item is dropped without registering anything.
                if (!isInsideFolder(facesDir, new File(facesDir, packinfo.getSubtitle()))
                        || !isInsideFolder(facesDir, new File(packinfo.getTitle()))) {
                    return;
                }
                // 只登记尚未存在的表情包
                if (EmotionManager.getInstance(null).packages.get(packinfo.getSubtitle()) == null) {
                    EmotionManager.getInstance(null).packages.put(packinfo.getSubtitle(), packinfo);
                }
            }

        }
    }

    /**
     * Returns whether target's canonical path lies strictly below base's. Canonicalising resolves
     * ".." and symbolic links before the prefix test.
     */
    private static boolean isInsideFolder(File base, File target) {
        try {
            // The trailing separator is needed so that "/x/faces2/a" does not count as inside
            // "/x/faces", and so that base itself does not count as inside.
            String basePath = base.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            // A path that cannot be canonicalised is treated as outside.
            return false;
        }
    }

    @Override
    public void processEndTag(String tag) {

    }

    @Override
    public void processStartDocument() {
    }

    @Override
    public void processEndDocument() {
        // The callback runs before EmotionManager re-reads its files, and the EventBus post comes
        // after both parse calls, so subscribers see the manager after the parses.
        notifyResult();

        EmotionManager.getInstance(null).parseConfigFile(null);
        EmotionManager.getInstance(null).parseEmotionFile(null);

        EventBus.getDefault().post(EmotionManager.getInstance(null));

    }

    @Override
    protected void notifyResult() {
        super.notifyResult();
        if (callback != null) {
            callback.onJxaDatingChatFaceList(chatFaces);
        }
    }
}
