package net.calnovan;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import net.dalrira.ApprenticeStatus;
import net.dalrira.Award;
import net.dalrira.Ball;
import net.dalrira.ConsumePackage;
import net.dalrira.ConsumptionRecords;
import net.dalrira.FlowerInfo;
import net.dalrira.GiftCategory;
import net.dalrira.MasterAndApprenticeInformation;
import net.dalrira.Gifts;
import net.dalrira.LuckHeart;
import net.dalrira.MyMasterAndApprenticeStatus;
import net.dalrira.Prop;
import net.dalrira.Props;
import net.dalrira.Sender;
import net.dalrira.TheApprenticeBeg;
import net.dalrira.UserPraise;
import net.welvelix.parser.iq.IqSimpleParser;

import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaPriceList;
import com.elvavan.cnmeach.module.piazza.Tweet;

/**
 * Answers whose payload is a flat list of elements carrying their fields as attributes (an
 * attribute x goes to the bean's setX): the gift catalogue of jabber:iq:moblove:check:gift:version
 * (category and gift elements; the payload's version attribute), the props groups of
 * jabber:iq:moblove:get:props:mall:list (props elements, type and name, holding prop elements; the
 * list handed over holds the groups, as the props mall store reads it) and the gold packages of
 * jabber:iq:moblove:get:gold:package (package elements; the payload's canpay and totused), and the
 * answer to a verification request, jabber:iq:moblove:v:authetication (the payload's code, msg,
 * validtime and status). Lists of users (item elements) and of plaza tweets (tweet elements) and
 * the plaza login and post answers go to their callbacks likewise.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
class BeanListIqParser implements IqSimpleParser {
	static final int GIFT_VERSION = 0;
	static final int PROPS_MALL = 1;
	static final int GOLD_PACKAGES = 2;
	static final int V_AUTH = 3;

	/** Lists of users (item elements): my favourites, my fans, my blacklist; the payload's more. */
	static final int MY_FAVORITES = 20;
	static final int TO_ME_FAVORITES = 21;
	static final int USER_BLACK_LIST = 22;
	/** The plaza: login (payload balls), a page of tweet elements (payload more), a post's id. */
	static final int LOGIN_PLAZA = 23;
	static final int TWEETS = 24;
	static final int PUBLISH = 25;
	/**
	 * My master-and-apprentice status: the payload's attributes (status, the 0-3 of ApprenticeStatus;
	 * disabled; the rest by the status bean's property names), my apprentices as item elements and my
	 * fellow apprentices as brother elements.
	 */
	static final int MASTER_STATUS = 30;
	/** A page of my apprentices, apprentice elements; the payload's start, count and graduate. */
	static final int MY_APPRENTICES = 31;
	/** The plaza's prices, the payload's attributes. */
	static final int PRICE_LIST = 26;
	/** The answer to a praise of a user: the payload's code, 0 when it has none. */
	static final int PRAISE_USER = 32;
	/** Praise suggestions: the texts of the praise elements. */
	static final int OPTIONAL_PRAISE = 33;
	/**
	 * A page of a user's praise: praise elements (sid, jid, avatar, halloffame, dateline in seconds;
	 * the text), the payload's more, and an award element (count, rewarded, needCount, rewarding)
	 * that only the user's own list carries.
	 */
	static final int USER_PRAISE_LIST = 34;
	/** My points: the payload's points. */
	static final int MY_POINTS = 40;
	/** A page of my points history: gift elements (desc, points, recieveTime in seconds). */
	static final int MY_POINTS_HISTORY = 41;
	static final int CLEAR_MY_POINTS_HISTORY = 42;
	/**
	 * A points transfer: the payload's code (none or 0 when done; 600 no such user, 601 a wrong
	 * amount, 602 not enough points), transferjid and transferpoints.
	 */
	static final int TRANSFER_POINTS = 43;
	/** A page of my consumption records: record elements (time in seconds, consumeReason, consumeGold). */
	static final int CONSUMPTION_RECORDS = 44;
	/** The payload's code, none or 0 when done, for the deletion of my consumption records. */
	static final int DELETE_CONSUMPTION_RECORDS = 45;
	/** The gifts I received: gift elements. */
	static final int MY_GIFTS = 46;
	/** What a flower ball would cost: the payload's attributes by the ball's property names. */
	static final int QUERY_BALL = 47;
	/** A flower ball thrown: the payload's attributes by the ball's property names; its code when not thrown. */
	static final int THROW_BALL = 48;
	/**
	 * My master, or one of my apprentices: the payload's attributes by the information's property
	 * names and the texts of its event elements (the time line); the payload's code when refused.
	 */
	static final int MY_MASTER = 49;
	static final int MY_APPRENTICE = 50;
	/** The payload's code, none or 0 when done, and its jid for the apprentice fired. */
	static final int FIRE_APPRENTICE = 51;
	static final int APPRENTICE_TO_GRADUATE = 52;
	static final int FIRE_MASTER = 53;
	/** My props: prop elements; the payload's subscribecount. */
	static final int MY_PROPS = 54;
	/** What I bought: prop elements. */
	static final int PURCHASE_INFO = 55;
	/**
	 * What a prop is sold as: prop elements (the offers), the payload's attributes (the prop, by its
	 * property names), its buycount and whether it canbuy.
	 */
	static final int CURRENT_BUY_PROPS = 56;
	/** A page of the users who ask to be my apprentices: beg elements; the payload's start and total. */
	static final int APPRENTICE_BEGS = 57;
	/** The payload's code, none or 0 when done, the jid of the user answered and the operation (beg) answered. */
	static final int HANDLE_APPRENTICE_BEG = 58;
	/** What flowers on a plaza voice cost: flower elements (id, flowers, gold, jindou, freeCount). */
	static final int FLOWER_PRICE_LIST = 59;
	/** A user's notices subscribed to, or no more: the payload's code (none or 0 when done), people; the cheater sent. */
	static final int SUBSCRIBE_PEOPLE = 60;
	static final int UNSUBSCRIBE_PEOPLE = 61;
	/** A prop put to use, and the deletion of my purchase records: the payload's code, none or 0 when done. */
	static final int EFFECTIVE_PROP = 62;
	static final int DELETE_PURCHASE_INFO = 63;
	/** The users recommended to subscribe to: item elements. */
	static final int RECOMMEND_SUBSCRIBE = 64;
	/**
	 * The subscription packages (package elements), the payload's people, expiredtime and opencount,
	 * and the users I subscribe to (subscription elements).
	 */
	static final int PRESENCE_PACKAGES = 65;
	/**
	 * A user's gifts (gift elements), or one gift's detail: the payload's attributes by the gift's
	 * property names, with its id, and its senders (sender elements: avatar, nick, time in seconds, count).
	 */
	static final int USER_GIFTS = 66;
	/** Love balls bought: a luckheart element (count, the balls now had; jindou). */
	static final int BUY_LUCK_HEART = 67;

	private final int kind;

	BeanListIqParser(int kind) {
		this.kind = kind;
	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String packet, JxaEventListener callback) throws Exception {
		if (callback == null || holder.getType() != IQType.RESULT) {
			return;
		}
		ArrayList<GiftCategory> categories = new ArrayList<GiftCategory>();
		ArrayList<Gifts> gifts = new ArrayList<Gifts>();
		ArrayList<Props> groups = new ArrayList<Props>();
		Props group = null;
		ArrayList<ConsumePackage> packages = new ArrayList<ConsumePackage>();
		HashMap<String, String> payload = null;
		ArrayList<User> users = new ArrayList<User>();
		ArrayList<User> brothers = new ArrayList<User>();
		ArrayList<MasterAndApprenticeInformation> apprentices = new ArrayList<MasterAndApprenticeInformation>();
		ArrayList<Tweet> tweets = new ArrayList<Tweet>();
		ArrayList<UserPraise> praises = new ArrayList<UserPraise>();
		ArrayList<String> praiseTexts = new ArrayList<String>();
		Award award = null;
		ArrayList<ConsumptionRecords> records = new ArrayList<ConsumptionRecords>();
		ArrayList<Object> events = new ArrayList<Object>();
		ArrayList<TheApprenticeBeg> begs = new ArrayList<TheApprenticeBeg>();
		ArrayList<FlowerInfo> flowers = new ArrayList<FlowerInfo>();
		ArrayList<ConsumePackage> subscriptions = new ArrayList<ConsumePackage>();
		ArrayList<Sender> senders = new ArrayList<Sender>();
		LuckHeart luckHeart = null;
		XmlReader r = new XmlReader(new ByteArrayInputStream(packet.getBytes(StandardCharsets.UTF_8)));
		try {
			while (true) {
				if (r.next() != XmlReader.START_TAG) {
					continue;
				}
				String name = r.getName();
				HashMap<String, String> attrs = new HashMap<String, String>(r.getAttributes());
				if (payload == null && attrs.containsKey("xmlns")) {
					payload = attrs;
				} else if (name.equals("category")) {
					GiftCategory c = new GiftCategory();
					Jxa.readBean(c, attrs);
					categories.add(c);
				} else if (name.equals("gift")) {
					Gifts g = new Gifts();
					Jxa.readBean(g, attrs);
					gifts.add(g);
				} else if (name.equals("props")) {
					group = new Props();
					Jxa.readBean(group, attrs);
					if (attrs.containsKey("type")) {
						group.setPropsType(attrs.get("type"));
					}
					if (attrs.containsKey("name")) {
						group.setPropsName(attrs.get("name"));
					}
					groups.add(group);
				} else if (name.equals("prop")) {
					Prop p = new Prop();
					Jxa.readBean(p, attrs);
					if (group == null) {
						group = new Props();
						groups.add(group);
					}
					group.getPropitems().add(p);
				} else if (name.equals("item")) {
					User u = new User();
					Jxa.readBean(u, attrs);
					u.shen = attrs.get("shen");
					users.add(u);
				} else if (name.equals("apprentice")) {
					MasterAndApprenticeInformation a = new MasterAndApprenticeInformation();
					Jxa.readBean(a, attrs);
					apprentices.add(a);
				} else if (name.equals("brother")) {
					User u = new User();
					Jxa.readBean(u, attrs);
					u.shen = attrs.get("shen");
					brothers.add(u);
				} else if (name.equals("tweet")) {
					Tweet t = new Tweet();
					Jxa.readBean(t, attrs);
					t.setBody(attrs.get("body"));
					tweets.add(t);
				} else if (name.equals("praise")) {
					UserPraise p = new UserPraise();
					Jxa.readBean(p, attrs);
					String dateline = attrs.get("dateline");
					p.setPraiseSecond(dateline == null ? 0 : Long.parseLong(dateline));
					p.setTime(new Date(p.getPraiseSecond() * 1000));
					p.setText(r.next() == XmlReader.TEXT ? r.getText() : "");
					praises.add(p);
					praiseTexts.add(p.getText());
				} else if (name.equals("award")) {
					award = new Award();
					Jxa.readBean(award, attrs);
				} else if (name.equals("package")) {
					ConsumePackage p = new ConsumePackage();
					Jxa.readBean(p, attrs);
					packages.add(p);
				} else if (name.equals("record")) {
					ConsumptionRecords c = new ConsumptionRecords();
					Jxa.readBean(c, attrs);
					String time = attrs.get("time");
					c.setTime(new Date(time == null ? 0 : Long.parseLong(time) * 1000));
					records.add(c);
				} else if (name.equals("beg")) {
					TheApprenticeBeg beg = new TheApprenticeBeg();
					Jxa.readBean(beg, attrs);
					begs.add(beg);
					if (r.next() == XmlReader.TEXT) {
						payload.put("beg", r.getText());
					}
				} else if (name.equals("cheater")) {
					payload.put("cheater", r.next() == XmlReader.TEXT ? r.getText() : "");
				} else if (name.equals("flower")) {
					FlowerInfo f = new FlowerInfo();
					Jxa.readBean(f, attrs);
					flowers.add(f);
				} else if (name.equals("event")) {
					events.add(r.next() == XmlReader.TEXT ? r.getText() : "");
				} else if (name.equals("subscription")) {
					ConsumePackage p = new ConsumePackage();
					Jxa.readBean(p, attrs);
					subscriptions.add(p);
				} else if (name.equals("sender")) {
					Sender s = new Sender();
					Jxa.readBean(s, attrs);
					senders.add(s);
				} else if (name.equals("luckheart")) {
					luckHeart = new LuckHeart();
					Jxa.readBean(luckHeart, attrs);
				}
			}
		} catch (EOFException end) {
			// the whole packet is read
		}
		if (payload == null) {
			payload = new HashMap<String, String>();
		}
		if (kind == GIFT_VERSION) {
			callback.onJxaGetGiftVersionEvent(categories, gifts, payload.get("version"));
		} else if (kind == PROPS_MALL) {
			callback.onJxaGetPropsMallListResult((ArrayList) groups);
		} else if (kind == GOLD_PACKAGES) {
			callback.onJxaGetGoldPackageListEvent(packages, payload.get("canpay"), payload.get("totused"));
		} else if (kind == MASTER_STATUS) {
			MyMasterAndApprenticeStatus status = new MyMasterAndApprenticeStatus();
			Jxa.readBean(status, payload);
			String code = payload.get("status");
			status.setMyApprenticeStatus(new ApprenticeStatus(code == null ? 3 : Integer.parseInt(code)));
			status.getApprenticeList().addAll(users);
			status.getBrotherList().addAll(brothers);
			callback.onJxaGetMasterAndApprenticeStatus(status, "true".equals(payload.get("disabled")));
		} else if (kind == MY_APPRENTICES) {
			String start = payload.get("start");
			String count = payload.get("count");
			callback.onJxaGetMyApprenticeList(start == null ? 0 : Integer.parseInt(start),
					count == null ? apprentices.size() : Integer.parseInt(count), "true".equals(payload.get("graduate")),
					apprentices);
		} else if (kind == MY_FAVORITES) {
			callback.onJxaGetMyFavoritesListEvent(users, payload.get("ver"), "true".equals(payload.get("more")),
					payload.get("order"));
		} else if (kind == TO_ME_FAVORITES) {
			callback.onJxaGetToMeFavoiteList(users, payload.get("msg"), "true".equals(payload.get("more")), null);
		} else if (kind == USER_BLACK_LIST) {
			callback.onJxaGetUserBlackListResult(users, "true".equals(payload.get("more")));
		} else if (kind == LOGIN_PLAZA) {
			callback.onLoginPlaza(payload.get("balls"));
		} else if (kind == TWEETS) {
			callback.onPlazaJxaTweetlist(tweets, payload.get("position"), payload.get("tag"), payload.get("more"));
		} else if (kind == PRAISE_USER) {
			String code = payload.get("code");
			callback.onJxaGetPraiseUserResult(code == null ? 0 : Integer.parseInt(code));
		} else if (kind == OPTIONAL_PRAISE) {
			callback.onJxaGetOptionalPraiseEvent(praiseTexts);
		} else if (kind == USER_PRAISE_LIST) {
			callback.onJxaGetUserPraiseListResult(award != null, praises, award, "true".equals(payload.get("more")));
		} else if (kind == PRICE_LIST) {
			PlazaPriceList prices = new PlazaPriceList();
			Jxa.readBean(prices, payload);
			callback.onJxaGetPricelist(prices);
		} else if (kind == PUBLISH) {
			callback.onPlazaJxaPublish("true".equals(payload.get("anonymous")), payload.get("id"), payload.get("code"),
					payload.get("position"), payload.get("jindou"), payload.get("cost"), "true".equals(payload.get("isgold")));
		} else if (kind == MY_POINTS) {
			callback.onJxaGetMyPointsResult(payload.get("points"));
		} else if (kind == MY_POINTS_HISTORY) {
			callback.onJxaGetMyPointsHistoryResult(gifts);
		} else if (kind == CLEAR_MY_POINTS_HISTORY) {
			callback.onJxaClearMyPointsHistoryResult();
		} else if (kind == TRANSFER_POINTS) {
			if (done(payload)) {
				String points = payload.get("transferpoints");
				callback.onJxaPointsTransferSuccess(payload.get("transferjid"), points == null ? 0 : Long.parseLong(points));
			} else {
				callback.onJxaPointsTransferFailed(payload.get("code"));
			}
		} else if (kind == CONSUMPTION_RECORDS) {
			callback.onJxaGetMyConsumptionRecordListEvent(records);
		} else if (kind == DELETE_CONSUMPTION_RECORDS) {
			callback.onJxaGetDeleteMyConsumptionRecordResultEvent(done(payload));
		} else if (kind == MY_GIFTS) {
			callback.onJxaGetMyGiftsListEvent(gifts);
		} else if (kind == QUERY_BALL || kind == THROW_BALL) {
			Ball ball = new Ball();
			Jxa.readBean(ball, payload);
			if (kind == QUERY_BALL) {
				callback.onJxaQueryBallResult(ball);
			} else {
				callback.onJxaThrowBallResult(ball, done(payload) ? null : payload.get("code"));
			}
		} else if (kind == MY_MASTER || kind == MY_APPRENTICE) {
			MasterAndApprenticeInformation info = new MasterAndApprenticeInformation();
			Jxa.readBean(info, payload);
			info.setTimeLineList(events);
			if (kind == MY_MASTER) {
				callback.onJxaGetMyMasterInformation(done(payload), info, payload.get("code"));
			} else {
				callback.onJxaGetMyApprenticeInformation(done(payload), info, payload.get("code"));
			}
		} else if (kind == FIRE_APPRENTICE) {
			callback.onJxaFireApprenticeResult(done(payload), payload.get("code"), payload.get("jid"));
		} else if (kind == APPRENTICE_TO_GRADUATE) {
			callback.onJxaApprenticeToGraduateResult(done(payload), null, payload.get("code"));
		} else if (kind == FIRE_MASTER) {
			callback.onJxaFireMasterResult(done(payload), payload.get("code"));
		} else if (kind == MY_PROPS || kind == PURCHASE_INFO || kind == CURRENT_BUY_PROPS) {
			ArrayList<Prop> props = new ArrayList<Prop>();
			for (Props g : groups) {
				props.addAll(g.getPropitems());
			}
			if (kind == MY_PROPS) {
				String count = payload.get("subscribecount");
				callback.onJxaGetMyPropsResult(props, count == null ? 0 : Integer.parseInt(count));
			} else if (kind == PURCHASE_INFO) {
				callback.onJxaGetPurchaseInfoListResult(props);
			} else {
				Prop current = new Prop();
				Jxa.readBean(current, payload);
				String count = payload.get("buycount");
				callback.onJxaGetCurrentBuyPropsInfoResult(props, current, count == null ? 0 : Integer.parseInt(count),
						!"false".equals(payload.get("canbuy")));
			}
		} else if (kind == APPRENTICE_BEGS) {
			String start = payload.get("start");
			String total = payload.get("total");
			callback.onJxaGetTheApprenticeBegList(start == null ? 0 : Integer.parseInt(start),
					total == null ? begs.size() : Integer.parseInt(total), begs);
		} else if (kind == FLOWER_PRICE_LIST) {
			callback.onJxaGetPlazaFlowerPriceList(flowers);
		} else if (kind == HANDLE_APPRENTICE_BEG) {
			callback.onJxaHandleTheApprenticeBegResult(done(payload), payload.get("code"), payload.get("jid"), payload.get("beg"));
		} else if (kind == SUBSCRIBE_PEOPLE || kind == UNSUBSCRIBE_PEOPLE) {
			int code = done(payload) ? 0 : Integer.parseInt(payload.get("code"));
			if (kind == SUBSCRIBE_PEOPLE) {
				callback.onJxaGetBuySubscribePeopleResultEvent(code, payload.get("cheater"), payload.get("people"));
			} else {
				callback.onJxaGeUnSubscribePeopleResultEvent(code, payload.get("cheater"));
			}
		} else if (kind == EFFECTIVE_PROP) {
			callback.onJxaEffectivePropResult(done(payload));
		} else if (kind == DELETE_PURCHASE_INFO) {
			callback.onJxadeletePurchaseInfoListResult(done(payload));
		} else if (kind == RECOMMEND_SUBSCRIBE) {
			callback.onJxaGetRecommendSubscribeListEvent(users);
		} else if (kind == PRESENCE_PACKAGES) {
			callback.onJxaGetSubscribePriceResultEvent(packages, payload.get("people"), payload.get("expiredtime"),
					subscriptions, payload.get("opencount"));
		} else if (kind == USER_GIFTS && payload.containsKey("id")) {
			Gifts gift = new Gifts();
			Jxa.readBean(gift, payload);
			gift.getSenderList().addAll(senders);
			callback.onJxaReceiveGiftDetailInfoResult(gift);
		} else if (kind == USER_GIFTS) {
			callback.onJxaGetUserGiftsListEvent(gifts);
		} else if (kind == BUY_LUCK_HEART) {
			callback.onJxaRequestBuyLuckHeartResult(luckHeart);
		} else {
			callback.onJxaVAuthetication(payload.get("code"), payload.get("msg"), payload.get("validtime"), payload.get("status"));
		}
	}

	/** An answer that carries no code, or code 0, tells that the request was done. */
	private static boolean done(HashMap<String, String> payload) {
		String code = payload.get("code");
		return code == null || "0".equals(code);
	}
}
