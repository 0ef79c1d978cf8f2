package net.calnovan;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import net.dalrira.Ball;
import net.welvelix.parser.iq.IqSimpleParser;

/**
 * What the server tells a user when another user does a deed, an IQ set of its own namespace whose
 * payload carries the fields as attributes: the count of users asking to become the user's
 * apprentices (jabber:iq:moblove:the:apprentice:beg:count, count), a master's answer to the user's
 * asking (jabber:iq:moblove:the:apprentice:beg:answer, the master's nick and the time), a master's
 * leave to graduate (jabber:iq:moblove:master:allow:graduate), being fired by the master
 * (jabber:iq:moblove:fired:by:master, time), a praise (jabber:iq:moblove:new:praise: jid of the
 * praising user, id, days, notice) and the flower balls thrown to the user
 * (jabber:iq:moblove:receive:hydrangea:ball: ball elements). Besides, the answer to a flower ball
 * picked up (jabber:iq:moblove:pick:up:hydrangea:ball: the ball as the payload's attributes; its
 * code when it is gone). A ball's attributes are named after its properties, its time in seconds.
 */
class ServerEventIqParser implements IqSimpleParser {
	static final String PICK_UP_BALL = "jabber:iq:moblove:pick:up:hydrangea:ball";

	@Override
	public void parseIQPackage(IqPacketHolder holder, String packet, JxaEventListener callback) throws Exception {
		String ns = holder.getPayload();
		if (callback == null || holder.getType() != (PICK_UP_BALL.equals(ns) ? IQType.RESULT : IQType.SET)) {
			return;
		}
		HashMap<String, String> payload = null;
		ArrayList<Ball> balls = new ArrayList<Ball>();
		XmlReader r = new XmlReader(new ByteArrayInputStream(packet.getBytes(StandardCharsets.UTF_8)));
		try {
			while (true) {
				if (r.next() == XmlReader.START_TAG) {
					HashMap<String, String> attrs = new HashMap<String, String>(r.getAttributes());
					if (payload == null && attrs.containsKey("xmlns")) {
						payload = attrs;
					} else if (r.getName().equals("ball")) {
						balls.add(ball(attrs));
					}
				}
			}
		} catch (EOFException end) {
			// the whole packet is read
		}
		if (payload == null) {
			return;
		}
		if (ns.endsWith(":beg:count")) {
			callback.onJxaTheApprenticeBegCountReceived(Integer.parseInt(payload.get("count")));
		} else if (ns.endsWith(":beg:answer")) {
			callback.onJxaHandleTheApprenticeBegNotification(payload.get("nick"), payload.get("time"));
		} else if (ns.endsWith(":allow:graduate")) {
			callback.onJxaMasterAllowApprenticeToGraduate();
		} else if (ns.endsWith(":fired:by:master")) {
			callback.onJxaYouAreFiredByMaster(payload.get("time"));
		} else if (ns.endsWith(":new:praise")) {
			callback.onJxaGetNewPraiseEvent(payload.get("jid"), payload.get("id"), payload.get("days"), payload.get("notice"));
		} else if (ns.equals(PICK_UP_BALL)) {
			String code = payload.get("code");
			callback.onJxaPickUpBallResult(code == null ? ball(payload) : null, code);
		} else {
			callback.onJxaBallListResult(balls);
		}
	}

	private static Ball ball(HashMap<String, String> attrs) {
		Ball ball = new Ball();
		Jxa.readBean(ball, attrs);
		String time = attrs.get("time");
		ball.setTime(time == null ? null : new Date(Long.parseLong(time) * 1000));
		return ball;
	}
}
