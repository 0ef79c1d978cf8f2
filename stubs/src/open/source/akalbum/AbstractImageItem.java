// Stand-in for the akalbum photo-album library (not served by any registry): one image an album
// grid shows.
package open.source.akalbum;

public abstract class AbstractImageItem {
}
