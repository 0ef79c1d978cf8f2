/*
 * Carries a link's display name and URL, and turns the URL into an integer action code that
 * getImgResource maps to an icon. gotoInner looks only at the text after the first "://", whatever
 * the scheme. It tests prefixes in a fixed order where the first match wins, so a longer keyword
 * must come before any shorter keyword it starts with. For links that match no keyword it also
 * rewrites the url field, so getUrl may return a changed value after either method runs.
 */
package net.dalrira;

import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.io.Serializable;

public class ButtonInfo implements Serializable {

	private static final long serialVersionUID = -5667470475933945627L;

	public ButtonInfo() {
	}

	@SuppressWarnings("unused")
	private final String TAG = "ButtonInfo";

	private String name;

	private String url;

	public boolean click;

	/**
	 * 设置链接名称
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 设置链接地址
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * 拆分url
	 * @return 跳转到app内对应页面的设定值
	 */
	public int gotoInner() {
		// url must be set first, since a null url throws NullPointerException at the first
		// substring call. The result stays -1 when a branch is taken but its own test fails, for
		// example plazagroup with a value other than 1.
		int type;
		type = -1;
		// 截取"://"之后的部分
		String target = url.substring(url.indexOf("://") + 3);
		 
		if (target.startsWith("alert")) {
			// indexOf("=") is either -1 or a position below length, so this test, like the same
			// test in later branches, passes for any url and every alert link gets 145.
			if (url.indexOf("=") < url.length()) {
				// The query after "?" is split on "&" and each pair on "="; a pair without exactly
				// one "=" is skipped. With no "?", indexOf gives -1 and the whole url is split.
				String[] splits = url.substring(url.indexOf("?") + 1).split(
						"&");
				if (splits.length > 0) {
					for (int j = 0; j < splits.length; j++) {
						String pair = splits[j];
						String[] cells = pair.split("=");
						if (cells.length==2) {
							String id = cells[0];
							if (id.equals("msg")) {
								String msg = cells[1];
							}
						}
					}
				}
				type = 145;
			}
		}else if (target.startsWith("task")) {
				type = 147;
		} else if (target.startsWith("search")) {
			type = 203;
		} else if (target.startsWith("dating")) {
			type = 203;
			
		} else if (target.startsWith("plazanormal")) {
			type = 203;
		}else if (target.startsWith("plazasuper")) {
			type = 203;
		}else if (target.startsWith("master")) {
			type = 203;
		}else if (target.startsWith("looklook")) {
			type = 204;
		} else if (target.startsWith("custgift")) {
			type = 299;
		}else if (target.startsWith("plazagroup")) {
			String num = url.substring(url.indexOf("=")+1);
			if(null != num && num.equals("1")){
				type = 129;
			}
		} else if (target.startsWith("plazagroup")) {
			String num = url.substring(url.indexOf("=")+1);
			if(null != num && num.equals("1")){
				type = 129;
			}
		} else if (target.startsWith("vcard")) {
			type = 101;
		} else if (target.startsWith("goods")) {
			type = 103;
		} else if (target.startsWith("pointstore")) {
			type = 104;
		} else if (target.startsWith("ranking")) {
			int startIndex = url.indexOf("type");
			if(url.substring(startIndex+5) != null){
				String name = url.substring(startIndex+5);
				if (name.equals("popular")) {
					type = 105;
				} else if (name.equals("rich")) {
					type = 105;
				} else if (name.equals("rookie")) {
					type = 105;
				} else if (name.equals("glamour")) {
					type = 105;
				} else {
					// Here the whole url is searched, so hot, rich or new anywhere in it gives
					// 105. glatotal gives 130 and poptotal gives 140 only when glamour appears
					// nowhere in the url.
					if (url.contains("hot")) {
						type = 105;
					} else if (url.contains("rich")) {
						type = 105;
					} else if (url.contains("new")) {
						type = 105;
					} else if (!url.contains("glamour")) {
						if (name.equals("glatotal")) {
							type = 130;
						} else if (name.equals("poptotal")) {
							type = 140;
						}
					}
				}
			}
		} else if (target.startsWith("rank")) {
			type = 105;
		} else if (target.startsWith("money")) {
			type = 106;
			// The goldlist page overrides the plain money code 106 with 318.
			if(target.contains("page=goldlist")){
				type = 318;
			}
		} else if (target.startsWith("shareto")) {
			if (url.indexOf("=") < url.length()) {
				String[] splits = url.substring(url.indexOf("?") + 1)
						.split("&");
				if (splits.length > 0) {
					for (int j = 0; j < splits.length; j++) {
						String pair = splits[j];
						String[] cells = pair.split("=");

						if (cells.length==2) {
							String id = cells[0];
							if (id.equals("type")) {
								String type1 = cells[1];
							} else if (id.equals("body")) {
								String body = cells[1];
							} else if (id.equals("url")) {
								String forwardUrl = cells[1];
							}
						}
					}
				}
				type = 144;
			}
		} else if (target.startsWith("openshare")) {
			type = 146;
		} else if (target.startsWith("share") && !target.startsWith("shareplaza")) {
			type = 107;
		} else if (target.startsWith("voice")) {
			type = 108;
		} else if (target.startsWith("avatar")) {
			type = 109;
		} else if (target.startsWith("speeddate")) {
			type = 110;
		} else if (target.startsWith("speeddating")) {
			type = 111;
		} else if (target.startsWith("squaremessage")) {
			type = 112;
		} else if (target.startsWith("spread")) {
			type = 113;
		} else if (target.startsWith("praise")) {
			type = 114;
		} else if (target.startsWith("alert")) {
			if (url.contains("msg")) {
				type = 115;
			}
		} else if (target.startsWith("appstore")) {
			type = 116;
		} else if (target.startsWith("download")) {
			type = 117;
		} else if (target.startsWith("flowerball")) {
			type = 118;
		} else if (target.startsWith("gift")) {
			if (url.indexOf("=") < url.length()) {
				type = 119;
			}
		} else if (target.startsWith("leave")) {
			// The jid is everything after the first "=" in the url.
			String jid = url.substring(url.indexOf("=") + 1);
			User user = new User();
			user.setJid(jid);
			type = 120;
		} else if (target.startsWith("sendgift")) { // 赠送礼物
			String jid = url.substring(url.indexOf("=") + 1);
			User user = new User();
			user.setJid(jid);
			type = 122;
		} else if (target.startsWith("propdetail")) {
			type = 121;
		} else if (target.startsWith("plaza")) { // 发广场信息
			type = 112;
		} else if (target.startsWith("honors")) {
			type = 123;
		} else if (target.startsWith("sendbirthgift")) {
			type = 124;
		} else if (target.startsWith("proprenew")) {
			type = 125;
		} else if (target.startsWith("halloffame")) {
			type = 126;
		} else if (target.startsWith("event")) {
			type = 128;
		} else if (target.startsWith("honor")) {
			if (url.indexOf("=") < url.length()) {
				// Query pairs fill a medal: desc goes into the condition and fileid into the
				// avatar, and unknown keys are ignored.
				ALMedal medal = new ALMedal();
				String[] splits = url.substring(url.indexOf("?") + 1)
						.split("&");
				if (splits.length > 0) {
					for (int j = 0; j < splits.length; j++) {
						String pair = splits[j];
						String[] cells = pair.split("=");
						if (cells.length==2) {
							if (cells[0].equals("id")) {
								medal.setId(cells[1]);
							} else if (cells[0].equals("name")) {
								medal.setName(cells[1]);
							} else if (cells[0].equals("desc")) {
								medal.setCondition(cells[1]);
							} else if (cells[0].equals("exp")) {
								medal.setExp(cells[1]);
							} else if (cells[0].equals("glamour")) {
								medal.setGlmour(cells[1]);
							} else if (cells[0].equals("fileid")) {
								medal.setAvatar(cells[1]);
							}
						}
					}
				}
				type = 127;
			}
		} else if (target.startsWith("orghonor")) {
			if (url.indexOf("=") < url.length()) {
				OrgHonor honor = new OrgHonor();
				String[] splits = url.substring(url.indexOf("?") + 1)
						.split("&");
				if (splits.length > 0) {
					for (int j = 0; j < splits.length; j++) {
						String pair = splits[j];
						String[] cells = pair.split("=");
						if (cells.length==2) {
							if (cells[0].equals("id")) {
								honor.setId(cells[1]);
							} else if (cells[0].equals("name")) {
								honor.setName(cells[1]);
							} else if (cells[0].equals("fileid")) {
								honor.setFileid(cells[1]);
							} else if (cells[0].equals("desc")) {
								honor.setDesc(cells[1]);
							}
						}
					}
				}
				type = 142;
			}
		}else if (target.startsWith("org")) {
			// Gives 141 only when an id pair is present and StringUtil.isEmpty does not report its
			// value as empty; otherwise the result is -1.
			if (url.indexOf("=") < url.length()) {
				String[] splits = url.substring(url.indexOf("?") + 1).split(
						"&");
				String externid = "";
				if (splits.length > 0) {
					for (int j = 0; j < splits.length; j++) {
						String pair = splits[j];
						String[] cells = pair.split("=");
						if (cells.length==2) {
							String id = cells[0];
							if (id.equals("id")) {
								externid = cells[1];
							}
						}
					}
					if (!StringUtil.isEmpty(externid)) {
						externid.replace("'", "");
						type = 141;
					}
				}
			}
		}else if(target.startsWith("truewords")){
			if (url.substring(url.indexOf("ぁ")+"ぁ".length()).split("ぁ").length > 1) {
				type = 200;
			}
		}else if(target.startsWith("vauth")){
			type = 143;
		}else if(target.startsWith("shareto")){

			if (url.indexOf("=") < url.length()) {
				String[] splits = url.substring(url.indexOf("?") + 1).split(
						"&");
				if (splits.length > 0) {
					for (int j = 0; j < splits.length; j++) {
						String pair = splits[j];
						String[] cells = pair.split("=");
						if (cells.length==2) {
							String id = cells[0];
							if (id.equals("type")) {
								String type_ = cells[1];
							} else if (id.equals("body")) {
								String body = cells[1];
							} else if (id.equals("url")) {
								String forwardUrl = cells[1];
							}
						}
					}
				}
				type = 144;
			}
		}else if(target.startsWith("at")){
			type = 201;
		}else if(target.startsWith("version")){
			type = 202;
		}else if(target.startsWith("down")){
			// download was matched earlier with 117, so only other down prefixes reach 314.
			type = 314;
		}else if(target.startsWith("adswall")){
			// adswall and rsporginvite both return 322.
			if (url.indexOf("=") < url.length()) {
				String[] splits = url.substring(url.indexOf("?") + 1)
						.split("&");
				if (splits.length > 0) {
					for (int j = 0; j < splits.length; j++) {
						String pair = splits[j];
						String[] cells = pair.split("=");
						if (cells.length==2) {
							String id = cells[0];
							if (id.equals("vendor")) {
								String type1 = cells[1];
							}
						}
					}
				}
				type = 322;
			}
		}else if(target.startsWith("shareplaza")){
			// Needs an "=" somewhere in url to give 324; without one the result is -1.
			if(url.contains("=")){
				int startIndex = url.indexOf("=");
				String content = "";
				if (startIndex < url.length()) {
					content = url.substring(startIndex+1);
				}
				type = 324;
			}
		}else if(target.startsWith("rsporginvite")){
			if (url.indexOf("=") < url.length()) {
				String[] splits = url.substring(url.indexOf("?") + 1)
						.split("&");
				if (splits.length > 0) {
					for (int j = 0; j < splits.length; j++) {
						String pair = splits[j];
						String[] cells = pair.split("=");
						if (cells.length==2) {
							String id = cells[0];
							if (id.equals("vendor")) {
								String type1 = cells[1];
							}
						}
					}
				}
				type = 322;
			}
		}else{// 普通网页链接，缺少协议时补上http://
			url = url.trim();
			if (!url.startsWith("http://") && !(url.startsWith("https://"))) {
				url = "http://" + url;
			}
			type = 100;
		}
		return type;
	}
	
	public int getImgResource(){
		// Calls gotoInner on each use, so it may also rewrite url. Codes without a case keep the
		// detail icon, and 201 gives 0, which Android never uses as a resource id.
		int res = R.drawable.mailbox_icon_detail;
		switch (gotoInner()) {
		case 114:
			res = R.drawable.mailbox_icon_backcomment;
			break;
		case 120:
			res = R.drawable.mailbox_icon_reply;
			break;
		case 122:
			res = R.drawable.mailbox_icon_backgift;
			break;
		case 144:
			res = R.drawable.mailbox_icon_share;
			break;

		case 201:
			res = 0;
			break;
		case 202:
			res = R.drawable.mailbox_icon_update;
			break;
		default:
			break;
		}

		return res;
	}
}
