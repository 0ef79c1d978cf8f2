/*
 * Serialises an IQ request into an XML string. The output is an iq element with id, to, optional
 * from and type attributes, wrapping a query element with an xmlns, which in turn holds the
 * caller's tag list. Callers set to, namespace and the tag list, and optionally type, then call
 * toXml. The first successful toXml writes through a temporary XmlStringBuilder held in controller
 * and caches the text in label. Later calls return that cached string without rebuilding.
 */
package net.calnovan;

import android.text.TextUtils;

import com.elvavan.cnmeach.common.util.PackactIdGenerator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

/**
 * <iq id='...'
 * to='...'
 * type='set'>
 * <query xmlns="xmlns">
 * User data depend
 * </query>
 * </iq>
 */
public class IqPacketBuilder extends ConnectionAwareTask {

    private String to;
    private String from;
    /*iq的类型*/
    private String type = "set";
    private String namespace;
    /**
     * Length passed to the packet id generator when the iq id attribute is created.
     */
    private final int idLength = 10;
    /**
     * Nodes written inside query, in list order; this must be non-null before toXml, though an
     * empty list is accepted.
     */
    private ArrayList<RequestParam> tagList;

    /*一个iq中最外层的标签*/
    private RequestParam iqNode;
    /*一个iq中queryNode*/
    private RequestParam queryNode;

    /**
     * The id is generated once here, so every string produced by one builder carries the same id;
     * a new id needs a new builder.
     */
    public IqPacketBuilder() {
        iqNode = new RequestParam("iq");
        queryNode = new RequestParam("query");
        iqNode.setAttributes(createIqAttributes());
        // The empty xmlns is a placeholder that toXml overwrites with namespace.
        queryNode.setAttributes(createQueryAttributes());
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setTagList(ArrayList<RequestParam> tagList) {
        this.tagList = tagList;
    }

    private HashMap<String, String> createIqAttributes() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", PackactIdGenerator.getPackactIdGenerator().getPackactId(idLength));
        return map;
    }

    private HashMap<String, String> createQueryAttributes() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("xmlns", "");
        return map;
    }

    public String toXml() throws Exception {

        // Once label holds text, later setter calls no longer change what toXml returns.
        if (TextUtils.isEmpty(label)) {
            if (TextUtils.isEmpty(to)) {
                throw new Exception("iq中的to属性不能为空");
            }

            // Checks run in order: to, then namespace, then tag list. Each failure throws a plain
            // Exception and leaves label empty, so a later call builds again.
            if (TextUtils.isEmpty(namespace)) {
                throw new Exception("query中的ns属性不能为空");
            }

            iqNode.getAttributes().put("to", to);
            if (!TextUtils.isEmpty(from)) {
                iqNode.getAttributes().put("from", from);
            }
            iqNode.getAttributes().put("type", type);
            queryNode.getAttributes().put("xmlns", namespace);

            // This check runs after the attributes were stored on the nodes; a retry simply
            // overwrites them.
            if (tagList == null) {
                throw new Exception("节点队列不能为空，请调用'setTagList'设置节点队列");
            }
            controller = new XmlStringBuilder();
            writeChildren();
            // The text is taken before reset, and controller is nulled afterwards, so the writer
            // exists only during a build.
            label = new String(controller.getXml());
            controller.reset();
            controller = null;
        }
        return label;
    }

    /**
     * Opens iq and query, then writes each tagList node. Childless nodes are closed at once, while
     * nodes with children stay open. The second loop emits one endTag per node left open, and the
     * last two close query and iq, so start and end tags balance. For example, one childless item
     * node gives item opened and closed inside query, inside iq.
     */
    private void writeChildren() throws Exception {
        writeHeaders();
        for (RequestParam node : tagList) {
            boolean closeTag = node.hasChildren() ? false : true;
            writeNode(node, closeTag);
        }

        for (RequestParam node : tagList) {
            if (node.hasChildren()) {
                controller.endTag();
            }
        }
        controller.endTag();
        controller.endTag();
    }

    private void writeHeaders() throws IOException {
        /*iq节点*/
        writeNode(iqNode, false);
        /*query节点*/
        writeNode(queryNode, false);
    }

    /**
     * A null node writes nothing. Attributes are written in the map's iteration order, which for a
     * HashMap is not fixed. Text is written only when non-empty. isClosed decides whether this
     * method or the caller ends the tag.
     */
    private void writeNode(RequestParam node, boolean isClosed) throws IOException {
        if (node != null) {
            controller.startTag(node.getTagName());
            Map<String, String> data = node.getAttributes();
            if (data != null && data.size() > 0) {

                Iterator<Entry<String, String>> iter = data.entrySet().iterator();

                while (iter.hasNext()) {
                    Entry<String, String> entry = iter.next();
                    String name = entry.getKey();
                    String value = entry.getValue();
                    controller.attribute(name, value);
                }
            }
            if (!TextUtils.isEmpty(node.getText())) {
                controller.text(node.getText());
            }

            if (isClosed) {
                controller.endTag();
            }
        }
    }

}
