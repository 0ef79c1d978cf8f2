/*
 * Turns chat text into a Spannable with emoticon images. The constructor builds the key list and
 * compiles one alternation regex from it: names from SmileLayoutInitUtil.smilenames come first,
 * then numbered {NN} keys up to the length of simlepids. toSpannable then lays an ImageSpan over
 * each match. getInstance creates a single instance lazily and reuses it.
 */
package com.elvavan.cnmeach.common.util;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.elvavan.cnmeach.App;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SmileSpanHelper {
	
	private Pattern smilePattern;
	private String[] smileKeys;
	private int smileCount ;
	
	private static SmileSpanHelper instance;
	
	private SmileSpanHelper(){
		smileCount = SmileLayoutInitUtil.simlepids.length;
		smileKeys = buildSmileKeys();
		smilePattern = buildPattern();		
	}
	
	public CharSequence toSpannable(CharSequence msg) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(msg);
		Matcher fm = smilePattern.matcher(msg);
		int id = 0;
		while(fm.find()) {
			Drawable drawable = null;
			// For a braced key, the two characters after the brace are the number, e.g. "{05}"
			// gives 5, which indexes simlepticons. If those characters are not digits, the match
			// is looked up by its text in smilenames and picks from simleptexts.
			if(fm.group().contains("{")){
				String idText = fm.group().substring(1, 3);
				if(idText.matches("\\d*")){
					id = Integer.parseInt(idText);
					drawable = App.ctx.getResources().getDrawable(SmileLayoutInitUtil.simlepticons[id]);
				}else{
					int index = ActivityUtil.indexOfString(SmileLayoutInitUtil.smilenames, fm.group() + "");
					drawable = App.ctx.getResources().getDrawable(SmileLayoutInitUtil.simleptexts[index]);
				}
			}			
		    // Scales the image to two thirds of its intrinsic size, e.g. 48x48 becomes 32x32.
		    drawable.setBounds(0, 0, (int)(drawable.getIntrinsicWidth()/1.5), (int)(drawable.getIntrinsicHeight()/1.5));
			ImageSpan span = new ImageSpan(drawable);
			ssb.setSpan(span, fm.start(), fm.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				
		}
		return ssb;
	}

	private Pattern buildPattern() {
		StringBuilder patternString = new StringBuilder(smileKeys.length*4);
		
		patternString.append('(');
		for(String s:smileKeys) {
			patternString.append(Pattern.quote(s));
			patternString.append('|');
		}
		// Swaps the trailing '|' for the closing parenthesis, e.g. keys a and {00} give
		// (\Qa\E|\Q{00}\E).
		patternString.replace(patternString.length()-1, patternString.length(), ")");
		
		
		return Pattern.compile(patternString.toString());
	}

	
	// 先放表情名称，其余按序号生成 {00}、{01} ... 形式的键
	private String[] buildSmileKeys() {
		
		 String[] keys = new String[smileCount];
		 
		 for(int i = 0 ;i < smileCount; i ++){
			 if (i < SmileLayoutInitUtil.smilenames.length) {
				 keys[i] = SmileLayoutInitUtil.smilenames[i];
			}else{
				// Numbered keys restart at zero after the names and are zero-padded to two digits:
				// with three names and five keys, the last two are {00} and {01}.
				keys[i] = "{"  + (i-SmileLayoutInitUtil.smilenames.length < 10 ? "0" + String.valueOf(i-SmileLayoutInitUtil.smilenames.length) : String.valueOf(i-SmileLayoutInitUtil.smilenames.length))  +  "}"; 
			}
		 }			
		return keys;
	}
	public static SmileSpanHelper getInstance() {
		if (instance == null) {
			instance = new SmileSpanHelper();
		}
		return instance;
	}
}
