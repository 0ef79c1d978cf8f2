// Stand-in for the akalbum photo-album library (not served by any registry): an image stored on the
// device; directDisplay tells the grid to show the image itself when it builds the cell, not a
// placeholder first.
package open.source.akalbum;

public class LocalImageItem extends AbstractImageItem {

    private final String path;
    private boolean directDisplay;

    public LocalImageItem(String path) {
        this.path = path;
    }

    @Override
    public String getPath() {
        return path;
    }

    public void setDirectDisplayImageOnGetView(boolean directDisplay) {
        this.directDisplay = directDisplay;
    }

    public boolean isDirectDisplayImageOnGetView() {
        return directDisplay;
    }
}
