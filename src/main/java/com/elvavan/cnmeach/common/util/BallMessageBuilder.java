/*
 * Turns a received ball into a chat Message addressed to the current user, taking the sender, nick
 * and avatar from the ball. With saveDateRecord set, it also builds a type-19 record message that
 * wraps the ball and stores it through App.dbUtil. It then writes the ball to the dating history,
 * marks the sender as having unread dating messages, and saves the returned message too.
 */
package com.elvavan.cnmeach.common.util;

import com.elvavan.cnmeach.App;

import java.util.Date;

import net.dalrira.Ball;
import net.dalrira.Message;

public class BallMessageBuilder {

	public static Message buildMessageFromBall(Ball ball, boolean saveDateRecord) {
		
		Message msg = null;
		// A null ball makes the method return null without touching the database.
		if (ball != null) {

			msg = new Message();

			msg.setDate(ball.getTime());
			msg.setFrom(ball.getFromJid());
			msg.setFromNick(ball.getFromNick());
			msg.setTo(App.myVcard.getJid());
			msg.setFromAvatar(ball.getFromAvatar());
			msg.setJid(ball.getFromJid());
			// This replaces the ball time set above, so the message carries the time it was built.
			msg.setDate(new Date());
			
			// Body and type are filled only when the ball names a sender. Text wins over voice,
			// and with neither the type keeps Message's default.
			if (!StringUtil.isEmpty(ball.getFromJid())) {
				if (!StringUtil.isEmpty(ball.getText())) {
					msg.setBody(ball.getText());
					msg.setType(0);
				}else if(!StringUtil.isEmpty(ball.getVoice())){
					msg.setType(1);
					msg.setFileId(ball.getVoice());
					msg.setRecLen(ball.getRecLen());
				}
			}	
			
			if (saveDateRecord) {
				/*
				 * 创建专门用来保存用户交流记录的消息
				 */
				Message datingMsg = new Message();
				// The record message takes its jid and from from ball.getJid(), not from the
				// sender jid.
				datingMsg.setType(19);
				datingMsg.setMsgId(ball.getMsgId());
				datingMsg.setJid(ball.getJid());// 交流记录时根据jid来存储
				datingMsg.setFrom(ball.getJid());
				datingMsg.setFromNick(ball.getFromNick());
				datingMsg.setFromAvatar(ball.getFromAvatar());

				// This runs after msg has already copied fromJid, so only the wrapped ball loses
				// it.
				ball.setFromJid(null);
				ball.setMsgId(datingMsg.getMsgId());
				datingMsg.setBall(ball);
				datingMsg.setJid(datingMsg.getFrom());
				datingMsg.setTo(App.myVcard.getJid());
				datingMsg.setToNick(App.myVcard.getNick());
				datingMsg.setFromNick(datingMsg.getFromNick());
				datingMsg.setChatFace(datingMsg.getChatFace());

				App.dbUtil.setDateRecordMsgStatus(datingMsg.getFrom(), true);
				App.dbUtil.saveDateRecordMessage(datingMsg);
				App.setDatingTaskUnreadMsg(datingMsg.getFrom(), true);
				datingMsg.getBall().setMsgId(datingMsg.getMsgId());
				App.dbUtil.saveMyDatingBallHistory(datingMsg.getBall());
				App.dbUtil.saveDateRecordMessage(datingMsg);

				App.dbUtil.saveDateRecordMessage(msg);// 同时保存
			}
		}
		return msg;
	}
}
