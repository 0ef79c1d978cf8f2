/*
 * Collects, as public static final String fields on one class, the namespace texts that label
 * request and notification types for an XMPP-style protocol. The class holds no state and defines
 * no methods, so the fields carry values only. Every field is set from a string literal, which
 * makes each one a compile-time constant. Equal texts therefore share one interned String. The
 * values fall into branches by leading text, such as jabber:iq:, jabber:moblove:, chatbar: and
 * moblove:saddle:. Several values are leading parts of others, and a few fields hold exactly the
 * same text.
 */
package net.calnovan;

/**
 * Every member is static and final with a literal initialiser, so a class that reads a field such
 * as IQNameSpace.NS_ROSTER has the text compiled into its own constant pool. If a value here is
 * edited but those classes are not recompiled, they keep the old text.
 */
public class IQNameSpace {
	/**
	 * user bind email request
	 */
	public static final String NS_GET_EMAIL_RESULT = "jabber:iq:email:bind";
	
	/**
	 * re-send bind email 
	 */
	public static final String NS_GET_Email_SEND_AGAIN = "jabber:iq:email:sendagain";
	
	/**
	 * get location list and bind data
	 */
	public static final String NS_GET_LOCATION_URL = "jabber:talrera:get:location";
	
	/**
	 * get location and bind data
	 */
	public static final String NS_GET_LOCATION_All = "jabber:talrera:location:area:all";
	
	/**
	 * query user's location, the location in request xml  result info
	 */
	public static final String NS_GET_CITY_LOCATION = "jabber:talrera:location:area";

	/**
	 * set location list 
	 */
	public static final String NS_SET_LOCATION_URL = "jabber:talrera:set:location";
	/**
	 * request KGE details
	 */
	public static final String NS_GET_KGE_DETAILS = "jabber:iq:kgerank:users";
	/**
	 * This value sits next to the kgerank value but belongs to the jabber:iq:plaza:songs: branch.
	 * NS_KGE_HISTORY uses the same branch with jabber:iq:plaza:songs:history, so only the last
	 * segment (list or history) tells the two apart.
	 */
	public static final String NS_GET_KGE_PERSONAL_DETAILS = "jabber:iq:plaza:songs:list";
	
	/**
	 * get friends list
	 */
	public static final String NS_MY_FRIENDS = "jabber:iq:moblove:friends";

	/**
	 * get user's home data
	 */
	public static final String NS_GET_USER_HOME_ACHIEVEMENT = "jabber:iq:moblove:vcard:achievement";
	/**
	 * This shares jabber:iq:moblove:vcard: with the achievement, relation, photos and edit values.
	 * A startsWith test on that branch matches all five, so only a full equals check picks out the
	 * home value.
	 */
	public static final String NS_GET_USER_HOME_BASE = "jabber:iq:moblove:vcard:home";
	/**
	 * This ends in relation and is otherwise the same as the home and achievement values above it.
	 * Since the three differ only in the final segment, they need a full-text comparison to be
	 * told apart.
	 */
	public static final String NS_GET_USER_HOME_RELATION = "jabber:iq:moblove:vcard:relation";

	/**
	 * get list version flag
	 */
	public static final String NS_FRIEND_LIST_VERSION = "jabber:iq:moblove:friends:ver";

	/**
	 * jabber:iq:search is a leading part of jabber:iq:search:nearby (NS_GET_NEARBY) and
	 * jabber:iq:search:advanced (NS_ADVANCE_SEARCH). A startsWith test on this value matches all
	 * three fields, while equals matches only this one.
	 */
	public static final String NS_SEARCH = "jabber:iq:search";
	
	/**
	 * search nearby users
	 */
	public static final String NS_GET_NEARBY = "jabber:iq:search:nearby";

	/**
	 * jabber:iq:roster is the standard XMPP roster namespace, like jabber:iq:register and
	 * jabber:iq:search. Most other values here are application branches under the same jabber:iq:
	 * root.
	 */
	public static final String NS_ROSTER = "jabber:iq:roster";

	/**
	 * create verify code for phone register / password reset
	 */
	public static final String NS_PHONE_REGISTER_CREATE_VERIFY_CODE = "jabber:iq:registercheck:createverifycode";
	/**
	 * This shares jabber:iq:registercheck: with the register-code, check, reset, bind-phone and
	 * phone-exists values. NS_REGISTER's jabber:iq:register is a leading part of every
	 * registercheck value, so startsWith("jabber:iq:register") matches all of them as well as the
	 * register value itself.
	 */
	public static final String NS_PHONE_RESET_PWD_CREATE_VERIFY_CODE = "jabber:iq:registercheck:createpasswdverifycode";
	/**
	 * register check verify code
	 */
	public static final String NS_CHECK_VERIFY_CODE = "jabber:iq:registercheck:checkverifycode";
	
	/**
	 * phone to reset passwd
	 */
	public static final String NS_PHONE_RESET_PWD = "jabber:iq:registercheck:phoneresetpasswd";
	
	/**
	 * register 
	 */
	public static final String NS_REGISTER = "jabber:iq:register";
	
	/**
	 * get home background list
	 */
	public static final String NS_GET_RECOMMENDED_BACKGROUND = "jabber:iq:vcard:recommend:backgrounds";
	
	/**
	 * This and NS_GET_RECOMMENDED_BACKGROUND share only the jabber:iq:vcard: root: one continues
	 * recommend:backgrounds, the other backgrounds:buy. The dating scene backgrounds further down
	 * use a separate jabber:iq:dating:backgrounds: branch.
	 */
	public static final String NS_GET_RECOMMENDED_BACKGROUND_BUY = "jabber:iq:vcard:backgrounds:buy";
	
	/**
	 * get my vcard info
	 */
	public static final String NS_GET_ME_INFO = "jabber:iq:moblove:uservcard1";
	
	/**
	 * NS_GET_ME_INFO holds jabber:iq:moblove:uservcard1, and this field differs from it only in
	 * the final digit. A startsWith test on jabber:iq:moblove:uservcard matches both fields.
	 */
	public static final String NS_GET_USER_VCARD_2 = "jabber:iq:moblove:uservcard2";

	/**
	 * get user's latest photos info
	 */
	public static final String NS_REQUEST_USER_PHPTOS = "jabber:iq:moblove:vcard:photos";
	
	/**
	 * submit suggestion
	 */
	public static final String NS_SUGGEST = "jabber:iq:suggest";
	/**
	 * send game invite
	 */
	public static final String NS_SEND_GAME_INVATE = "jabber:moblove:game:invite:out";
	
	/**
	 * Game values use jabber:moblove:game: with no iq segment. NS_SEND_GAME_INVATE ends invite:out
	 * and this one ends invite:reply, so jabber:moblove:game:invite: covers both.
	 */
	public static final String NS_SET_RESPONSE_GAME_INVITE = "jabber:moblove:game:invite:reply";

	/**
	 * This is in the same jabber:moblove:game: branch as the invite values,
	 * NS_GET_ALREADY_PK_PERSON (recentpk) and NS_GET_GAME_RANK (ranking) near the end of the
	 * class.
	 */
	public static final String NS_MARMOT_GAME_PROPS = "jabber:moblove:game:useprop";
	
	/**
	 * subscribe car notice
	 */
	public static final String NS_SET_SUBSCRIBE_CAR_NOTICE = "moblove:saddle:sub"; 
	
	/**
	 * unsubscribe car notice
	 */
	public static final String NS_SET_UNSUBSCRIBE_CAR_NOTICE = "moblove:saddle:unsub";
	
	/**
	 * 认识的人
	 */
	public static final String NS_GET_RECOMMEND_DATA = "jabber:iq:moblove:recusers:lastlogin";
	/**
	 * 获取热门排行数据
	 */
	public static final String NS_GET_RANK_DATA = "jabber:iq:moblove:rankingnew:list";

	/**
	 * get P K person list
	 */
	public static final String NS_GET_ALREADY_PK_PERSON = "jabber:moblove:game:recentpk";
	/**
	 * 送花专用
	 */
	public static final String NS_GET_PLAZA_SEND_FLOWER = "jabber:iq:plaza:voice:favor";
	
	/**
	 * sworn totem
	 */
	public static final String NS_GET_TOTEM_JINLAN = "jabber:moblove:intimate:totem";
	
	/**微博绑定结果*/
	public static final String NS_GET_WEIBO_BIND_RESULT="jabber:iq:weibo:sina:bind"; 
	
	/**微博解绑定结果*/
	public static final String NS_GET_WEIBO_UNBIND_RESULT="jabber:iq:weibo:sina:unbind"; 
	
	/**绑定手机*/
	public static final String NS_BIND_PHONE = "jabber:iq:registercheck:bindphone";
	
	/**
	 * global glamour ranking
	 */
	public static final String NS_GLOBAL_GLMOUR = "jabber:iq:moblove:ranking:glamour:total";

	/**获取论坛人气榜个人的数据*/
	public static final String NS_MY_HOT_LIST_INFO = "jabber:iq:moblove:ranking:mydata";

	/**
	 * global popularity ranking
	 */
	public static final String NS_GLOBAL_POPULAR = "jabber:iq:moblove:ranking:popular:total";

	/**
	 * 论坛人气榜--送礼物的人的排名
	 */
	public static final String NS_GIFT_SENDERS_RANK = "jabber:iq:moblove:ranking:recvgifts";
	/**
	 * get medal list
	 */
	public static final String NS_MEDAL = "jabber:iq:moblove:honors:list";
	/**
	 * get receiver giftList version
	 */
	public static final String NS_UPDATE_LOCAL_GIFTS = "jabber:moblove:gift:list:modify";

	/**
	 * light up medal
	 */
	public static final String NS_ACTIVIE_MEDAL = "jabber:iq:moblove:honors:item:light";

	/**
	 * song history
	 */
	public static final String NS_KGE_HISTORY = "jabber:iq:plaza:songs:history";

	/**
	 * greet great 大神
	 */
	public static final String NS_HALL_OF_FAME = "jabber:iq:moblove:hall:of:fame:list";
	/**
	 * 全球（收花）相同等级的人群
	 */
	public static final String NS_HALL_OF_FAME_LEVEL = "jabber:iq:moblove:hall:of:fame:list:level";

	/**点击大神，获取大神荣誉页面的信息
	 */
	public static final String NS_HALL_OF_FAME_SPEC = "jabber:iq:moblove:hall:of:fame:spec";

	/**
	 * 获取最新认识的人
	 */
	public static final String NS_NEW_PEOPLE = "jabber:iq:recmmend:latest";

	/**
	 * 获取可能喜欢的人
	 */
	public static final String NS_LIKE_PEOPLE = "jabber:iq:recmmend:interest";

	/**
	 * 查看用户的个人主页
	 */
	public static final String NS_MINI_VCARD = "jabber:iq:moblove:minivcard";
	public static final String NS_TUIJIAN_KUANG = "jabber:iq:moblove:dailyrecom";
	
	/**
	 * 开机幸运奖
	 */
	public static final String NS_LOTTERY_SUCCESS = "jabber:iq:eventaward:open";
	
	public static final String NS_MYMEACHLIFE = "jabber:iq:moblove:mymeachlife";
	public static final String NS_USER_CENTER = "jabber:iq:moblove:selfcenter";

	/**
	 * vip center time
	 */
	public static final String NS_GET_VIPCENTER_INFO = "jabber:props:vipinfo";

	/**
	 * get install user award
	 */
	public static final String NS_GET_LOGIN_AWARD = "jabber:iq:moblove:login:award:take";
	/**
	 * edit person information
	 */
	public static final String NS_EDIT_PERSON_INTRO = "jabber:iq:moblove:individual:edit";
	/**
	 * modify head picup
	 */
	public static final String NS_UPLOAD_AVATAR = "jabber:iq:moblove:vcard:edit";
	/**
	 * 获取个人背包列表
	 */
	public static final String NS_GET_PACKAGE_LIST = "jabber:iq:moblove:bag:props:request";
	/**
	 * 使用道具
	 */
	public static final String NS_USE_PACKAGE_PROPS = "jabber:iq:moblove:bag:effective";
	
	/**
	 * 删除背包中的道具内容
	 */
	public static final String NS_DELETE_PACKAGE_PROPS = "jabber:iq:moblove:bag:bagdelete";

	/**
	 * share e text
	 */
	public static final String NS_TASK_SHARE_TEXT = "jabber:moblove:description:words";
	/**
	 * task result notify
	 */
	public static final String NS_TASK_NOTIFY = "jabber:moblove:task:notify";
	/**
	 * apprentice list of other user
	 */
	public static final String NS_USER_APPRENTICE = "jabber:iq:apprentice:list:other";
	/**
	 * register invite code
	 */
	public static final String NS_GET_REGISTER_INVITE_CODE = "jabber:talrera:invite";
	/**
	 * knowledge contest info
	 */
	public static final String NS_REQUEST_DATI = "jabber:moblove:knowledgecontest:info";
	/**
	 * This makes up the jabber:moblove:knowledgecontest: group with NS_REQUEST_DATI (info) and
	 * NS_EXIT_DATI (exit), which is declared much lower in the class.
	 */
	public static final String NS_REQUEST_DATI_RIGHT = "jabber:moblove:knowledgecontest:right";
	/**
	 * query user online state
	 */
	public static final String NS_CHECK_USERINFO_MASS = "jabber:iq:moblove:userinfo:mass";
	/**
	 * get faxian look
	 */
	public static final String NS_GET_FAXIAN_LOOK = "jabber:search:users:online";
	
	/**
	 * 领取登录奖励
	 */
	public static final String NS_LOGIN_REWARD = "jabber:iq:moblove:login:award";
	
	/**
	 * 用户背包拓展
	 */
	public static final String NS_PACKAGE_EXPANSION = "jabber:iq:moblove:bag:addcells";
	
	/**
	 * 获取背包包裹拓展的价格接口
	 */
	public static final String NS_GET_EXPANSION_PRICE = "jabber:iq:moblove:bag:cellprice";
	/**
	 * 新人引导送玫瑰
	 */
	public static final String NS_ADD_SHOW_ROSE = "jabber:moblove:showinfo:freeflower:add";
	/**
	 * put forbid word into db
	 */
	public static final String NS_FORBIDDENWORD = "jabber:iq:chat:forbiddenword";
	/**
	 * join game
	 * */
	public static final String NS_JOIN_CHOOICE_CARD = "jabber:moblove:turncard:join";
	/**
	 *exit game 
	 * */
	public static final String NS_EXIT_CHOOICE_CARD = "jabber:moblove:turncard:exit";
	/**
	 *send message
	 * */
	public static final String NS_SEND_CHOOICE_CARD = "jabber:moblove:turncard:commit";
	/**
	 * get dynamic data
	 * */
	public static final String NS_CHOOICE_CARD_DYNAMIC = "jabber:moblove:turncard:dynamic";
	/**
	 * 设置聊天类型
	 * */
	public static final String NS_SET_CHAT_TYPE = "jabber:iq:chat:settype";
	/**
	 * 使用圣水
	 * */
	public static final String NS_USE_HOLY_WATER = "jabber:iq:chance:add:useprop";
	public static final String NS_GET_LUCK_PRICE_LIST = "jabber:iq:chance:useprop:list";

	public static final String NS_CHECK_ADS_WALL = "jabber:iq:adswall:selected";

	public static final String NS_DOWNLOAD_BACKEND = "jabber:iq:moblove:fileid:notify";

	/**
	 * dating
	 */
	public static final String NS_GET_DATING_CHAT_FACE = "jabber:face:list";
	/**
	 * The dating group uses mixed roots. The chat face list just above is jabber:face:list, while
	 * this value and the next five use jabber:iq:dating:, as do the dating scene background values
	 * further down.
	 */
	public static final String NS_CHAT_MAGIC_FACE_LIST = "jabber:iq:dating:magicface:list";
	public static final String NS_CHAT_MAGIC_FACE_USE = "jabber:iq:dating:magicface:use";
	public static final String NS_GET_MY_DATING_PROFILE = "jabber:iq:dating:infor:query";
	public static final String NS_COMMIT_MY_DATING_PROFILE = "jabber:iq:dating:infor:commit";
	public static final String NS_GET_FAST_DATING_PARTNER = "jabber:iq:dating:get:partner";
	/**
	 * get:multipartner and get:partner share jabber:iq:dating:get:. The multipartner text does not
	 * begin with the partner text, so a startsWith test on the single-partner value does not match
	 * this one.
	 */
	public static final String NS_DATING_MULTI_PARTNER = "jabber:iq:dating:get:multipartner";

	/**
	 * 获取打招呼价格
	 */
	public static final String NS_WEDDING_GREET_PRICE = "jabber:moblove:wedding:greet:price";
	/**
	 * 全局的打招呼
	 */
	public static final String NS_MARRIAGE_HECI = "jabber:moblove:wedding:greet:send";
	/**
	 * 主动查看打招呼
	 */
	public static final String NS_MARRIAGE_HECI_UPDATE = "jabber:moblove:wedding:greet:new";

	/**new bar iq*/
	//用户进吧、退吧
	public static final String NS_CREATE_LIAOBA = "chatbar:create";//创建
	/**
	 * The chatbar values have no jabber: root; they begin with chatbar:. A check for a leading
	 * jabber: matches none of them. The share and msg values near the end of the class belong to
	 * this branch too.
	 */
	public static final String NS_CLICK_ENTER_CHATBAR = "chatbar:enter";//进入
	public static final String NS_EXIT_CHATBAR = "chatbar:quit";//我的吧退出
	public static final String NS_KICKOUT = "chatbar:user:kick"; //踢出吧成员
	public static final String NS_SHAKE_GET_CHATBAR = "chatbar:shake";
	public static final String NS_LIAOBA_TAGS = "chatbar:taglist";
	
	//聊吧查询接口
	public static final String NS_GET_MY_CHATBAR_INFO = "chatbar:barinfo"; //获取我的吧信息
	/**
	 * NS_CHATBAR_INFO_REFRESH and NS_GET_CHATBAR_INFO_REFRESH hold the same literal. As interned
	 * constants they are one String object and compare equal even with ==. Using both as case
	 * labels in one string switch fails to compile as a duplicate label.
	 */
	public static final String NS_CHATBAR_INFO_REFRESH = "chatbar:info:refresh";//吧信息刷新
	/**
	 * This has the same value as the field above, so code that tests either field matches the same
	 * incoming text. Editing one of the two alone would make them differ.
	 */
	public static final String NS_GET_CHATBAR_INFO_REFRESH = "chatbar:info:refresh";
	public static final String NS_GET_CHATBAR_REPORT = "chatbar:report";//吧举报
	public static final String NS_GET_CHATBAR_MODIFY = "chatbar:modify";//吧修改
	public static final String NS_GET_CHATBAR_LIST = "chatbar:onlinebar:list";   //获取当前在线吧列表
	public static final String NS_GET_RECOMMEND_CHATBAR = "chatbar:recommend:bar:list";   //获取推荐的吧列表
	/**
	 * Auto-grab lives under chatbar:packet:. The manual grab and send values use
	 * chatbar:redpacket:, while the history and count values put redpacket or packet deeper in the
	 * path. No single leading text covers every red-packet value.
	 */
	public static final String NS_CHATBAR_AUTO_GRAB_PACKET = "chatbar:packet:auto:grab";//自动抢红包
	
	/**
	 * The jabber:moblove:robber: values are spread through the class: abort and start here, status
	 * after the flower price values, and show near the end.
	 */
	public static final String  NS_EXIT_ROBBER = "jabber:moblove:robber:abort"; // 退出抢红包 
	public static final String NS_ROBBER_START = "jabber:moblove:robber:start";
	/**
	 * This uses the jabber:moblove:gift: branch, shared with list:modify (NS_UPDATE_LOCAL_GIFTS)
	 * and the custom list, detail and backpic values.
	 */
	public static final String NS_CHECK_LIMIT_GIFT_REMAINDER = "jabber:moblove:gift:limit";
	
	// 获取送花价格列表
	public static final String NS_GET_FLOWER_PRICE_LIST = "jabber:iq:plaza:voice:favor:pricelist";
	
	
	// 获取送花用户列表
	public static final String NS_GET_PLAZA_SENDER_LIST = "jabber:iq:plaza:voice:favor:userlist";
	
	/**查看某人的抢红包技能的使用状态 */
	public static final String NS_CHECK_ROBBER_INFO = "jabber:moblove:robber:status";
	
	/**吧聊天的成员列表*/
	public static final String NS_CHATBAR_MEMBER_LIST = "chatbar:member:list";
	/**抢红包的接口  chatbar:redpacket:grab*/
	public static final String NS_CHATBAR_GRAB_PACKET = "chatbar:redpacket:grab";
	/**用户进入吧通知   chatbar:user:enter:notify*/
	public static final String NS_CHATBAR_USER_ENTER_NOTIFY = "chatbar:user:enter:notify";
	/**用户退出吧通知   chatbar:user:quit:notify*/
	public static final String NS_CHATBAR_USER_QUIT_NOTIFY = "chatbar:user:quit:notify";
	/**通知用户有新消息 chatbar:msg:new*/
	public static final String NS_CHATBAR_MSG_NEW = "chatbar:msg:new";
	/**返回吧的红包记录 chatbar:send:redpacket:history*/
	public static final String NS_CHATBAR_SEND_PACKET_HISTORY = "chatbar:send:redpacket:history";
	/**返回我抢过的红包记录     chatbar:grab:redpacket:history*/
	public static final String NS_CHATBAR_GRAB_PACKET_HISTORY = "chatbar:grab:redpacket:history";
	
	/**显示吧里长广告接口   chatbar:abs*/
	public static final String NS_GET_CHATBAR_AD_INFO = "chatbar:abs";
	/**返回可用红包个数     chatbar:effect:packet:num*/ 
	public static final String NS_CHATBAR_AVILABLE_PACKET_COUNT = "chatbar:effect:packet:num";
	
	/**发红包接口 chatbar:redpacket:send*/
	public static final String NS_SEND_HONGBAO = "chatbar:redpacket:send";
	/**吧访问历史列表接口  chatbar:visit:history*/
	public static final String NS_CHATBAR_HISTORY = "chatbar:visit:history";
	/**红包领取记录  chatbar:send:redpacket:record*/
	public static final String NS_CHATBAR_PACKET_DETAIL = "chatbar:send:redpacket:record";

	/**查询我技能接口 */	
	public static final String NS_GET_CHATBAR_SKILL_LIST = "chatbar:skill:list";
	/**使用技能   需求方*/
	public static final String NS_USE_INTERACT_SKILL = "chatbar:skill:use";
	
	/**  获取技能列表*/		
	public static final String NS_GET_SKILL_LIST = "jabber:moblove:skill:list";
	/**使用技能*/		
	public static final String NS_USE_SKILL = "jabber:moblove:skill:use";
	/**收到使用被使用的技能*/		
	public static final String NS_BE_USE_SKILL = "jabber:moblove:skill:put:notify";

	/**发布组织公告"*/
	public static final String NS_SET_PULISH_ORGNIZATION_NOTICE = "jabber:iq:organizations:notice";
	/**创建组织任命副酋长  "*/
	public static final String NS_ORGANIZATION_COCHAIRMAN_APPOINT = "jabber:iq:organizations:cochairman:appoint";
	/**解除副酋长职位  "*/
	public static final String NS_ORGANIZATION_COCHAIRMAN_RELIEVE = "jabber:iq:organizations:cochairman:relieve";
	/**获得推荐的组织信息  "*/
	public static final String NS_GET_RECOMMEND_ORG = "jabber:iq:organizations:recommend";
	/**搜索组织"*/
	public static final String NS_GET_SEARCH_ORG = "jabber:iq:organizations:search";
	/**重点关注"*/
	public static final String NS_GET_KEY_ATTENTION = "jabber:iq:moblove:favorites:key:attention";
	/**
	 * jabber:iq:moblove:favorites: also holds the add:special and del:special values.
	 * key:attention and attention:request differ in the segment after favorites, so
	 * jabber:iq:moblove:favorites:key matches only NS_GET_KEY_ATTENTION.
	 */
	public static final String NS_GET_KEY_ATTENTION_LIST = "jabber:iq:moblove:favorites:attention:request";
	/**组织简介"*/
	public static final String NS_ORGANIZATION_INFOR = "jabber:iq:organizations:infor";
	public static final String NS_ORGANIZATION_CREATE = "jabber:iq:organizations:create";
	public static final String NS_ORGANIZATION_DISSOLVE = "jabber:iq:organizations:dissolve";
	public static final String NS_ORGANIZATION_SIGNED = "jabber:iq:organizations:signed";
	/**
	 * This text is written with organzations, as are the free red bag, set-admin, recruit and
	 * rspinvite values. A startsWith test on jabber:iq:organizations: returns false for all of
	 * them.
	 */
	public static final String NS_FILL_DATING = "jabber:iq:organzations:sign:repair";
	public static final String NS_ORGANIZATION_AWARD_CEREMONY = "jabber:iq:organizations:award:ceremony";
	public static final String NS_ORGANIZATION_RECOMMEND_BACKGROUDS = "jabber:iq:organizations:recommend:backgrounds";
	/**
	 * fundgold:list is directly under jabber:iq:organizations:, like create, dissolve, signed and
	 * the award and backgrounds values above. Only the trailing segments separate these six.
	 */
	public static final String NS_GET_ORGANIZATION_FUNDS_LIST = "jabber:iq:organizations:fundgold:list";
	/**邀请用户加入组织"*/
	public static final String NS_INVATE_USER_TO_ORG = "jabber:iq:organizations:invite";
	/**普通用户申请加入组织"*/
	public static final String NS_ORGANIZATION_JOIN_REQUEST = "jabber:iq:organizations:join:request";
	/**获取申请加入组织的成员列表"*/
	public static final String NS_ORGANIZATION_REQLIST = "jabber:iq:organizations:reqlist";
	/**同意申请加入组织"*/
	public static final String NS_ORGANIZATION_JOIN_ARGEE = "jabber:iq:organizations:join:agree";
	/**普通用户申请加入组织成功通知消息"*/
	public static final String NS_ORGANIZATION_JOIN_SUCCESS = "jabber:iq:organizations:join:success";
	/**普通用户申请加入组织失败通知消息"*/
	public static final String NS_ORGANIZATION_JOIN_REJECT = "jabber:iq:organizations:join:reject";
	/**加入组织"*/
	public static final String NS_ORGANIZATION_JOIN = "jabber:iq:organizations:join";
	/**获取组织的成员列表"*/
	public static final String NS_ORGANIZATION_MEMBERS_LIST = "jabber:iq:organizations:members:list";
	/**从组织踢出成员"*/
	public static final String NS_ORGANIZATION_KICKOUT = "jabber:iq:organizations:kickout";
	/**当前用户退出组织"*/
	public static final String NS_ORGANIZATION_EXIT = "jabber:iq:organizations:exit";
	/**获取免费红包信息"*/
	public static final String NS_GET_HONGBAO_FREE_TIME = "jabber:iq:organzations:free:redbag";
	/**获取勋章列表接口"*/
	public static final String NS_ORGANIZATION_HONORS = "jabber:iq:moblove:orghonors:list";

	/**添加组织对应的黑名单"*/
	public static final String NS_SET_ADD_ORGANIZATION_BLACK_LIST = "jabber:iq:organizations:blacklist:add";
	/**移除组织对应的黑名单"*/
	public static final String NS_SET_REMOVE_ORGANIZATION_BLACK_LIST = "jabber:iq:organizations:blacklist:del";
	/**获取组织宝箱接口"*/
	public static final String NS_REQ_ORG_BOX = "jabber:moblove:orgbox:info";
	/**打开组织宝箱接口   */
	public static final String NS_REQ_OPEN_ORG_BOX = "jabber:moblove:orgbox:open";
	/**退出组织宝箱接口 */
	public static final String NS_REQ_EXIT_ORG_BOX = "jabber:moblove:orgbox:exit";
	/**
	 * This field and the two below repeat the exact texts of NS_REQ_ORG_BOX, NS_REQ_OPEN_ORG_BOX
	 * and NS_REQ_EXIT_ORG_BOX (info, open, exit). Each pair is the same interned String at run
	 * time, and changing one value of a pair without the other makes the pair differ.
	 */
	public static final String NS_ORG_BOX_INFO = "jabber:moblove:orgbox:info";
	/**
	 * This has the same text as NS_REQ_OPEN_ORG_BOX. The two cannot both be case labels in one
	 * string switch.
	 */
	public static final String NS_OPEN_ORG_BOX = "jabber:moblove:orgbox:open";
	/**
	 * This has the same text as NS_REQ_EXIT_ORG_BOX. Any comparison against either field gives the
	 * same result.
	 */
	public static final String NS_ORG_BOX_EXIT = "jabber:moblove:orgbox:exit";

	/**设置海报墙屏蔽接口请求 	 */
	public static final String NS_SET_ORGANIZATION_PLAZA_SHUTUP = "jabber:iq:organizations:forbid:speak";

	/**论坛新消息*/
	public static final String NS_ORGANIZATION_PLAZA_NEWMESSAGE = "jabber:iq:plaza:newmessage";
	/**
	 * NS_ORGANIZATION_PLAZA_NEWMESSAGE's value is a leading part of this one.
	 * startsWith("jabber:iq:plaza:newmessage") matches both, and only equals separates out the
	 * :tip form.
	 */
	public static final String NS_OGRANIZATION_OTHER_MESSAGE = "jabber:iq:plaza:newmessage:tip";
	/**申请头条 	 */
	public static final String NS_ORGANIZATION_REQUEST_TOUTIAO = "jabber:iq:organizations:rank:headline:apply";
	/**头条主题列表 	 */
	public static final String NS_ORGANIZATION_TOUTIAO_THEMES = "jabber:iq:organizations:rank:headline:themes";
	/**论坛价格列表通知 */
	public static final String NS_ORGANIZATION_PLAZA_PRICE_LIST_NOFITY  = "jabber:iq:plaza:org:price:list:notify";

	/**高级搜索 */
	public static final String NS_ADVANCE_SEARCH = "jabber:iq:search:advanced";

	/**任命组织管理员*/
	public static final String NS_RENMING_ORG_BOSS = "jabber:iq:organzations:setadmin";
	/**聊吧机器人接口*/
	public static final String NS_GET_ROBOT_CHAT = "jabber:iq:robotmgr:getrobot";
	/**招募详情 -> 招募令状态 接口*/
	public static final String NS_ORG_ZHAOMU_LIST_INFO = "jabber:iq:organzations:recruit:list";
	/**招募详情 -> 招募详情预约信息  接口*/
	public static final String NS_ORG_ZHAOMU_HOMEINFO = "jabber:iq:organzations:recruit:home";
	/**设置招募令接口*/
	public static final String NS_ORG_SET_ZHAOMU_INFO = "jabber:iq:organzations:recruit:send";
	/**编辑组织信息*/
	public static final String NS_ORGANIZATION_EDIT = "jabber:iq:organizations:edit";
	/**接受方给邀请方的反馈*/
	public static final String NS_ORG_RSPINVITE = "jabber:iq:organzations:rspinvite";
	/**获取论坛价格列表*/
	public static final String NS_ORGANIZATION_PLAZA_PRICE_LIST = "jabber:iq:plaza:org:price:list";

	/**出场特效查询*/
	public static final String NS_PRESENCE_EFFECT_QUERY = "jabber:iq:plaza:presence:effect:query";

	public static final String NS_PLAZA_FONT_TOOL = "jabber:iq:plaza:font:tool";
	public static final String NS_PLAZA_TRUEWORDS_RECOMMEND = "jabber:iq:plaza:truewords:recommend";
	public static final String NS_PLAZA_VOICE_LISTEN = "jabber:iq:plaza:voice:listen";
	public static final String NS_PLAZA_VOICE_PRAISE = "jabber:iq:plaza:voice:praise";
	/**
	 * The words are in the opposite order from NS_SET_ORGANIZATION_PLAZA_SHUTUP's
	 * jabber:iq:organizations:forbid:speak, and the branch is plaza rather than organizations, so
	 * the two texts never match each other.
	 */
	public static final String NS_ZHIZUN_FORBID = "jabber:iq:plaza:speak:forbid";

	/**
	 * These three use the bare moblove: root with the segment chatsences. A test for a leading
	 * jabber: does not match them.
	 */
	public static final String NS_GET_CHAT_SCENE_LIST = "moblove:chatsences:list";
	public static final String NS_BUY_SCENE = "moblove:chatsences:buy";
	public static final String NS_SET_DEFAULT_SCENE = "moblove:chatsences:defaultset";

	//分享完成
	public static final String  NS_SHARE_DONE = "jabber:moblove:share:done";
	
	
	
	/**
	 * get recommend Interested List
	 * */
	public static final String NS_GET_INTERESTED_LIST = "jabber:moblove:home:interest";

	/**
	 * exit public chat room
	 * */
	public static final String NS_PLAZA_EXIT = "jabber:iq:plaza:exit";
	/**
	 * 参加活动投票
	 * */
	public static final String NS_ACTIVITY_VOTE = "jabber:iq:meachact:join";
	/**
	 * user car copilot add
	 */
	public static final String NS_JABBER_MOBLOVE_CAR_ADD_COPILOT = "jabber:moblove:car:copilot:set";

	/**
	 * user car copilot remove
	 */
	public static final String NS_JABBER_MOBLOVE_CAR_REMOME_COPILOT = "jabber:moblove:car:copilot:del";
	/**
	 * user car n er request props
	 */
	public static final String NS_JABBER_MOBLOVE_CAR_PROPS_CHECK = "jabber:moblove:car:props:check";
	
	
	/**
	 * jabber:iq:registercheck:phone is a leading part of NS_PHONE_RESET_PWD's
	 * jabber:iq:registercheck:phoneresetpasswd. A startsWith test on this value therefore also
	 * matches the reset value.
	 */
	public static final String NS_CHECK_PHONE_EXIST = "jabber:iq:registercheck:phone";

	  public static final String NS_CHARGE_INDEX_INFO = "jabber:moblove:charge:home";

	    public static final String NS_CHARGE_AMOUNT_LIST = "jabber:moblove:charge:amount:list";
	    
	    public static final String NS_JABBER_MOBLOVE_CAR_BUY_CHECK = "jabber:moblove:car:buy:check";
	    
	    /**
	     * The car values use two roots. This one is jabber:moblove:saddle:upgrade, while state,
	     * addgas, sub, unsub and the rank values use moblove:saddle:. Only the leading jabber:
	     * separates the two sets.
	     */
	    public static final String NS_UPGRADE_CAR = "jabber:moblove:saddle:upgrade";
	    
	    public static final String NS_USER_CAR_CHANGE_NOTICE = "moblove:saddle:state";
	    
	    public static final String NS_SET_CAR_ADD_OIL = "moblove:saddle:addgas";
	    
	    public static final String NS_AD_BANNER = "jabber:iq:login:process:topbanner2";
	    
	    
	    public static final String NS_SHOW_DATING_HOME = "jabber:moblove:showinfo:home";
	    public static final String NS_SHOW_DATING_SEARCH = "jabber:moblove:showinfo:search";
	    public static final String NS_CREATE_SHOW_ROOM = "jabber:moblove:showinfo:create";
	    public static final String NS_GET_FAST_INVITE_DATA = "jabber:moblove:marriage:quickinv:list";
	    /**
	     * This ends showinfo:favorite within jabber:moblove:showinfo:. The same branch holds home,
	     * search, create, rank and NS_ADD_SHOW_ROSE's freeflower:add.
	     */
	    public static final String NS_SHOW_DATING_RECOMMEND = "jabber:moblove:showinfo:favorite";
	    public static final String NS_FLOWERBALL_TRENDS_GET = "jabber:iq:flowerball:trends:get";
	    public static final String NS_FLOWERBALL_RANKING = "jabber:iq:flowerball:ranking";
	    public static final String NS_SHOW_DATING_THREE_RANK = "jabber:moblove:showinfo:rank";
	    public static final String NS_FLOWERBALL_TRENDS_ADD = "jabber:iq:flowerball:trends:add";
	    /**
	     * jabber:iq:flowerball:trends: holds get, add and exit. ranking and pickup:lock sit
	     * directly under jabber:iq:flowerball:.
	     */
	    public static final String NS_FLOWERBALL_TRENDS_EXIT = "jabber:iq:flowerball:trends:exit";
	    public static final String NS_FREE_LOVE_BALL_CHANCE = "jabber:iq:chance:remain";
	    public static final String NS_LOCK_LOVE_BALL = "jabber:iq:flowerball:pickup:lock";
	    /**
	     * NS_USE_HOLY_WATER's jabber:iq:chance:add:useprop starts with this whole value. A
	     * startsWith test on jabber:iq:chance:add therefore matches both fields, while
	     * NS_GET_LUCK_PRICE_LIST's useprop:list does not match.
	     */
	    public static final String NS_PICK_LOVE_BALL = "jabber:iq:chance:add";
	    /**
	     * jabber:moblove:marriage:invitation: has five values: buy, send, request, datail and,
	     * further down, price from NS_GET_INVITATION_INFO. Some field names spell it INVICATION,
	     * so search by value to find all five.
	     */
	    public static final String NS_BUY_INVITATION = "jabber:moblove:marriage:invitation:buy";
	    public static final String NS_SEND_INVITATION = "jabber:moblove:marriage:invitation:send";
	    public static final String NS_GET_INVICATION = "jabber:moblove:marriage:invitation:request";
	    public static final String NS_GET_LOOK_OVER_INVICATION = "jabber:moblove:marriage:invitation:datail";
	    
	    public static final String NS_GET_DATING_SCENE_BACKGROUD = "jabber:iq:dating:backgrounds:list";
	    public static final String NS_GET_BUY_DATING_SCENE_BACKGROUD = "jabber:iq:dating:backgrounds:buy";
	    /**
	     * jabber:moblove:wedding:livemsg is a leading part of the send value
	     * (NS_SEND_WEDDING_CHAT_MSG) and the list value (NS_WEDDING_HISTORY_MSG). startsWith on it
	     * matches all three fields.
	     */
	    public static final String NS_SERVER_WEDDING_CHAT_MSG = "jabber:moblove:wedding:livemsg";
	    
	    public static final String NS_CUSTOM_GIFTS_LISTS = "jabber:moblove:gift:custom:list";
	    
	    public static final String NS_CUSTOM_GIFT_DETAIL = "jabber:moblove:gift:custom:detail";
	    public static final String NS_CUSTOM_GIFT_BACKGROUND = "jabber:moblove:gift:custom:backpic";

	    public static final String NS_MARRY_PROPS_LIST = "jabber:moblove:marriage:props:list";
	    public static final String NS_GET_JOIN_WEDDING = "jabber:moblove:wedding:join";
	    public static final String NS_WEDDING_GIFT_INFO = "jabber:moblove:wedding:gift:price";
	    public static final String NS_SEND_WEDDING_CHAT_MSG = "jabber:moblove:wedding:livemsg:send";
	    public static final String NS_WEDDING_GUEST_NUM = "jabber:moblove:wedding:user:change";
	    public static final String NS_GET_INVITATION_INFO = "jabber:moblove:marriage:invitation:price";
	    
	    /**
	     * These two use jabber:iq:marriage:, while every other marriage value in the class uses
	     * jabber:moblove:marriage:. A test on either root alone misses the other set.
	     */
	    public static final String NS_WEDDING_GIFT_LIST = "jabber:iq:marriage:gifts:list";
	    public static final String NS_WEDDING_GIFT_RANK = "jabber:iq:marriage:gifts:rank";

	    public static final String NS_WEDDING_VIP_COMMING = "jabber:moblove:wedding:vip:coming";
	    public static final String NS_WEDDING_LIST = "jabber:moblove:marriage:pairs";
	    public static final String NS_WEDDING_MEILI = "jabber:moblove:wedding:timeglamour";
	    
	    /**
	     * The jabber:moblove:intimate: branch holds the sworn values from rite through
	     * replynotify. It also includes NS_GET_TOTEM_JINLAN's totem value near the top of the
	     * class.
	     */
	    public static final String NS_GET_SWORN_STYLE = "jabber:moblove:intimate:rite";
	    public static final String NS_GET_SWORN_BROKEN = "jabber:moblove:intimate:broken";
	    public static final String NS_SET_OR_MODIFY_SWORN_NAME = "jabber:moblove:intimate:modname";
	    public static final String NS_GET_REQUEST_WITH_MY_FRIEND_SWORN = "jabber:moblove:intimate:invite";
	    public static final String NS_GET_ADD_SWORN_MEMBER = "jabber:moblove:intimate:addmember";
	    public static final String NS_REQUEST_CANCEL_SWORN_INVITE = "jabber:moblove:intimate:cancel";
	    /**
	     * jabber:moblove:intimate:reply is a leading part of NS_GET_GET_SWORN_STATUS's
	     * intimate:replynotify. A startsWith test on this value matches both fields.
	     */
	    public static final String NS_GET_AGREE_SWORN_INVITE = "jabber:moblove:intimate:reply";
	    public static final String NS_GET_MY_INTICATE_FRIENDS_LIST = "jabber:moblove:intimate:toots";
	    public static final String NS_GET_EXITS_SWORN = "jabber:moblove:intimate:quit";
        public static final String NS_GET_SWORN_DETAILS = "jabber:moblove:intimate:detail";
        public static final String NS_SET_SWORN_RANK = "jabber:moblove:intimate:senority";
        public static final String NS_GET_SWORN_COMPLETE = "jabber:moblove:intimate:finish";
        public static final String NS_GET_SWORN_CONDITION = "jabber:moblove:intimate:restrict";
        public static final String NS_GET_SWORN_RED_PACKET = "jabber:moblove:intimate:envelope";
        public static final String NS_GET_CAN_WITH_ME_SWORN_PERSON = "jabber:moblove:intimate:validusers";
	    public static final String NS_GET_LITANG_JIEYI_INFO = "jabber:moblove:intimate:list";
	    public static final String NS_GET_LITANG_JIEYI_RANK_LIST = "jabber:moblove:intimate:record";
	    public static final String NS_GET_GET_SWORN_STATUS = "jabber:moblove:intimate:replynotify";
	    //wedding
	    public static final String NS_GET_LITANG_WED_INFO = "jabber:moblove:marriage:curweddings";
	    /**
	     * This ends marriage:rank, while NS_GET_MARRIAGE_RANK_LIST ends wedding:rank. The field
	     * names and branches cross over, so pick the field by its value.
	     */
	    public static final String NS_GET_LITANG_WED_RANK_LIST = "jabber:moblove:marriage:rank";
	    public static final String NS_WEDDING_STATUS = "jabber:moblove:wedding:doing";
	    public static final String NS_GET_MARRIAGE_RANK_LIST = "jabber:moblove:wedding:rank";
	    public static final String NS_WEDDING_HISTORY_MSG = "jabber:moblove:wedding:livemsg:list";
	    public static final String NS_WEDDING_HELI = "jabber:moblove:marriage:reward";
	    public static final String NS_WEDDING_FINISH = "jabber:moblove:wedding:over";
	    
	    
	    
	    
	    public static final String NS_EXIT_WEDDING = "jabber:moblove:wedding:exit";
	    public static final String NS_BLACKLIST_INPUT = "jabber:iq:moblove:blacklist:change";
	    
	    public static final String NS_GET_MARRIAGE_CERTIFICATE = "jabber:moblove:marriage:certificate";
	    public static final String NS_GET_WEDDING_EFFECTS = "jabber:moblove:wedding:special:effect";
	    public static final String NS_GET_WEDDING_CER = "jabber:moblove:marriage:wedding:info";
	    public static final String NS_SUBMIT_WEDDING_CER = "jabber:moblove:marriage:wedding:submit";
	    public static final String NS_LOOK_PROPOSE_DETAIL = "jabber:moblove:marriage:request:info";
	    public static final String NS_GET_SINCIRITY_STONE_USER_LIST = "jabber:moblove:marriage:stone:users";
	    public static final String NS_RESPONSE_PROPOSE = "jabber:moblove:marriage:response";
	    public static final String NS_LOOK_SINCERITY_STONE = "jabber:moblove:marriage:stone:info";
	    public static final String NS_MADE_SINCERITY_STONE = "jabber:moblove:marriage:stone:make";
	    public static final String NS_LOVE_HUG_OR_KISS = "jabber:moblove:marriage:heating";
	    public static final String NS_SEND_PROPOSE= "jabber:moblove:marriage:request:send";
	    public static final String NS_GET_MARRIAGE_MEMORRY = "jabber:moblove:wedding:statc";
	    public static final String NS_DIVORCE_RESPONSE= "jabber:moblove:marriage:divorce:response";
	    public static final String NS_CANCEL_DIVORCE_RESPONSE = "jabber:moblove:marriage:divorce:cancel";
	    public static final String NS_MARRY_SATAUS = "jabber:moblove:marriage:data";
	    public static final String NS_GET_LOVE_HOME_INFO = "jabber:moblove:marriage:lovezone:dynamic:list";
	    public static final String NS_SET_LOVE_MSG = "jabber:moblove:marriage:lovezone:dynamic:send";
	    /**
	     * jabber:moblove:marriage:divorce is a leading part of the divorce:response and
	     * divorce:cancel values. A startsWith test on this text matches all three fields.
	     */
	    public static final String NS_SET_LOVE_DIVORCE = "jabber:moblove:marriage:divorce";
	    public static final String NS_ADD_SPCIAL_FOUSE = "jabber:iq:moblove:favorites:add:special";
	    public static final String NS_DEL_SPCIAL_FOUSE = "jabber:iq:moblove:favorites:del:special";
	    public static final String NS_MY_ATTENTION_SETTING = "jabber:moblove:loveprotect:setting:get";
	    public static final String NS_PROTECT_PRICE_LIST = "jabber:moblove:loveprotect:price";
	    public static final String NS_SETTING_MY_ATTENTION = "jabber:moblove:loveprotect:setting:modify";
	    public static final String NS_GET_PROTECT_INFO = "jabber:moblove:loveprotect:info";
	    public static final String NS_REMOVE_PROTECT = "jabber:moblove:loveprotect:dissolve";
	    public static final String NS_UPGRADE_PROTECT_LEVEL = "jabber:moblove:loveprotect:upgrade";
	    public static final String NS_USE_PROTECT = "jabber:moblove:loveprotect:enable";
	    public static final String NS_GET_MY_PROTECT_USER_LIST = "jabber:moblove:loveprotect:list:out";
	    public static final String NS_GET_PROTECTOR_LIST = "jabber:moblove:loveprotect:list:in";
	    /**
	     * jabber:moblove:marriage:lovezone is a leading part of the lovezone:dynamic:list and
	     * lovezone:dynamic:send values. startsWith on it matches three fields.
	     */
	    public static final String NS_GET_MARRY_INFO = "jabber:moblove:marriage:lovezone";
	    /**
	     * NS_CHECK_HORSE_MATCH_STATUS and NS_HORSE_MATCH_STATUS_NOTIFY hold the same text, which
	     * is also a leading part of the sub and unsub values. equals on it matches those two
	     * fields, while startsWith matches four.
	     */
	    public static final String NS_CHECK_HORSE_MATCH_STATUS = "jabber:moblove:horsematch:status";
	    public static final String NS_SUB_HORSE_MATCH_STATUS  = "jabber:moblove:horsematch:status:sub";
	    public static final String NS_UNSUB_HORSE_MATCH_STATUS = "jabber:moblove:horsematch:status:unsub";
	    /**
	     * This has the same text as NS_CHECK_HORSE_MATCH_STATUS. Both fields are one interned
	     * String, and they cannot both be case labels in one string switch.
	     */
	    public static final String NS_HORSE_MATCH_STATUS_NOTIFY = "jabber:moblove:horsematch:status";
	    public static final String NS_HORSE_MATCH_RANK = "jabber:moblove:horsematch:rank";
	    public static final String NS_HORSE_MATCH_MY_RECORD = "jabber:moblove:horsematch:record";
	    public static final String NS_HORSE_MATCH_STATEIN = "jabber:moblove:horsematch:stakein";
	    public static final String NS_GET_SPEED_PASSION_LIST = "moblove:saddle:rank:passive";
	    public static final String NS_GET_LAST_WEEK_TOTAL_MILEAGE_LIST = "moblove:saddle:rank:mileage:lastweek";
	    /**
	     * moblove:saddle:rank:mileage is a leading part of NS_GET_LAST_WEEK_TOTAL_MILEAGE_LIST's
	     * mileage:lastweek. moblove:saddle:rank: also covers the passive ranking.
	     */
	    public static final String NS_GET_DUIMIAN_F1_DATA = "moblove:saddle:rank:mileage";

		
		
		
		public static final String NS_GET_SHARE_CHATBAR_MSG = "chatbar:share:msg";
		/**
		 * This is spelled organizations and ends freeredpkt, while NS_GET_HONGBAO_FREE_TIME uses
		 * the organzations spelling with free:redbag. The two free red-packet values share no
		 * branch below jabber:iq:.
		 */
		public static final String NS_MAGIC_FREE_CNT = "jabber:iq:organizations:freeredpkt";
		public static final String NS_GET_CHATBAR_MSG_SEND = "chatbar:msg:send";
		/**
		 * chatbar:msg:list and chatbar:msg:send join NS_CHATBAR_MSG_NEW's chatbar:msg:new. All
		 * three share chatbar:msg: and differ only in the last segment.
		 */
		public static final String NS_GET_CHATBAR_MSG_LIST = "chatbar:msg:list";
		/**
		 * 会闪信息的内容
		 * */
		public static final String NS_GET_JOIN_WEDDING_PA_MA_DENG =   "jabber:moblove:wedding:animsg:all";
		/**
		 * animsg:all and animsg:push share jabber:moblove:wedding:animsg: and differ only in the
		 * final segment.
		 */
		public static final String NS_GET_JOIN_WEDDING_PA_MA_DENG_SERIVER = "jabber:moblove:wedding:animsg:push";
		
		
		public static final String NS_GET_HOT_VOICE_MESSAGE = "jabber:iq:plaza:tweetlist:hotvoices";
		public static final String NS_WEDDING_YES_I_DO = "jabber:moblove:wedding:confirm";
		

		public static final String NS_WEDDING_SEND_GIFT_FOR_HUSBAND_AND_WIFE = "jabber:moblove:wedding:giftrain";
		public static final String NS_WEDDING_SEND_GIFT_FOR_GUEST = "jabber:moblove:wedding:sendgift";
		public static final String NS_WEDDING_CHANGE_RING = "jabber:moblove:wedding:ring:give";
		/**
		 * jabber:moblove:wedding:giftrain (NS_WEDDING_SEND_GIFT_FOR_HUSBAND_AND_WIFE) is a leading
		 * part of this giftrain:take value. startsWith on the shorter text matches both fields.
		 */
		public static final String NS_WEDDING_RED_PADCKET_AND_SUGAR = "jabber:moblove:wedding:giftrain:take";

		
		
		public static final String NS_MAGIC_SHOW = "jabber:iq:plaza:magicshow:llist2";
		public static final String NS_WEDDING_RED_AND_SUGAR_NUM= "jabber:moblove:marriage:rain:freecount";
		
		public static final String NS_EXIT_DATI = "jabber:moblove:knowledgecontest:exit";
		public static final String NS_ORGANIZATIONS_GETALL = "jabber:iq:organizations:getall";
		/**
		 * blacklist:get completes the jabber:iq:organizations:blacklist: group with the add and
		 * del values declared with the other organization fields.
		 */
		public static final String NS_GET_ORGANIZATION_BLACK_LIST = "jabber:iq:organizations:blacklist:get";

		/**
		 * 组织全服神豪接口
		 * */
		public static final String NS_GET_ORGNIZATION_VIP = "jabber:iq:organizations:visitant";
		

		public static final String NS_ROBBER_SHOW = "jabber:moblove:robber:show";
		
		public static final String NS_RESET_WEDDING_CD = "jabber:moblove:wedding:cd:reset";
		
		public static final String NS_GET_HOME_DATA = "jabber:moblove:home:all";
		
		/**
		 * jabber:iq:organizations:rank: holds getall and the two headline values. The glory,
		 * active and flowers rankings sit under orgrank:, so the two ranking sets share only the
		 * organizations root.
		 */
		public static final String NS_ORGANIZATION_ALL_RANK = "jabber:iq:organizations:rank:getall";
		public static final String NS_ORGANIZATION_WEI_WANG_RANK = "jabber:iq:organizations:orgrank:glory";
		public static final String NS_ORGANIZATION_ACTIVE_RANK = "jabber:iq:organizations:orgrank:active";
		public static final String NS_ORGANIZATION_HOT_RANK = "jabber:iq:organizations:orgrank:flowers";
		public static final String NS_ORGANIZATION_SPECIFIC_QUERY = "jabber:iq:organizations:specific:query";
		
		/**
		 * This text starts with jabber:moblve: rather than jabber:moblove:, as does
		 * NS_GET_VAUTH_USER_LIST. A startsWith test on jabber:moblove: returns false for both.
		 */
		public static final String NS_GET_HELP_VIDEO = "jabber:moblve:media:fetch";
		
		public static final String NS_TO_PRAISE_APP = "jabber:iq:moblove:praiseapp";
		
		public static final String NS_360_REWARD = "jabber:moblove:operation:360regreward";
		
		/**
		 * Like NS_GET_HELP_VIDEO, this begins jabber:moblve:. A check against the jabber:moblove:
		 * root does not match it.
		 */
		public static final String NS_GET_VAUTH_USER_LIST = "jabber:moblve:vauth:users:latest";
		/**
		 * ranking completes the jabber:moblove:game: branch with the invite, useprop and recentpk
		 * values declared much earlier in the class.
		 */
		public static final String NS_GET_GAME_RANK = "jabber:moblove:game:ranking";
		

}
