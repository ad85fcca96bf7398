/*
 * Mutable pair of a display name and a URL, shown in DownloadsAdapter rows.
 */
package app.download;

public final class LinkItem {
    public String name;
    public String url;

    public LinkItem(String name, String url) {
        this.name = name;
        this.url = url;

    }

}
