/*
 * Holds the record popup's window and its views: the talk, play, save, recall and close controls,
 * the volume bar, the time label, the save layout, the price label and the two button labels.
 * Getters and setters only store and return references. The name and info setters write text into
 * views that must already be set, or they throw NullPointerException.
 */
package com.elvavan.cnmeach.common.util.audio.record;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvavan.cnmeach.common.view.ViewHelper;

import java.io.Serializable;

public class ALAudioRecordTaskInfo implements Serializable {
	private static final long serialVersionUID = 1293381622151616769L;
	private PopupWindow mWindow;
	private View press_to_recall;
	private View play;
	private View press_to_save;
	private View press_to_talk;
	private View icon_close;
	private ProgressBar recording_beat;
	public void setWindow(PopupWindow window){
		mWindow = window;
	}
	public PopupWindow getWindow(){
		return mWindow;
	}
	public View getPressToRecallView(){
		return press_to_recall;
	}
	public void setPressToRecallView(View iv){
		press_to_recall = iv;
	}
	public View getPlayView(){
		return play;
	}
	public void setPlayView(View iv){
		play = iv;
	}
	public View getPressToSaveView(){
		return press_to_save;
	}
	public void setPressToSaveView(View iv){
		press_to_save = iv;
	}
	public View getPressToTalkView(){
		return press_to_talk;
	}
	public void setPressToTalkView(View iv){
		press_to_talk = iv;
	}
	public View getCloseIconView(){
		return icon_close;
	}
	public void setCloseIconView(View iv){
		icon_close = iv;
	}
	public ProgressBar getRecordingBeatView(){
		return recording_beat;
	}
	public void setRecordingBeatView(ProgressBar pb){
		recording_beat = pb;
	}
	private TextView record_time;
	public TextView getRecordTimeView(){
		return record_time;
	}
	public void setRecordTimeView(TextView tv){
		record_time = tv;
	}
	
	
	private View rec_layout;
	private TextView postive_button;
	private TextView negative_button;
	/**
	 * The save layout that AudioRecordTask shows and hides as one unit.
	 */
	public void setSaveButtonLayout(View v){
		rec_layout = v;
	}
	public View getSaveButtonLayout(){
		return rec_layout;
	}
	/**
	 * Writes into the same label that setPrice stores and that getPrice and getSecondInfo return.
	 * The view is refreshed after its text changes.
	 */
	public void setSecondInfo(String text) {
		price.setText(text);
		ViewHelper.refreshView(price);
	}
	private TextView price;
	public TextView getSecondInfo() {
		return price;
	}
	
	/**
	 * Sets the text of the view stored by setPostive_button.
	 */
	public void setPostiveButtonName(String text){
		postive_button.setText(text);
	}
	
	/**
	 * Returns the label view itself, the same object as getPostive_button.
	 */
	public TextView getPostiveButtonName(){
		return postive_button;
	}
	
	/**
	 * Sets the text of the view stored by setNegative_button.
	 */
	public void setNegativeButtonName(String text) {
		negative_button.setText(text);
	}
	
	
	/**
	 * Same object as getSecondInfo.
	 */
	public TextView getPrice() {
		return price;
	}
	public void setPrice(TextView price) {
		this.price = price;
	}

	public TextView getNegative_button() {
		return negative_button;
	}
	public void setNegative_button(TextView negative_button) {
		this.negative_button = negative_button;
	}

	public TextView getPostive_button() {
		return postive_button;
	}
	public void setPostive_button(TextView postive_button) {
		this.postive_button = postive_button;
	}

	
	
	
}
