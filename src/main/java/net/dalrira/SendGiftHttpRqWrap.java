package net.dalrira;

public class SendGiftHttpRqWrap extends HttpRqWrap {

	private static final long serialVersionUID = 1L;

	public String roomId;
	public String giftNum;
	private String from;
	private String to;
	private String propId;
	private boolean notice;
	private String intimate;
	private String fileid;
	private String txt;
	private String voclen;
	private String bagtype;
	private String bagid;
	private String marryId;
	private boolean free;
	private String requestId;

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getPropId() {
		return propId;
	}

	public void setPropId(String propId) {
		this.propId = propId;
	}

	public boolean isNotice() {
		return notice;
	}

	public void setNotice(boolean notice) {
		this.notice = notice;
	}

	public String getIntimate() {
		return intimate;
	}

	public void setIntimate(String intimate) {
		this.intimate = intimate;
	}

	public String getFileid() {
		return fileid;
	}

	public void setFileid(String fileid) {
		this.fileid = fileid;
	}

	public String getTxt() {
		return txt;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}

	public String getVoclen() {
		return voclen;
	}

	public void setVoclen(String voclen) {
		this.voclen = voclen;
	}

	public String getBagtype() {
		return bagtype;
	}

	public void setBagtype(String bagtype) {
		this.bagtype = bagtype;
	}

	public String getBagid() {
		return bagid;
	}

	public void setBagid(String bagid) {
		this.bagid = bagid;
	}

	public String getMarryId() {
		return marryId;
	}

	public void setMarryId(String marryId) {
		this.marryId = marryId;
	}

	public boolean isFree() {
		return free;
	}

	public String getRequestId() {
		return requestId;
	}

}
