/*
 * Base for IQ reply parsers that feed tag events to an IqTagListener. startParse wraps the XML in
 * a ParseTask, and its start method runs the XML through an IqTagDispatcher built with the
 * packet's IQ type, then flushes the dispatcher. While that runs, subclasses pull values from the
 * current parse position with readText and readAttribute. Both go through the parseTask field, so
 * they only work once startParse has created it.
 */
package net.welvelix.parser.iq;

import java.io.IOException;

import net.parser.IntParser;
import net.calnovan.IQType;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import org.xmlpull.v1.XmlPullParserException;

public class BaseIQParser extends IqPlaceholder implements IqSimpleParser{

	private final String logTag = "IQParser";
	
	public BaseIQParser(){
		iqType = IQType.RESULT;
	}
	
	/**
	 * The constructor feeds the XML to the parser, so start can run at once. The dispatcher
	 * receives requestType together with the listener.
	 */
	protected class ParseTask extends IntParser{

		protected IQType requestType;
		private IqTagListener tagListener;
		
		protected ParseTask(String xml, IQType requestType, IqTagListener tagListener) throws XmlPullParserException {
			super();
			this.requestType = requestType;
			this.tagListener = tagListener;
			
			setInput(xml);
		}
		
		protected void start() throws XmlPullParserException, IOException{
			IqTagDispatcher dispatcher = new IqTagDispatcher(this, requestType, tagListener);
			
			process(dispatcher);
			
			// flush runs only after process has consumed the input.
			dispatcher.flush();
		}
		
	};
	
	protected ParseTask parseTask;
	protected JxaEventListener callback;
	
	protected IQType iqType;
	
	
	@Override
	public void parseIQPackage(IqPacketHolder holder, String xml, JxaEventListener listener) throws Exception {
		
	}
	
	protected void startParse(IqPacketHolder holder,String xml, IqTagListener iqTagListener){
		try {
			// Any exception from building or running the task is printed and swallowed, so the
			// caller of startParse never receives one.
			parseTask = new ParseTask(xml, holder.getType(), iqTagListener);
			
			parseTask.start();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected String readText(){
		try {
			// Returns null when nextText throws, so callers must be ready for a null value.
			return parseTask.nextText();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	protected String readAttribute(String name){
		return parseTask.getAttribute(name);
	}
	
	protected final String errorTag = "error";
	
	// 是否是权限错误的标志
	public boolean forbidden = false;
	
	protected void onParseEnd(){
		
	}

	/**
	 * notify iq result to the listener
	 */
	protected void notifyResult() {
	}
	
}
