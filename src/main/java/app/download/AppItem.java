/*
 * Immutable row data for one promoted app, filled by InstallActivity.handleResponse. A key missing
 * from the response arrives here as an empty string.
 */
package app.download;

/**
 * One promoted app row: image URL, name, rating as text, and the link that a tap opens.
 */
public final class AppItem {
    public final String imageUrl;
    public final String name;
    public final String rating;
    public final String link;

    public AppItem(String imageUrl, String name, String rating, String link) {
        this.imageUrl = imageUrl;
        this.name = name;
        this.rating = rating;
        this.link = link;
    }
}
