// Stand-in for the akalbum photo-album library (not served by any registry): an image stored on the
// device. directDisplay would tell the album grid to show the image itself when it builds the cell;
// there is no grid here to read it, so it is not kept.
package open.source.akalbum;

public class LocalImageItem extends AbstractImageItem {

    public void setDirectDisplayImageOnGetView(boolean directDisplay) {
    }
}
