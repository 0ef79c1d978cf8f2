/*
 * Builds a list of MissionInfo task summaries and passes it to onGetTaskList with the error code
 * and a daily completion count. Each item start makes a new MissionInfo that the following field
 * tags fill, and each item end appends it. daily_complete is kept on the parser rather than on any
 * entry.
 */
package net.jalvovia.get.parser;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.jalvovia.get.parser.base.BaseXmlParser;
import net.jalvovia.get.parser.base.HttpParseCallback;
import net.dalrira.MissionInfo;
import net.dorroria.handler.XmlHandler;

public class TaskListParser extends BaseXmlParser implements XmlHandler {
    private final String tag = "TaskMainParser";

    private MissionInfo currentTask;

    private ArrayList<MissionInfo> taskList;

    /**
     * Not reset in parseXmlPackage, so a reply without daily_complete reports the value from this
     * instance's previous parse, or 0 on a new instance.
     */
    private int dailyComplete;

    @Override
    public void parseXmlPackage(String data, HttpParseCallback callback)
            throws Exception {

        // Prepared so that field tags before the first item have an object. It is added to the
        // list only when an item end follows.
        currentTask = new MissionInfo();
        taskList = new ArrayList<MissionInfo>();

        this.setCallback(callback);

        parseXml(data, this);

    }

    public void onTagStart(String tag) {
        if ("item".equals(tag)) {
            currentTask = new MissionInfo();
        } else if ("error".equals(tag)) {
            // The error code passes 120 as its default; the count fields below pass 0.
            errorCode = NumberParseUtil.parseIntOrDefault(getText(), 120);
        } else if ("task_type".equals(tag)) {
            currentTask.setId(NumberParseUtil.parseIntOrDefault(getText(), 0));
        } else if ("task_type_name".equals(tag)) {
            currentTask.setTitle(getText());
        } else if ("task_type_desc".equals(tag)) {
            currentTask.setDesc(getText());
        } else if ("step_status".equals(tag)) {
            currentTask.setStatus(getText());
        } else if ("task_activity".equals(tag)) {
            // The task is locked unless the activity value equals 1.
            int activity = NumberParseUtil.parseIntOrDefault(getText(), 0);
            currentTask.setLocked(true);
            if (activity == 1) {
                currentTask.setLocked(false);
            }
        } else if ("complete".equals(tag)) {
            currentTask.setComplete(NumberParseUtil.parseIntOrDefault(getText(), 0));
        } else if ("daily_complete".equals(tag)) {
             dailyComplete = NumberParseUtil.parseIntOrDefault(getText(), 0);
        } else if ("all".equals(tag)) {
            currentTask.setAllSize(NumberParseUtil.parseIntOrDefault(getText(), 0));
        }else if ("undone".equals(tag)) {
            currentTask.setUndoSize(NumberParseUtil.parseIntOrDefault(getText(), 0));
        }

    }

    public void onTagEnd(String tag) {
        if ("item".equals(tag)) {
            // Each item start made a new object, so every entry added here is distinct.
            taskList.add(currentTask);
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
            callback.onGetTaskList(taskList, errorCode, dailyComplete);
        }
    }
}
