/*
 * Turns one XML package describing four task menus into four TaskMenuInfo objects and hands them
 * to a callback. parseXmlPackage stores the listener and runs the base parser with this object as
 * the handler. Each itemN start tag creates a fresh menu and makes it current, and every later
 * field tag writes its text, or its integer value, into the current menu. End tags do nothing; at
 * document end, deliverResult passes all four menus and the inherited errorCode to onGetTaskMenu.
 * All parse state lives in instance fields, so one instance handles one document at a time.
 */
package net.jalvovia.get.parser;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.jalvovia.get.parser.base.BaseXmlParser;
import net.jalvovia.get.parser.base.HttpParseCallback;
import net.dalrira.TaskMenuInfo;
import net.dorroria.handler.XmlHandler;

/**
 * 闯关任务一级菜单（四个大任务）
 */
public class TaskMenuParser extends BaseXmlParser implements
        XmlHandler {

    /**
     * Inside onTagStart the parameter named tag shadows this field, so the comparisons there test
     * the element name, not this string.
     */
    private final String tag = "TaskMenuParser";

    public TaskMenuParser() {
    }

    @Override
    public void parseXmlPackage(String xml, HttpParseCallback listener)
            throws Exception {
        // The listener must be stored before parseXml runs, because deliverResult reads it when
        // the document-end callback fires.
        this.setListener(listener);
        this.parseXml(xml, this);
    }

    /**
     * These are constant variables, which is what lets the switch statements below use them as
     * case labels; dropping final would stop those switches from compiling.
     */
    private final int item1Type = 1;
    private final int item2Type = 2;
    private final int item3Type = 3;
    private final int item4Type = 4;
    /**
     * Starts at item1Type. Field tags are expected only inside an item element, because the menu
     * for the current index must already exist when they arrive.
     */
    private int currentIndex = item1Type;
    /**
     * A slot is replaced only when its item tag appears, and nothing clears the four slots between
     * documents. A slot absent from the current document is null on a fresh instance, or else
     * holds the menu from an earlier parse.
     */
    private TaskMenuInfo firstMenu;
    private TaskMenuInfo secondMenu;
    private TaskMenuInfo thirdMenu;
    private TaskMenuInfo fourthMenu;

    @Override
    public void onTagStart(String tag) {
        // Example: <item3><name>A</name><gold>5</gold></item3>, with readText yielding A and then
        // 5, sets currentIndex to 3 and creates thirdMenu. It then gives that menu task name A and
        // gold 5. A repeated item3 tag discards the earlier thirdMenu and starts a new one.
        if ("item1".equals(tag)) {
            currentIndex = item1Type;
            firstMenu = new TaskMenuInfo();
        } else if ("item2".equals(tag)) {
            currentIndex = item2Type;
            secondMenu = new TaskMenuInfo();
        } else if ("item3".equals(tag)) {
            currentIndex = item3Type;
            thirdMenu = new TaskMenuInfo();
        } else if ("item4".equals(tag)) {
            currentIndex = item4Type;
            fourthMenu = new TaskMenuInfo();
        } else if ("name".equals(tag)) {
            // currentIndex only ever holds 1 to 4, so exactly one case runs; a repeated name tag
            // within the same item overwrites the earlier value.
            switch (currentIndex) {
                case item1Type:
                    firstMenu.setTaskName(readText());
                    break;
                case item2Type:
                    secondMenu.setTaskName(readText());
                    break;
                case item3Type:
                    thirdMenu.setTaskName(readText());
                    break;
                case item4Type:
                    fourthMenu.setTaskName(readText());
                    break;

            }
        } else if ("complete".equals(tag)) {
            // Integer fields all go through parseIntOrDefault with 0 as the fallback argument:
            // complete, undone, receive, gold, jindou, glamour, exp, task_id, status and medal.
            switch (currentIndex) {
                case item1Type:
                    firstMenu.setComplete(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item2Type:
                    secondMenu.setComplete(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item3Type:
                    thirdMenu.setComplete(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item4Type:
                    fourthMenu.setComplete(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
            }
        } else if ("undone".equals(tag)) {
            switch (currentIndex) {
                case item1Type:
                    firstMenu.setUnDone(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item2Type:
                    secondMenu.setUnDone(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item3Type:
                    thirdMenu.setUnDone(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item4Type:
                    fourthMenu.setUnDone(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
            }
        } else if ("receive".equals(tag)) {
            switch (currentIndex) {
                case item1Type:
                    firstMenu.setReceive(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item2Type:
                    secondMenu.setReceive(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item3Type:
                    thirdMenu.setReceive(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item4Type:
                    fourthMenu.setReceive(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
            }
        } else if ("gold".equals(tag)) {
            switch (currentIndex) {
                case item1Type:
                    firstMenu.setGold(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item2Type:
                    secondMenu.setGold(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item3Type:
                    thirdMenu.setGold(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item4Type:
                    fourthMenu.setGold(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
            }
        } else if ("jindou".equals(tag)) {
            switch (currentIndex) {
                case item1Type:
                    firstMenu.setJindou(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item2Type:
                    secondMenu.setJindou(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item3Type:
                    thirdMenu.setJindou(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item4Type:
                    fourthMenu.setJindou(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
            }
        } else if ("glamour".equals(tag)) {
            switch (currentIndex) {
                case item1Type:
                    firstMenu.setGlamour(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item2Type:
                    secondMenu.setGlamour(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item3Type:
                    thirdMenu.setGlamour(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item4Type:
                    fourthMenu.setGlamour(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
            }
        } else if ("exp".equals(tag)) {
            switch (currentIndex) {
                case item1Type:
                    firstMenu.setExp(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item2Type:
                    secondMenu.setExp(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item3Type:
                    thirdMenu.setExp(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item4Type:
                    fourthMenu.setExp(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
            }
        } else if ("task_id".equals(tag)) {
            switch (currentIndex) {
                case item1Type:
                    firstMenu.setTaskId(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item2Type:
                    secondMenu.setTaskId(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item3Type:
                    thirdMenu.setTaskId(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item4Type:
                    fourthMenu.setTaskId(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
            }
        } else if ("task_type_name".equals(tag)) {
            // task_type_name, step_title and step_name are stored as raw strings with no
            // conversion.
            switch (currentIndex) {
                case item1Type:
                    firstMenu.setTaskTypeName(readText());
                    break;
                case item2Type:
                    secondMenu.setTaskTypeName(readText());
                    break;
                case item3Type:
                    thirdMenu.setTaskTypeName(readText());
                    break;
                case item4Type:
                    fourthMenu.setTaskTypeName(readText());
                    break;
            }
        } else if ("step_title".equals(tag)) {
            switch (currentIndex) {
                case item1Type:
                    firstMenu.setStepTitle(readText());
                    break;
                case item2Type:
                    secondMenu.setStepTitle(readText());
                    break;
                case item3Type:
                    thirdMenu.setStepTitle(readText());
                    break;
                case item4Type:
                    fourthMenu.setStepTitle(readText());
                    break;
            }
        } else if ("step_name".equals(tag)) {
            switch (currentIndex) {
                case item1Type:
                    firstMenu.setStepName(readText());
                    break;
                case item2Type:
                    secondMenu.setStepName(readText());
                    break;
                case item3Type:
                    thirdMenu.setStepName(readText());
                    break;
                case item4Type:
                    fourthMenu.setStepName(readText());
                    break;
            }
        } else if ("status".equals(tag)) {
            switch (currentIndex) {
                case item1Type:
                    firstMenu.setStatus(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item2Type:
                    secondMenu.setStatus(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item3Type:
                    thirdMenu.setStatus(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item4Type:
                    fourthMenu.setStatus(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
            }
        } else if ("medal".equals(tag)) {
            switch (currentIndex) {
                case item1Type:
                    firstMenu.setMedal(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item2Type:
                    secondMenu.setMedal(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item3Type:
                    thirdMenu.setMedal(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
                case item4Type:
                    fourthMenu.setMedal(NumberParseUtil.parseIntOrDefault(readText(), 0));
                    break;
            }
        } else if ("desc".equals(tag)) {
            // desc is assigned directly as a field of TaskMenuInfo instead of through a setter
            // like the other values.
            switch (currentIndex) {
                case item1Type:
                    firstMenu.desc = readText();
                    break;
                case item2Type:
                    secondMenu.desc = readText();
                    break;
                case item3Type:
                    thirdMenu.desc = readText();
                    break;
                case item4Type:
                    fourthMenu.desc = readText();
                    break;
            }
        }
    }

    /**
     * End tags need no handling: the current menu stays current until the next item tag changes
     * currentIndex.
     */
    @Override
    public void onTagEnd(String tag) {
    }

    /**
     * Left empty, so currentIndex and the menu slots keep whatever the previous document left in
     * them.
     */
    @Override
    public void onDocumentStart() {
    }

    @Override
    public void onDocumentEnd() {
        // The callback fires from here, after every item in the document has been seen.
        deliverResult();
    }

    @Override
    protected void deliverResult() {
        super.deliverResult();
        // With no listener the parsed menus are dropped; ParserRegistry passes the manager's
        // listener through, and that may be null.
        if (listener != null) {
            // errorCode is inherited from the base parser and goes out with the four menus, any of
            // which may be null if its item tag never appeared.
            listener.onGetTaskMenu(firstMenu, secondMenu, thirdMenu, fourthMenu, errorCode);
        }
    }

}
