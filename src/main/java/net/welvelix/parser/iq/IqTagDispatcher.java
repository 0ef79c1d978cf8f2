/*
 * Bridges XmlReader's handler callbacks to an IqTagListener, choosing the start-tag callback by
 * the IQ type fixed at construction. Because that type never changes for a dispatcher, every start
 * tag in one packet goes to the same one of the four start-tag methods. End tags and document
 * start and end go to the listener whatever the type.
 */
package net.welvelix.parser.iq;

import java.io.IOException;

import net.calnovan.IQType;
import net.dorroria.XmlReader;
import net.dorroria.XmlReader.XmlHandler;

import org.xmlpull.v1.XmlPullParserException;

public class IqTagDispatcher implements XmlHandler{
	private XmlReader connection;
	private IQType iqType; 
	private IqTagListener listener;
	
	public IqTagDispatcher(XmlReader connection,IQType iqType,IqTagListener listener){
		this.connection = connection;
		this.iqType = iqType;
		this.listener = listener;
	}
	
	public void flush() throws XmlPullParserException, IOException{
		// Parsing happens only when flush is called; constructing the dispatcher reads nothing.
		connection.parse();
	}
	
	@Override
	public void onTagStart(String tagName) {
		switch(iqType){
		case SET:
			if(listener != null)listener.processSetStartTag(tagName);
			break;
		case GET:
			if(listener != null)listener.processGetStartTag(tagName);
			break;
		case ERROR:
			if(listener != null)listener.processErrorStartTag(tagName);
			break;
		case RESULT:
			if(listener != null)listener.processResultStartTag(tagName);
			break;
		// Any other IQ type drops start tags, though end tags and document events still reach the
		// listener.
		default:
			break;
		}
	}

	@Override
	public void onTagEnd(String tagName) {
		if(listener != null)listener.processEndTag(tagName);
	}

	@Override
	public void onDocumentStart() {
		if(listener != null)listener.processStartDocument();
	}

	@Override
	public void onDocumentEnd() {
		if(listener != null)listener.processEndDocument();
	}

	public interface IqTagListener{
		/**
		 * 开始一个error标签
		 * @param tagname 标签名称
		 */
		public void processErrorStartTag(String tagname);
		/**
		 * 开始一个set标签
		 * @param tagname 标签名称
		 */
		public void processSetStartTag(String tagname);
		/**
		 * 开始一个get标签
		 * @param tagname 标签名词
		 */
		public void processGetStartTag(String tagname);
		/**
		 * 开始一个result标签
		 * @param tagname 标签名称
		 */
		public void processResultStartTag(String tagname);
		/**
		 * 结束一个标签
		 * @param tagname 标签名称
		 */
		public void processEndTag(String tagname);
		/**
		 * 开始一个分析过程
		 */
		public void processStartDocument();
		/**
		 * 结束一个分析过程
		 */
		public void processEndDocument();
	}
}
