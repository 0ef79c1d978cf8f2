/*
 * Packs five text fields into one delimited string and unpacks them again. getLongParam joins the
 * fields in a fixed order with a single separator character, and parseLongParam splits a string on
 * that separator and fills the fields by position. The string built by one can be read by the
 * other, as long as no field contains the separator.
 */
package net.dalrira;

import com.elvavan.cnmeach.common.util.StringUtil;

import java.io.Serializable;

public class TweetTruewords implements Serializable {

    private static final long serialVersionUID = 2517675092022198875L;
    private static String PARAM_SPLIT_TAG="\u3049";
	
	private String q="";
	private String attacker="";
	private String attackernick="";
	private String defenser="";
	private String defensernick="";
	
	public TweetTruewords(){
		
	}
	
	public TweetTruewords(String q, String attacker, String attackernick,
			String defenser, String defensernick) {
		super();
		this.q = q;
		this.attacker = attacker;
		this.attackernick = attackernick;
		this.defenser = defenser;
		this.defensernick = defensernick;
	}

	/**
	 * Has no condition, so getLongParam always builds a string and parseLongParam always returns
	 * true.
	 */
	public boolean isParamAvalidate(){
		return true;
	}
	/***
	 * Joins all fields with PARAM_SPLIT_TAG, return null if param is not validate;
	 * @return
	 */
	public String getLongParam(){
		String r=null;
		if(isParamAvalidate()){
			StringBuilder sb = new StringBuilder();
			// Order is q, then the second to fifth fields. A null field is written as the text
			// "null" by StringBuilder. For example, "a","b","c","d","e" gives a, b, c, d and e
			// joined by four separators.
			sb.append(q).append(PARAM_SPLIT_TAG).append(attacker).append(PARAM_SPLIT_TAG).append(attackernick).append(PARAM_SPLIT_TAG).append(defenser).append(PARAM_SPLIT_TAG).append(defensernick);
			r=sb.toString();
		}
		return r;
	}

	/**
	 * Does nothing when StringUtil.isEmpty reports the input empty, and the previous values
	 * remain.
	 */
	public boolean parseLongParam(String longParam){
		if(!StringUtil.isEmpty(longParam)){
			// String.split drops trailing empty parts, so empty trailing fields shorten the array.
			String[] array = longParam.split(PARAM_SPLIT_TAG);
			// The cases fall through deliberately, so n parts set the first n fields. For example,
			// two parts set q and the second field and leave the rest unchanged. With more than
			// six parts no case matches and nothing changes.
			switch (array.length) {
			case 6:
			case 5:
				defensernick=array[4];
			case 4:
				defenser=array[3];
			case 3:
				attackernick=array[2];
			case 2:
				attacker=array[1];
			case 1:
				q=array[0];
				break;
			}

		}
		return isParamAvalidate();
	}

	public String getQ() {
		return q;
	}

	public void setQ(String q) {
		this.q = q;
	}

	public String getAttacker() {
		return attacker;
	}

	public void setAttacker(String attacker) {
		this.attacker = attacker;
	}

	public String getAttackernick() {
		return attackernick;
	}

	public void setAttackernick(String attackernick) {
		this.attackernick = attackernick;
	}

	public String getDefenser() {
		return defenser;
	}

	public void setDefenser(String defenser) {
		this.defenser = defenser;
	}

	public String getDefensernick() {
		return defensernick;
	}

	public void setDefensernick(String defensernick) {
		this.defensernick = defensernick;
	}

	@Override
	public String toString() {
		return "TweetTruewords [q=" + q + ", attacker=" + attacker
				+ ", attackernick=" + attackernick + ", defenser=" + defenser
				+ ", defensernick=" + defensernick + "]";
	}
	
	
}
