/*
 * Asks a dispatcher host over a plain TCP socket where this client's servers are, then parses the
 * streamed XML reply into a ServerInfo. One self-closing query element carries version, user id
 * and device id; the reply is read tag by tag until the closing dispatcher tag. Server addresses
 * for the poc, IM, media and gift services are written both into shared fields on the XmppAdapter
 * and into the ServerInfo, so other threads such as MediaTransferThread read them from the
 * adapter. Results go out through adapter.listener.onGetDistributorInfoEvent: the filled
 * ServerInfo with code 0, or null with 10010 (I/O), 10011 (assertion) or 10012 (other exception).
 */
package net.calnovan;

import android.util.Log;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.common.util.LogUtil2;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import net.dalrira.ServerInfo;

class DistributorInfoThread extends Thread {

	private final String username;
	private final String serverHost;
	private final String serverPort;
	private final String imei;
	private final String version;
	private final XmppAdapter adapter;

	DistributorInfoThread(XmppAdapter adapter,String version,String userId,String imei,String serverHost,String serverPort) {
		this.adapter=adapter;
		this.version=version;
		this.username=userId;
		this.imei=imei;
		this.serverHost=serverHost;
		this.serverPort=serverPort;
	}

	public void run(){
		// Names the thread so it can be picked out in thread dumps and logs.
		setName("getServerInfo ");
		String serverHost = this.serverHost;
		// parseInt runs outside every try block, so a non-numeric port throws
		// NumberFormatException and ends the thread with no listener callback.
		int port = Integer.parseInt(this.serverPort);

		// The whole request is one XML element, sent below with String.getBytes(), so it uses the
		// platform default charset.
		String msg = "<query platform=\"Google\" version=\""
				+ this.version + "\"username=\""
				+ this.username + "\"imei=\""
				+ this.imei + "\"/>";
	
		InetSocketAddress sa=null;
		if(App.mVersionConfig.getDebugVersion()){
			sa = new InetSocketAddress(serverHost, port);
		}else{
			sa = new InetSocketAddress(serverHost, port);
		}
		Socket s = new Socket();
		Log.i("msg =============", msg);
		try {
			// Waits at most 10000 ms for the connection; a timeout is a SocketTimeoutException,
			// which is an IOException and so reports code 10010.
			s.connect(sa, 10000);
			OutputStream os = s.getOutputStream();
			os.write(msg.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
			adapter.listener.onGetDistributorInfoEvent(null,10010);
			return;
		} catch (java.lang.AssertionError e) {
			adapter.listener.onGetDistributorInfoEvent(null,10011);
			return;
		}catch (Exception e) {
			adapter.listener.onGetDistributorInfoEvent(null,10012);
			return;
		}
		
		try {
			// Each next() moves one event; only start tags and the dispatcher end tag are acted
			// on. The loop leaves only through that end tag or an IOException.
			XmlReader xmlReader = new XmlReader(s.getInputStream());
			ServerInfo serverinfo = new ServerInfo();
			while (true) {
				xmlReader.next();
				if (xmlReader.getType() == XmlReader.START_TAG) {
					if (xmlReader.getName().equals("version")) {
						// Only a mustupdate value of exactly "1" sets the force-update flag; a
						// missing or other value leaves the ServerInfo default.
						String mustUpdate = xmlReader.getAttribute("mustupdate");
						serverinfo.setLatestVer(xmlReader.getAttribute("ver"));
						serverinfo.setNewVersionUrl(xmlReader.getAttribute("url"));
						// The adapter's readElementText supplies the text inside the version
						// element as the whats-new notes.
						serverinfo.setWhatsNew(adapter.readElementText(xmlReader));
						if (mustUpdate != null && mustUpdate.equals("1")) {
							serverinfo.setForceUpdateState(true);
						}
						
					}else if(xmlReader.getName().equals("pocserver")){
						// Ports are kept as the raw attribute strings; none are parsed here.
						adapter.pocServerIp = xmlReader.getAttribute("ip");
						adapter.pocCtlPort = xmlReader.getAttribute("ctrlport");
						adapter.pocAudioPort = xmlReader.getAttribute("audioport");
						adapter.pocNodeId = xmlReader.getAttribute("nodeid");
						
						serverinfo.setPocServerIp(adapter.pocServerIp);
						serverinfo.setPocAudioPort(adapter.pocAudioPort);
						serverinfo.setPocCtlPort(adapter.pocCtlPort);
						serverinfo.setPocNodeId(adapter.pocNodeId);
						
					}else if (xmlReader.getName().equals("imserver")) {
						// The domain attribute becomes adapter.serverName, beside the IM address
						// and ports.
						adapter.imServerIp = xmlReader.getAttribute("ip");
						adapter.imSocketPort = xmlReader.getAttribute("port");
						adapter.httpPort = xmlReader.getAttribute("httpport");
						adapter.serverName=xmlReader.getAttribute("domain");
			
						serverinfo.setIMServerIP(adapter.imServerIp);
						serverinfo.setIMSocketPort(adapter.imSocketPort);
						serverinfo.setServerName(adapter.serverName);
						serverinfo.setHttpPort(adapter.httpPort);
						
					} else if (xmlReader.getName().equals("mediaserver")) {
						adapter.mediaServerIp = xmlReader.getAttribute("ip");
						adapter.mediaServerPort = xmlReader.getAttribute("port");
						// serverip is kept apart from ip; MediaTransferThread uses
						// newMediaServerIp first and falls back to mediaServerIp when it is empty.
						adapter.newMediaServerIp = xmlReader.getAttribute("serverip");
						
						serverinfo.setMediaServerIp(adapter.mediaServerIp);
						serverinfo.setMediaServerPort(adapter.mediaServerPort);
						serverinfo.newMediaServerIp = adapter.newMediaServerIp;
						
					} else if(xmlReader.getName().equals("giftserver")){
						adapter.giftListUrl = xmlReader.getAttribute("listurl");
						adapter.giftManageUrl = xmlReader.getAttribute("manageurl");
						
						serverinfo.setGiftListUrl(adapter.giftListUrl);
						serverinfo.setGiftManageUrl(adapter.giftManageUrl);
					} else if(xmlReader.getName().equals("news")){
						serverinfo.setNewsUrl(xmlReader.getAttribute("url"));
						
					} else if(xmlReader.getName().equals("extendcharge2")){
						String chargeCallbackUrl=xmlReader.getAttribute("url");
						serverinfo.setExtendChargeUrl(xmlReader.getAttribute("url"));
						serverinfo.setChargeCallbackUrl(chargeCallbackUrl + "/Charge/yeepay.action");
						serverinfo.setAlipayUrl(xmlReader.getAttribute("url")+"/Charge/alipay.action");
						
						////// weixin payment request url /////
						
						String weixinUrl = xmlReader.getAttribute("url");
						
						// The payment action path depends on the running app's package name; for
						// any other package weixinUrl stays the bare base url.
						if (App.ctx.getPackageName().equals("com.elvavan.cnmeach")) {
							weixinUrl =  weixinUrl + "/Charge/weixin.action";
						} else if (App.ctx.getPackageName().equals("com.elvavan.duimian")) {
							weixinUrl = weixinUrl + "/Charge/weixin2.action";
						}

						serverinfo.setWeixinUrl(weixinUrl);
						serverinfo.chinaUnicomUrl = xmlReader.getAttribute("url")+"/Charge/unioncom.action";
						serverinfo.chinaMobileUrl = xmlReader.getAttribute("url")+"/Charge/chinamoblie.action";
					} else if(xmlReader.getName().equals("pointmarket")){
						serverinfo.setPointMarketUrl(xmlReader.getAttribute("url"));
					} else if(xmlReader.getName().equals("extendlbs")){
						serverinfo.setExtendLbs(xmlReader.getAttribute("url"));
					} else if(xmlReader.getName().equals("extendother")){
						serverinfo.setExtendOther(xmlReader.getAttribute("url"));
					} else if(xmlReader.getName().equals("alipay2")){
						// This writes the same field that extendcharge2 set, so whichever tag
						// comes later in the reply wins.
						serverinfo.setAlipayUrl(xmlReader.getAttribute("url"));
					} else if(xmlReader.getName().equals("blogver")){
						serverinfo.setNewBlog(xmlReader.getAttribute("url"));
					} else if(xmlReader.getName().equals("introver")){
						serverinfo.setNewGuide(xmlReader.getAttribute("url"));
					} else if(xmlReader.getName().equals("welcomeurl")){
						serverinfo.setSplashUrl(xmlReader.getAttribute("url"));
					} else if(xmlReader.getName().equals("welcomever")){
						serverinfo.setSplashVersion(xmlReader.getAttribute("url"));
					} else if(xmlReader.getName().equals("coveract")){
						serverinfo.setCoveractUrl(xmlReader.getAttribute("url"));
					} else if(xmlReader.getName().equals("task")){
						serverinfo.setNewTaskUrl(xmlReader.getAttribute("url"));
					} else if(xmlReader.getName().equals("ranking")){
						serverinfo.setRankingUrl(xmlReader.getAttribute("url"));
					} else if(xmlReader.getName().equals("httpgetroster")){
						serverinfo.setRosterUrl(xmlReader.getAttribute("url"));
					} else if(xmlReader.getName().equals("inithotusers")){
						serverinfo.setInithotusers(xmlReader.getAttribute("url"));
					} else if(xmlReader.getName().equals("game")){
						serverinfo.setGameUrl(xmlReader.getAttribute("url"));
					} else if(xmlReader.getName().equals("unioncharge")){
						// A fixed purchase path is appended to the base url here.
						serverinfo.setUppayUrl(xmlReader.getAttribute("url")+"/pay/unionpay/action/purchase.php");
					} else if(xmlReader.getName().equals("delaymax")){
						// The delay bounds are stored as raw strings taken from the url attribute.
						serverinfo.delaymax=xmlReader.getAttribute("url");
					} else if(xmlReader.getName().equals("delaymin")){
						serverinfo.delaymin=xmlReader.getAttribute("url");
					}
				}
				// This runs on every event, after start-tag handling; the dispatcher end tag marks
				// the reply as complete.
				if (xmlReader.getType() == XmlReader.END_TAG && xmlReader.getName().equals("dispatcher")) {
					// buf holds the raw reply text read so far; it is logged once and then
					// cleared.
					LogUtil2.info("Receive From Distributor: " + xmlReader.buf.toString());
					xmlReader.buf.setLength(0);
					// busy is cleared before the listener runs, and the socket is closed only
					// after the listener returns.
					adapter.busy=false;
					adapter.listener.onGetDistributorInfoEvent(serverinfo,0);
					adapter.closeSocket(s);
					return;
				}
			}
		} catch (IOException e) {
			// A read failure mid-reply drops the partly filled ServerInfo and reports null with
			// 10010.
			adapter.busy=false;
			adapter.listener.onGetDistributorInfoEvent(null,10010);
			adapter.closeSocket(s);
			return;
		}
	}
}
