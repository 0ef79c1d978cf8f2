/*
 * Reads one task's details into a single MissionInfo and passes it, with the error code, to
 * onGetNormalTaskDetail. Most tags set fields on that one object directly. Item tags only matter
 * between an invite start and an invite end. The inInvite flag marks that range, each item there
 * gets a new MissionInvite bound to taskDetail, and each item end adds it to inviteList. The
 * invite end attaches inviteList to taskDetail.
 */
package net.jalvovia.get.parser;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.jalvovia.get.parser.base.BaseXmlParser;
import net.jalvovia.get.parser.base.HttpParseCallback;
import net.dalrira.MissionInfo;
import net.dorroria.handler.XmlHandler;

/**
 * TaskDetailParser
 * 
 */
public class TaskDetailParser extends BaseXmlParser implements XmlHandler {

    /**
     * The single result object, created anew on each parseXmlPackage call and delivered at
     * document end.
     */
    private MissionInfo taskDetail;
    private MissionInfo.MissionInvite currentInvite;

    private ArrayList<MissionInfo.MissionInvite> inviteList;

    /**
     * True only between an invite start tag and its end tag. It decides whether item tags create
     * and store invites.
     */
    private boolean inInvite = false;

    @Override
    public void parseXmlPackage(String data, HttpParseCallback callback)
            throws Exception {

        this.setCallback(callback);

        taskDetail = new MissionInfo();
        // Reset so that a previous parse which stopped inside an invite block does not carry its
        // flag into this one.
        inInvite = false;
        inviteList = new ArrayList<MissionInfo.MissionInvite>();
        currentInvite = null;

        parseXml(data, this);
    }

    public void onTagStart(String tag) {
        if ("item".equals(tag)) {
            // Items outside the invite block are ignored. Inside it, taskDetail.new builds the
            // inner MissionInvite tied to this taskDetail.
            if (inInvite) {
                currentInvite = null;
                currentInvite = taskDetail.new MissionInvite();
            }
            
        } else if ("invite".equals(tag)) {
            inInvite = true;
        } else if ("error".equals(tag)) {
            // The error code passes 120 as its default to parseIntOrDefault.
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
            // The task is locked unless the activity value is exactly 1.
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
            // step_activity is true only when the value is 1.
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
        } else if ("task_award_desc".equals(tag)) {
            taskDetail.setTask_award_desc((getText()));
        } else if ("task_require".equals(tag)) {
            taskDetail.setTask_require(getText());
        } else if ("task_difficulty".equals(tag)) {
            // task_difficulty is stored through setStep_difficulty, the same setter as
            // step_difficulty, so whichever of the two tags comes last sets the value.
            taskDetail.setStep_difficulty(NumberParseUtil.parseIntOrDefault(
                    getText(), 0));
        } else if ("task_status".equals(tag)) {
            taskDetail.setTask_status((getText()));
        } else if ("task_name".equals(tag)) {
            taskDetail.setTask_name((getText()));
        } else if ("addpoints".equals(tag)) {
            taskDetail.setAddpoints((getText()));
        } else if ("invite_type".equals(tag)) {
            // invite_type and invite_redirect write to currentInvite, so they require an item to
            // have started inside the invite block. They fill the most recent invite.
            currentInvite.setInvite_type(getText());
        } else if ("invite_redirect".equals(tag)) {
            currentInvite.setInvite_redirect(getText());
        } else if ("invite_sum".equals(tag)) {
            // invite_sum is stored on taskDetail itself, not on the current invite.
            taskDetail.setInvite_sum(getText());
        } else if ("invite".equals(tag)) {
            inInvite = true;
        } else if ("task_id".equals(tag)) {
            taskDetail.setTask_id(getText());
        } else if ("progress".equals(tag)) {
            taskDetail.setTask_progress(getText());
        } else if ("button".equals(tag)) {
            // button, props and share are public fields on MissionInfo and are assigned directly.
            taskDetail.button = getText();
        } else if ("props".equals(tag)) {
            taskDetail.props = getText();
        } else if ("share".equals(tag)) {
            taskDetail.share = getText();
        }
    }

    public void onTagEnd(String tag) {
        if (tag.equals("invite")) {
            inInvite = false;
            // Attaches the list built during the block. If no invite tag appears, setInviteList is
            // never called.
            taskDetail.setInviteList(inviteList);
        } else if (tag.equals("item")) {
            // Only an item end inside the invite block adds currentInvite.
            if (inInvite) {
                inviteList.add(currentInvite);
            }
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
    		callback.onGetNormalTaskDetail(taskDetail, errorCode);
    	}
    }
}
