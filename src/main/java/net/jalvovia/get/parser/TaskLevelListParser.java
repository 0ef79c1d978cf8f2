/*
 * Builds a list of MissionInfo entries for task levels plus one TaskBox, and passes both with the
 * error code to onGetTaskLevelListFormNew. A current MissionInfo is prepared before parsing and
 * replaced after each closing item, so field tags always have a target. The task_level value is
 * kept on the parser and stamped on each entry when its item closes. Box tags fill the single
 * TaskBox shared by the whole reply.
 */
package net.jalvovia.get.parser;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.jalvovia.get.parser.base.BaseXmlParser;
import net.jalvovia.get.parser.base.HttpParseCallback;
import net.dalrira.MissionInfo;
import net.dorroria.handler.XmlHandler;

/**
 * TaskLevelListParser
 * 
 */
public class TaskLevelListParser extends BaseXmlParser implements XmlHandler {

    private MissionInfo currentMission;
    /**
     * Not cleared between items, so an item without its own task_level tag takes the most recent
     * value. Example: a first item with level "1" and a second item without the tag give both
     * entries "1".
     */
    private String taskLevel = "";
    private ArrayList<MissionInfo> taskLevels;
    /**
     * One box per parse. Box tags overwrite its fields, so the last value of each tag wins.
     */
    MissionInfo.TaskBox taskBox;
    @Override
    public void parseXmlPackage(String data, HttpParseCallback callback)
            throws Exception {
        this.setCallback(callback);

        currentMission = new MissionInfo();
        currentMission.setLocked(false);
        taskBox = new MissionInfo.TaskBox();
        taskLevels = new ArrayList<MissionInfo>();

        parseXml(data, this);
        // Cleared after parseXml returns, so the next parse on this instance does not start with
        // this reply's last level.
        taskLevel = "";
    }

    public void onTagStart(String tag) {
        if ("item".equals(tag)) {

        } else if ("error".equals(tag)) {
            // The error code passes 120 as its default.
            errorCode = NumberParseUtil.parseIntOrDefault(getText(), 120);
        } else if ("task_type".equals(tag)) {
            currentMission.setId(NumberParseUtil.parseIntOrDefault(getText(), 0));
        } else if ("task_type_name".equals(tag)) {
            currentMission.setTitle(getText());
        } else if ("task_type_desc".equals(tag)) {
            currentMission.setDesc(getText());
        } else if ("step_status".equals(tag)) {
            currentMission.setStatus(getText());
        } else if ("task_activity".equals(tag)) {
            // The mission is locked unless the activity value is exactly 1.
            int activity = NumberParseUtil.parseIntOrDefault(getText(), 0);
            currentMission.setLocked(true);
            if (activity == 1) {
                currentMission.setLocked(false);
            }
        }

        else if ("task_step_id".equals(tag)) {
            currentMission.setTask_step_id((getText()));
        } else if ("step_title".equals(tag)) {
            currentMission.setStep_title(getText());
        } else if ("step_award_desc".equals(tag)) {
            currentMission.setStep_award_desc((getText()));
        } else if ("addgold".equals(tag)) {
            currentMission.setAddgold((getText()));
        } else if ("addjindou".equals(tag)) {
            currentMission.setAddjindou((getText()));
        } else if ("addglamour".equals(tag)) {
            currentMission.setAddglamour((getText()));
        } else if ("addexp".equals(tag)) {
            currentMission.setAddexp((getText()));
        } else if ("step_status".equals(tag)) {
            currentMission.setStatus((getText()));
        } else if ("step_activity".equals(tag)) {
            // step_activity is true only for the value 1.
            int activity = NumberParseUtil.parseIntOrDefault(getText(), 0);
            currentMission.setStep_activity(false);
            if (activity == 1) {
                currentMission.setStep_activity(true);
            }

        } else if ("redirect".equals(tag)) {
            currentMission.setRedirect((getText()));
        } else if ("step_task_detail".equals(tag)) {
            currentMission.setStep_task_detail((getText()));
        } else if ("step_difficulty".equals(tag)) {
            currentMission.setStep_difficulty(NumberParseUtil.parseIntOrDefault(
                    getText(), 0));
        } else if ("addpoints".equals(tag)) {
            currentMission.setAddpoints(getText());
        } else if ("task_icon".equals(tag)) {
            currentMission.setTaskIcon(getText());
        } else if ("task_detail".equals(tag)) {
            currentMission.setTask_detail(getText());
        } else if ("task_level".equals(tag)) {
            // Kept on the parser instead of set on currentMission, so it is applied when the item
            // closes.
            taskLevel = getText();
        } else if ("box_fileid1".equals(tag)) {
        	taskBox.getBoxImg = getText();
        } else if ("box_fileid2".equals(tag)) {
        	taskBox.unGetBoxImg = getText();
        }else if ("box_desc".equals(tag)) {
        	taskBox.boxDesc = getText();
        }else if ("box_status".equals(tag)) {
        	taskBox.state = getText();
        }else if ("box_level".equals(tag)) {
        	taskBox.level = getText();
        }
    }

    public void onTagEnd(String tag) {
        if ("item".equals(tag)) {
            // Stamps the level at the close, so a task_level tag anywhere inside the item, or
            // carried from an earlier item, is used.
            currentMission.setTaskLevel(taskLevel);
            taskLevels.add(currentMission);
            currentMission = null;
            // A fresh unlocked object replaces the stored one, so the next item's tags cannot
            // change an entry already in the list.
            currentMission = new MissionInfo();
            currentMission.setLocked(false);
        }
    }

    public void onDocumentStart() {

    }

    public void onDocumentEnd() {

        deliverResult();
    }
    
    @Override
    protected void deliverResult() {
    	super.deliverResult();
    	if (callback != null) {
    		callback.onGetTaskLevelListFormNew(taskLevels, taskBox, errorCode);
    	}
    }
}
