/*
 * Reads the dating scene list: each item element becomes a BaseScene with its ids, name, music
 * file and price fields. The scenes go into a list that parseIQPackage recreates on every parse.
 * At document end the callback's onJxaGetDatingScenceBackgroud receives the list, which is empty
 * when no items arrived.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import java.util.ArrayList;

import net.dalrira.BaseScene;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/**
 * 约会场景列表
 */
public class DatingSceneBackgroundParser extends BaseIQParser implements
        IqTagListener {

    private final String parserName = "DatingSceneBackgroudParse";
    private final String itemTag = "item";
    private ArrayList<BaseScene> scenes;
    private BaseScene scene;

    public DatingSceneBackgroundParser() {

    }

    @Override
    public void parseIQPackage(IqPacketHolder iqPacketHolder, String content,
                               JxaEventListener listener) throws Exception {
        super.parseIQPackage(iqPacketHolder, content, listener);
        iqType = iqPacketHolder.getType();
        callback = listener;
        scenes = new ArrayList<BaseScene>();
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
            // scene is reassigned to a new object for each item, so earlier entries in the list
            // are not changed.
            scene = new BaseScene();
            scene.setItemId(readAttribute("id"));
            scene.setFileid(readAttribute("fileid"));
            scene.setScenceName(readAttribute("name"));
            scene.setLargeFileid(readAttribute("largefileid"));
            scene.setMusicFileid(readAttribute("musicfileid"));
            // The yinbi attribute becomes the scene piece value.
            scene.setScencePiece(readAttribute("yinbi"));
            // Integer.parseInt throws NumberFormatException when purchased is missing or
            // non-numeric; unlike the defaulting parses in the other parsers, it does not fall
            // back to 0.
            scene.setPurchased(Integer.parseInt(readAttribute("purchased")));
            scenes.add(scene);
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
        notifyResult();
    }

    @Override
    protected void notifyResult() {
        super.notifyResult();
        if (callback != null) {
            callback.onJxaGetDatingScenceBackgroud(scenes);
        }
    }
}
