/*
 * Turns an XML task list into MissionInfo entries, each tagged with a group code, and passes them
 * with the error code to onGetNormalTaskList. Item starts do nothing. Instead, a fresh unlocked
 * MissionInfo is prepared before parsing and again after each closing item tag, so field tags
 * always have a target. Group tags set a shared group value that the next closing item copies into
 * its entry, after which the value is reset to 0.
 */
package net.jalvovia.get.parser;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.jalvovia.get.parser.base.BaseXmlParser;
import net.jalvovia.get.parser.base.HttpParseCallback;
import net.dalrira.MissionInfo;
import net.dorroria.handler.XmlHandler;

public class DailyTaskListParser extends BaseXmlParser implements XmlHandler {

    /**
     * Shared across items. It is set by a group tag (receive 103, share 100, target 101, other
     * 102) and used at the next item end. Example: a share tag followed by two items gives the
     * first item group 100 and the second item 0, unless another group tag comes before the second
     * item closes.
     */
    public int group;
    private MissionInfo currentTask;

    private ArrayList<MissionInfo> missions;

    @Override
    public void parseXmlPackage(String data, HttpParseCallback callback)
            throws Exception {

        this.setCallback(callback);

        // Prepared up front because the item start is ignored. Every field tag writes here until
        // the item closes.
        currentTask = new MissionInfo();
        currentTask.setLocked(false);
        missions = new ArrayList<MissionInfo>();

        parseXml(data, this);

    }

    public void onTagStart(String tag) {
        if ("item".equals(tag)) {

        } else if ("error".equals(tag)) {
            // The error code passes 120 as its default, while the field parsers pass 0.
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
            // The task is locked unless the value is exactly 1. For example, 0, 2 or text that
            // falls back to 0 all leave it locked.
            int activity = NumberParseUtil.parseIntOrDefault(getText(), 0);
            currentTask.setLocked(true);
            if (activity == 1) {
                currentTask.setLocked(false);
            }
        }

        else if ("task_step_id".equals(tag)) {
            currentTask.setTask_step_id((getText()));
        } else if ("step_title".equals(tag)) {
            currentTask.setStep_title(getText());
        } else if ("step_award_desc".equals(tag)) {
            currentTask.setStep_award_desc((getText()));
        } else if ("addgold".equals(tag)) {
            currentTask.setAddgold((getText()));
        } else if ("addjindou".equals(tag)) {
            currentTask.setAddjindou((getText()));
        } else if ("addglamour".equals(tag)) {
            currentTask.setAddglamour((getText()));
        } else if ("addexp".equals(tag)) {
            currentTask.setAddexp((getText()));
        } else if ("step_status".equals(tag)) {
            currentTask.setStatus((getText()));
        } else if ("step_activity".equals(tag)) {
            // step_activity is true only for the value 1. Any other number, such as 2, gives
            // false.
            int activity = NumberParseUtil.parseIntOrDefault(getText(), 0);
            currentTask.setStep_activity(false);
            if (activity == 1) {            	
                currentTask.setStep_activity(true);
            }

        } else if ("redirect".equals(tag)) {
            currentTask.setRedirect((getText()));
        } else if ("step_task_detail".equals(tag)) {
            currentTask.setStep_task_detail((getText()));
        } else if ("step_difficulty".equals(tag)) {
            currentTask.setStep_difficulty(NumberParseUtil.parseIntOrDefault(
                    getText(), 0));
        }

        else if ("task_id".equals(tag)) {
            currentTask.setTask_id((getText()));
        } else if ("task_name".equals(tag)) {
            currentTask.setTask_name((getText()));
        } else if ("task_detail".equals(tag)) {
            currentTask.setTask_detail((getText()));
        } else if ("task_status".equals(tag)) {
            currentTask.setTask_status((getText()));
        } else if ("addpoints".equals(tag)) {
            currentTask.setAddpoints(getText());
        } else if ("task_icon".equals(tag)) {
            currentTask.setTaskIcon(getText());
        }
        // groups
        else if ("receive".equals(tag)) {
            // Only the tag name matters here; the text of these group tags is not read.
            group = 103;
        } else if ("share".equals(tag)) {
            group = 100;
        } else if ("target".equals(tag)) {
            group = 101;
        } else if ("other".equals(tag)) {
            group = 102;
        }
    }

    public void onTagEnd(String tag) {

        if ("item".equals(tag)) {
            // Copies the group before the reset below, so each entry keeps the group seen since
            // the previous item end.
            currentTask.group = group;
            missions.add(currentTask);
            currentTask = null;
            // A new unlocked object replaces the one just added, so the next item's tags cannot
            // overwrite an entry already in the list.
            currentTask = new MissionInfo();
            currentTask.setLocked(false);
            // After the reset, an item with no group tag since the last item end gets group 0.
            group = 0;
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
            callback.onGetNormalTaskList(missions, errorCode);
        }
    }
}
