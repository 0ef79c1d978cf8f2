package net.dalrira;

import java.io.Serializable;

public class ServerInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String newMediaServerIp;
	public String chinaUnicomUrl;
	public String chinaMobileUrl;
	public String delaymax;
	public String delaymin;
	private String latestVer;
	private String newVersionUrl;
	private String whatsNew;
	private boolean forceUpdateState;
	private String pocServerIp;
	private String pocAudioPort;
	private String pocCtlPort;
	private String pocNodeId;
	private String IMServerIP;
	private String IMSocketPort;
	private String serverName;
	private String httpPort;
	private String mediaServerIp;
	private String mediaServerPort;
	private String giftListUrl;
	private String giftManageUrl;
	private String newsUrl;
	private String extendChargeUrl;
	private String chargeCallbackUrl;
	private String alipayUrl;
	private String weixinUrl;
	private String pointMarketUrl;
	private String extendLbs;
	private String extendOther;
	private String newBlog;
	private String newGuide;
	private String splashUrl;
	private String splashVersion;
	private String coveractUrl;
	private String newTaskUrl;
	private String rankingUrl;
	private String rosterUrl;
	private String inithotusers;
	private String gameUrl;
	private String uppayUrl;

	public String getLatestVer() {
		return latestVer;
	}

	public void setLatestVer(String latestVer) {
		this.latestVer = latestVer;
	}

	public String getNewVersionUrl() {
		return newVersionUrl;
	}

	public void setNewVersionUrl(String newVersionUrl) {
		this.newVersionUrl = newVersionUrl;
	}

	public String getWhatsNew() {
		return whatsNew;
	}

	public void setWhatsNew(String whatsNew) {
		this.whatsNew = whatsNew;
	}

	public boolean isForceUpdateState() {
		return forceUpdateState;
	}

	public void setForceUpdateState(boolean forceUpdateState) {
		this.forceUpdateState = forceUpdateState;
	}

	public void setPocServerIp(String pocServerIp) {
		this.pocServerIp = pocServerIp;
	}

	public void setPocAudioPort(String pocAudioPort) {
		this.pocAudioPort = pocAudioPort;
	}

	public void setPocCtlPort(String pocCtlPort) {
		this.pocCtlPort = pocCtlPort;
	}

	public void setPocNodeId(String pocNodeId) {
		this.pocNodeId = pocNodeId;
	}

	public String getIMServerIP() {
		return IMServerIP;
	}

	public void setIMServerIP(String IMServerIP) {
		this.IMServerIP = IMServerIP;
	}

	public String getIMSocketPort() {
		return IMSocketPort;
	}

	public void setIMSocketPort(String IMSocketPort) {
		this.IMSocketPort = IMSocketPort;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getHttpPort() {
		return httpPort;
	}

	public void setHttpPort(String httpPort) {
		this.httpPort = httpPort;
	}

	public String getMediaServerIp() {
		return mediaServerIp;
	}

	public void setMediaServerIp(String mediaServerIp) {
		this.mediaServerIp = mediaServerIp;
	}

	public String getMediaServerPort() {
		return mediaServerPort;
	}

	public void setMediaServerPort(String mediaServerPort) {
		this.mediaServerPort = mediaServerPort;
	}

	public String getGiftListUrl() {
		return giftListUrl;
	}

	public void setGiftListUrl(String giftListUrl) {
		this.giftListUrl = giftListUrl;
	}

	public String getGiftManageUrl() {
		return giftManageUrl;
	}

	public void setGiftManageUrl(String giftManageUrl) {
		this.giftManageUrl = giftManageUrl;
	}

	public void setNewsUrl(String newsUrl) {
		this.newsUrl = newsUrl;
	}

	public String getExtendChargeUrl() {
		return extendChargeUrl;
	}

	public void setExtendChargeUrl(String extendChargeUrl) {
		this.extendChargeUrl = extendChargeUrl;
	}

	public String getChargeCallbackUrl() {
		return chargeCallbackUrl;
	}

	public void setChargeCallbackUrl(String chargeCallbackUrl) {
		this.chargeCallbackUrl = chargeCallbackUrl;
	}

	public String getAlipayUrl() {
		return alipayUrl;
	}

	public void setAlipayUrl(String alipayUrl) {
		this.alipayUrl = alipayUrl;
	}

	public String getWeixinUrl() {
		return weixinUrl;
	}

	public void setWeixinUrl(String weixinUrl) {
		this.weixinUrl = weixinUrl;
	}

	public String getPointMarketUrl() {
		return pointMarketUrl;
	}

	public void setPointMarketUrl(String pointMarketUrl) {
		this.pointMarketUrl = pointMarketUrl;
	}

	public String getExtendLbs() {
		return extendLbs;
	}

	public void setExtendLbs(String extendLbs) {
		this.extendLbs = extendLbs;
	}

	public String getExtendOther() {
		return extendOther;
	}

	public void setExtendOther(String extendOther) {
		this.extendOther = extendOther;
	}

	public void setNewBlog(String newBlog) {
		this.newBlog = newBlog;
	}

	public void setNewGuide(String newGuide) {
		this.newGuide = newGuide;
	}

	public void setSplashUrl(String splashUrl) {
		this.splashUrl = splashUrl;
	}

	public void setSplashVersion(String splashVersion) {
		this.splashVersion = splashVersion;
	}

	public String getCoveractUrl() {
		return coveractUrl;
	}

	public void setCoveractUrl(String coveractUrl) {
		this.coveractUrl = coveractUrl;
	}

	public String getNewTaskUrl() {
		return newTaskUrl;
	}

	public void setNewTaskUrl(String newTaskUrl) {
		this.newTaskUrl = newTaskUrl;
	}

	public String getRankingUrl() {
		return rankingUrl;
	}

	public void setRankingUrl(String rankingUrl) {
		this.rankingUrl = rankingUrl;
	}

	public String getRosterUrl() {
		return rosterUrl;
	}

	public void setRosterUrl(String rosterUrl) {
		this.rosterUrl = rosterUrl;
	}

	public String getInithotusers() {
		return inithotusers;
	}

	public void setInithotusers(String inithotusers) {
		this.inithotusers = inithotusers;
	}

	public void setGameUrl(String gameUrl) {
		this.gameUrl = gameUrl;
	}

	public String getUppayUrl() {
		return uppayUrl;
	}

	public void setUppayUrl(String uppayUrl) {
		this.uppayUrl = uppayUrl;
	}

	/** Whether the installed version must be updated: the flag the dispatcher reply sets. */
	public boolean isForceUpdate() {
		return forceUpdateState;
	}
}
