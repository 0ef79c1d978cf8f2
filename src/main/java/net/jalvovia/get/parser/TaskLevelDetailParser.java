/*
 * Fills one MissionInfo from a task-level detail reply and passes it, with the error code, to
 * onGetTaskLevelDetail. There are no per-item objects: onTagEnd does nothing and item starts are
 * ignored. Every field tag therefore writes into the same object, and a later tag with the same
 * name overwrites an earlier one. Invite fields are stored on the MissionInfo itself instead of in
 * an invite list.
 */
package net.jalvovia.get.parser;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.jalvovia.get.parser.base.BaseXmlParser;
import net.jalvovia.get.parser.base.HttpParseCallback;
import net.dalrira.MissionInfo;
import net.dorroria.handler.XmlHandler;

/**
 * TaskLevelDetailParser
 * 
 */
public class TaskLevelDetailParser extends BaseXmlParser implements XmlHandler {

    /**
     * Created anew in each parseXmlPackage call. It is the only object delivered.
     */
    private MissionInfo taskDetail;

    @Override
    public void parseXmlPackage(String data, HttpParseCallback callback)
            throws Exception {

        this.setCallback(callback);

        taskDetail = new MissionInfo();

        parseXml(data, this);
    }

    public void onTagStart(String tag) {
        if ("item".equals(tag)) {

        } else if ("error".equals(tag)) {
            // The error code passes 120 as its default.
            errorCode = NumberParseUtil.parseIntOrDefault(getText(), 120);
        } else if ("task_type".equals(tag)) {
            taskDetail.setId(NumberParseUtil.parseIntOrDefault(getText(), 0));
        } else if ("task_type_name".equals(tag)) {
            taskDetail.setTitle(getText());
        } else if ("task_type_desc".equals(tag)) {
            taskDetail.setDesc(getText());
        } else if ("step_status".equals(tag)) {
            taskDetail.setStatus(getText());
        } else if ("task_activity".equals(tag)) {
            // The task is locked for any activity value other than 1, including the fallback 0.
            int activity = NumberParseUtil.parseIntOrDefault(getText(), 0);
            taskDetail.setLocked(true);
            if (activity == 1) {
                taskDetail.setLocked(false);
            }
        } 

        else if ("task_step_id".equals(tag)) {
            taskDetail.setTask_step_id((getText()));
        } else if ("step_title".equals(tag)) {
            taskDetail.setStep_title(getText());
        } else if ("step_award_desc".equals(tag)) {
            taskDetail.setStep_award_desc((getText()));
        } else if ("addgold".equals(tag)) {
            taskDetail.setAddgold((getText()));
        } else if ("addjindou".equals(tag)) {
            taskDetail.setAddjindou((getText()));
        } else if ("addglamour".equals(tag)) {
            taskDetail.setAddglamour((getText()));
        } else if ("step_status".equals(tag)) {
            taskDetail.setStatus((getText()));
        } else if ("step_activity".equals(tag)) {
            // step_activity is set false first and becomes true only for the value 1.
            int activity = NumberParseUtil.parseIntOrDefault(getText(), 0);
            taskDetail.setStep_activity(false);
            if (activity == 1) {
                taskDetail.setStep_activity(true);
            }

        } else if ("addexp".equals(tag)) {
            taskDetail.setAddexp((getText()));
        } else if ("redirect".equals(tag)) {
            taskDetail.setRedirect(getText());
        } else if ("step_task_detail".equals(tag)) {
            taskDetail.setStep_task_detail((getText()));
        } else if ("step_difficulty".equals(tag)) {
            taskDetail.setStep_difficulty(NumberParseUtil.parseIntOrDefault(
                    getText(), 0));
        }  else if ("addpoints".equals(tag)) {
            taskDetail.setAddpoints((getText()));
        }else if ("invite_type".equals(tag)) {
            // invite_type, invite_redirect and invite_sum go straight onto taskDetail, so only one
            // set of invite values is kept.
            taskDetail.setInvite_type(getText());
        } else if ("invite_redirect".equals(tag)) {
            taskDetail.setInvite_redirect(getText());
        } else if ("invite_sum".equals(tag)) {
            taskDetail.setInvite_sum(getText());
        }else if ("button".equals(tag)) {
            // button, props and share are public fields assigned directly from the tag text.
            taskDetail.button = getText();
        } else if ("props".equals(tag)) {
            taskDetail.props = getText();
        } else if ("share".equals(tag)) {
            taskDetail.share = getText();
        }
    }

    /**
     * No end-tag handling is needed, because every value is written straight into taskDetail.
     */
    public void onTagEnd(String tag) {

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
    		callback.onGetTaskLevelDetail(taskDetail, errorCode);
    	}
    }
}
