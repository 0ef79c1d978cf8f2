/*
 * Static helpers, plus one instance method, that announce chat changes by sending broadcast
 * intents from the application context. The single-message variants put the ChatMessage into the
 * intent as a serializable extra, under a key that depends on the action. The list variant instead
 * keeps the list in the shared static map under its JID and sends an intent with no extras, so
 * receivers have to read the map.
 */
package com.talrera.live.module.chat;

import android.content.Intent;
import android.os.Bundle;

import com.talrera.live.application.TalreraApplication;
import com.talrera.live.module.server.ChatMessage;

import java.util.ArrayList;
import java.util.HashMap;

public class ChatMessageBroadCast {
	
	public static boolean isUdapteUiData=false;
	
	
	/**
	 * Shared across the process and keyed by JID; addMessage replaces each entry's contents rather
	 * than adding to them.
	 */
	public static HashMap<String, ArrayList<ChatMessage>> map = new HashMap<String, ArrayList<ChatMessage>>();
	
    /**
     * Reuses the list already stored for the JID, or a new one, then empties it and refills it
     * from messages. The map therefore holds only the latest batch for that JID when the broadcast
     * goes out.
     */
    public void addMessage(ArrayList<ChatMessage> messages,String jid) {
    	ArrayList<ChatMessage> cmList=map.get(jid);
    	if(cmList==null){
    		cmList=new ArrayList<ChatMessage>();
    	}
    	cmList.clear();
    	cmList.addAll(messages);
    	map.put(jid, cmList);
        Intent intent = new Intent("com.talrera.common.module.chat.showMessage");
        TalreraApplication.getInstance().getContext().sendBroadcast(intent);
    }
    public static void addSingleMessage(ChatMessage m) {
    	 Intent intent = new Intent("com.talrera.common.module.chat.singleMessage");
	        Bundle bundle =new Bundle();
	        bundle.putSerializable("message", m);
	        intent.putExtras(bundle);
	     TalreraApplication.getInstance().getContext().sendBroadcast(intent);
    }
    public static void addChatMessage() {
    	 Intent intent = new Intent("com.talrera.common.module.main.fragment.Multiterm");
     	TalreraApplication.getInstance().getContext().sendBroadcast(intent);
     }
    public static void reffreshChatMessage() {
    	 Intent intent = new Intent("com.talrera.common.module.main.chat.reffreshMessage");
     	TalreraApplication.getInstance().getContext().sendBroadcast(intent);
     }
    public static void addUpdateMessage(ChatMessage m){
    	Intent intent = new Intent("com.talrera.common.module.chat.updateMessage");
        Bundle bundle =new Bundle();
        bundle.putSerializable("messageUp", m);
        intent.putExtras(bundle);
     TalreraApplication.getInstance().getContext().sendBroadcast(intent);
    }
   
    public static void addSingleGreadedMessage(ChatMessage m) {
   	 Intent intent = new Intent("com.talrera.common.module.chat.msgreadedMessage");
	        Bundle bundle =new Bundle();
	        bundle.putSerializable("messageReaded", m);
	        intent.putExtras(bundle);
	     TalreraApplication.getInstance().getContext().sendBroadcast(intent);
   }
    public static void addRemindVoiceMessage(ChatMessage m) {
      	 Intent intent = new Intent("com.talrera.common.module.server.voicereminind");
   	        Bundle bundle =new Bundle();
   	        bundle.putSerializable("message", m);
   	        intent.putExtras(bundle);
   	     TalreraApplication.getInstance().getContext().sendBroadcast(intent);
      }
}
