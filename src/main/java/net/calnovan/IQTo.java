/*
 * String constants naming IQ targets for feature areas such as car, marriage, props, vcard2 and
 * wedding.
 */
package net.calnovan;

public class IQTo {

    /*车友圈*/
    public static final String CAR = "car";
    /*结婚*/
    public static final String MARRIAGE = "marriage";
    /*道具*/
    public static final String PROPS = "props";
    public static final String VCARD2 = "vcard2";
    /*婚礼*/
    public static final String WEDDING = "wedding";
}
