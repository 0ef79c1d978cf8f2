/*
 * Result of a query IQ that carries the bar tab's data in separate sections: one Barcountermsg,
 * one Songbar, and lists of Stranger, Room, Balcony and Recommend entries. The class-level
 * annotation names the element query, and each field maps a child element to its bean. Getters
 * return the stored objects themselves, so changing a returned list changes this result.
 */
package com.talrera.live.module.main.bean;

import com.talrera.live.module.common.bean.BaseIQResults;
import com.talrera.live.xmpp.annotation.XMLElement;

import java.util.List;

@XMLElement("query")
public class BarTabDataResults extends BaseIQResults {
    @XMLElement
    private Barcountermsg barcountermsg;

    @XMLElement
    private List<Stranger> strangers;

    @XMLElement
    private Songbar songbar;

    @XMLElement
    private List<Room> rooms;

    @XMLElement
    private List<Balcony> balconys;

    /**
     * Unlike the other lists, this one's bean type, Recommend, does not match its field name.
     */
    @XMLElement
    private List<Recommend> interestspeople;

    public Barcountermsg getBarcountermsg() {
        return barcountermsg;
    }

    public void setBarcountermsg(Barcountermsg barcountermsg) {
        this.barcountermsg = barcountermsg;
    }

    public List<Stranger> getStrangers() {
        return strangers;
    }

    public void setStrangers(List<Stranger> strangers) {
        this.strangers = strangers;
    }

    public Songbar getSongbar() {
        return songbar;
    }

    public List<Balcony> getBalconys() {
        return balconys;
    }

    public void setBalconys(List<Balcony> balconys) {
        this.balconys = balconys;
    }

    public void setSongbar(Songbar songbar) {
        this.songbar = songbar;
    }

    public List<Room> getRooms() {
        return rooms;
    }

    public void setRooms(List<Room> rooms) {
        this.rooms = rooms;
    }

    public List<Recommend> getInterestspeople() {
        return interestspeople;
    }

    public void setInterestspeople(List<Recommend> interestspeople) {
        this.interestspeople = interestspeople;
    }
}
