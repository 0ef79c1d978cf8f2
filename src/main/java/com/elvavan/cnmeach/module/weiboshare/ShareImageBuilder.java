/*
 * Builds the user's share card by drawing onto the ID background drawable: an avatar frame and the
 * avatar on the left, the nickname to the right of the avatar, and an "ID : " line over a
 * three-piece stretched label. getAvatarBitmap supplies the avatar from the full local avatar
 * file, then the thumbnail file, then the default head icon. Every image is read from resources
 * through loadDrawableBitmap, and all positions come from the fixed pixel constants. User data is
 * read from App.myVcard without a null check.
 */
package com.elvavan.cnmeach.module.weiboshare;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.FileUtil;
import com.elvavan.cnmeach.common.util.StringUtil;

public final class ShareImageBuilder {
    /**
     * 生成用户分享图片
     * 1、用户头像
     * 2、前面背景（id）
     * 3、id 名
     */
    public static Bitmap createShareBitmap() {
        // Stays null, and is returned as null, when the ID background drawable cannot be loaded.
        Bitmap result = null;
        Bitmap avatar = getAvatarBitmap();
        // idBg and idBgLeft load the same drawable; idBg becomes the canvas, while idBgLeft is
        // drawn as the label's left cap.
        Bitmap idBg = loadDrawableBitmap(R.drawable.weibo_share_image_id_bg1);
        Bitmap avatarBg = loadDrawableBitmap(R.drawable.weibo_share_image_avatar_bg);
        Bitmap idBgLeft = loadDrawableBitmap(R.drawable.weibo_share_image_id_bg1);
        Bitmap idBgCenter = loadDrawableBitmap(R.drawable.weibo_share_image_id_bg2);
        Bitmap idBgRight = loadDrawableBitmap(R.drawable.weibo_share_image_id_bg3);
        if (null != idBg) {
            if (!idBg.isMutable()) {
                // Canvas can only draw into a mutable bitmap, so an immutable resource bitmap is
                // copied first; RGB_565 has no alpha channel, so any transparency in the
                // background is lost in the copy.
                idBg = idBg.copy(Bitmap.Config.RGB_565, true);
            }
            Paint paint = new Paint();
            Canvas canvas = new Canvas(idBg);
            // Centres the frame vertically. With a 200 px tall background, frameTop = (200 - 140)
            // / 2 = 30 and top = 40, so the frame covers x 40..180, y 30..170 and the avatar
            // covers x 50..170, y 40..160.
            int frameTop = (idBg.getHeight() - AVATAR_FRAME_HEIGH) / 2;
            int top = frameTop + AVATAR_TOP_PADDING;
            Rect src = new Rect();
            Rect dst = new Rect();
            if (null != avatarBg) {
                src.set(0, 0, avatarBg.getWidth(), avatarBg.getHeight()); //指定图片绘制区域
                dst.set(AVATAR_FRAME_LEFT, frameTop, AVATAR_FRAME_LEFT + AVATAR_FRAME_WIDTH, frameTop + AVATAR_FRAME_HEIGH); //指定图片在屏幕上显示的区域
                canvas.drawBitmap(avatarBg, src, dst, paint);
            }
            if (null != avatar) {
                src.set(0, 0, avatar.getWidth(), avatar.getHeight()); //指定图片绘制区域
                dst.set(AVATAR_LEFT, top, AVATAR_LEFT + AVATAR_WIDTH, top + AVATAR_HEIGH); //指定图片在屏幕上显示的区域
                canvas.drawBitmap(avatar, src, dst, paint);
            }
            paint.setColor(Color.WHITE);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            String name = App.myVcard.getNick();
            if (!StringUtil.isEmpty(name)) {
                int fontSize = NICK_TEXT_SIZE;
                paint.setTextSize(fontSize);
                // The nickname starts 20 px right of the avatar, and its baseline is one font size
                // plus 20 px below the avatar top; with top = 40 that is (190, 87). Long nicknames
                // are not wrapped or shortened.
                int paintX = AVATAR_LEFT + AVATAR_WIDTH + 20;
                int paintY = top + fontSize + 20;
                canvas.drawText(name, paintX, paintY, paint);
            }
            String meId = App.myVcard.getIdFromJid();
            if (!StringUtil.isEmpty(meId)) {
                String strId = "ID : " + meId;
                paint.setTextSize(ID_TEXT_SIZE);
                int idHeigh = measureTextHeight(ID_TEXT_SIZE);
                // id 标签底边位于头像框底边之上 40 像素
                int bottom = frameTop + AVATAR_FRAME_HEIGH - 40;
                // With frameTop = 30 the label spans y 111..130.
                int idTop = bottom - ID_BG_HEIGH;
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                // Centres the text in the 19 px label. Half the gap between the label height and
                // the measured text height is taken off, then the descent and 2 more px, so the
                // baseline sits above the label's bottom edge.
                int idPaintY = bottom - (ID_BG_HEIGH - idHeigh) / 2 - (int) fontMetrics.descent - 2;
                // The label is drawn only when all three pieces loaded; the ID text is drawn
                // either way.
                if (null != idBgLeft && null != idBgCenter && idBgRight != null) {
                    int strWidth = (int) paint.measureText(strId);
                    // The left cap spans 190..201 and the centre stretches from 201 to idBgRightX.
                    // For an 80 px wide string, idBgRightX = 201 + 80 + 11 + 5 = 297, so the right
                    // cap covers 297..308. The text starts at 209.
                    int idBgRightX = ID_PAINT_OFF_SET + strWidth + ID_BG_RIGHT_WIDTH + 5;
                    src.set(0, 0, idBgLeft.getWidth(), idBgLeft.getHeight()); //指定图片绘制区域
                    dst.set(ID_BG_OFF_SET, idTop, ID_PAINT_OFF_SET, bottom); //指定图片在屏幕上显示的区域
                    canvas.drawBitmap(idBgLeft, src, dst, paint);
                    src.set(0, 0, idBgCenter.getWidth(), idBgCenter.getHeight()); //指定图片绘制区域
                    dst.set(ID_PAINT_OFF_SET, idTop, idBgRightX, bottom); //指定图片在屏幕上显示的区域
                    canvas.drawBitmap(idBgCenter, src, dst, paint);
                    src.set(0, 0, idBgRight.getWidth(), idBgRight.getHeight()); //指定图片绘制区域
                    dst.set(idBgRightX, idTop, idBgRightX + ID_BG_RIGHT_WIDTH, bottom); //指定图片在屏幕上显示的区域
                    canvas.drawBitmap(idBgRight, src, dst, paint);
                }
                canvas.drawText(strId, ID_PAINT_OFF_SET + 8, idPaintY, paint);
            }
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
            // The returned bitmap is either the mutable copy or the resource bitmap if it was
            // already mutable, with all drawing applied in place.
            result = idBg;
        }
        return result;
    }

    /**
     * Returns the drawable's own bitmap. The cast expects every resource passed in to be a
     * BitmapDrawable.
     */
    private static Bitmap loadDrawableBitmap(int drawableId) {
        Bitmap idBgBitmap = null;
        Drawable idBgDrawable = App.ctx.getResources().getDrawable(drawableId);
        if (null != idBgDrawable) {
            idBgBitmap = ((BitmapDrawable) idBgDrawable).getBitmap();
        }
        return idBgBitmap;
    }

    private static final int NICK_TEXT_SIZE = 27;//昵称文本字体大小

    private static final int ID_BG_HEIGH = 19;//id 背景图片高度

    private static final int ID_BG_LEFT_WIDTH = 11;//id 背景图左侧图片宽度

    private static final int ID_BG_RIGHT_WIDTH = 11;//id 背景图右侧图片宽度

    private static final int AVATAR_WIDTH = 120;//头像宽度

    private static final int AVATAR_HEIGH = 120;//头像高度

    private static final int AVATAR_LEFT = 50;//头像左边距离

    private static final int AVATAR_TOP_PADDING = 10;

    private static final int AVATAR_FRAME_LEFT = 40;

    private static final int AVATAR_FRAME_WIDTH = 140;

    private static final int AVATAR_FRAME_HEIGH = 140;

    private static final int ID_BG_OFF_SET = 190;

    /**
     * The ID text area begins where the 11 px left cap ends, at x = 201.
     */
    private static final int ID_PAINT_OFF_SET = ID_BG_OFF_SET + ID_BG_LEFT_WIDTH;

    private static final int ID_TEXT_SIZE = 15;


    /**
     * A decode failure is swallowed and treated like a missing file, so the next source is tried.
     * The result is non-null whenever the head icon resource loads.
     */
    private static Bitmap getAvatarBitmap() {
        Bitmap result = null;
        Bitmap high = null;
        Bitmap avatar = null;
        String aFileId = App.myVcard.getAvatar();
        if (!StringUtil.isEmpty(aFileId)) {
            String aFile = App.getLocalFileByFileId(App.ICON_PATH, aFileId);
            if (!StringUtil.isEmpty(aFile)) {
                try {
                    high = BitmapUtil.decodeFile(aFile, 1);
                } catch (Exception e) {

                }
            }
        }

        if (high == null) {
            String thumbFileId = App.myVcard.getThumbAvatar();
            if (!StringUtil.isEmpty(thumbFileId)) {
                String thumbFile = App.getLocalFileByFileId(App.ICON_PATH, thumbFileId);
                if (!StringUtil.isEmpty(thumbFile)) {
                    try {
                        avatar = BitmapUtil.decodeFile(thumbFile, 1);
                    } catch (Exception e) {

                    }
                }
            }

        } else {
            avatar = high;
        }
        if (avatar == null) {
            result = loadDrawableBitmap(FileUtil.getMyHeadIcon());
        } else {
            result = avatar;
        }
        return result;
    }

    /**
     * A fresh default Paint is used, so only the size affects the result. top is negative, so
     * descent - top is the full height from the font's highest to lowest point, rounded up and
     * padded by 2 px.
     */
    private static int measureTextHeight(float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return (int) Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;
    }
}
