/*
 * Gson model of one post in a JSON response, with each field bound to its JSON key through
 * SerializedName. Title and content hold rendered HTML. Nested classes carry the featured media
 * and a list of downloadable files. Every class here implements Serializable, so a whole Post can
 * go through Java serialization.
 */
package app.download;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Post implements Serializable {

    @SerializedName("title")
    public RenderedText title;

    @SerializedName("content")
    public RenderedText content;

    @SerializedName("date")
    public String date;

    @SerializedName("jetpack_featured_media_url")
    public String featuredMediaUrl;

    @SerializedName("link")
    public String link;

    /**
     * Primitive ints stay 0 when their key is absent, while object fields stay null.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("meta_box")
    public MetaBox metaBox;

    @SerializedName("views_count")
    public int viewsCount;

    @SerializedName("_embedded")
    public EmbeddedData embedded;

    @SerializedName("categories")
    public int[] categoryIds;

    public class RenderedText implements Serializable {

        /**
         * The HTML string found under the rendered key of title or content.
         */
        @SerializedName("rendered")
        public String rendered;

    }

    public class MetaBox implements Serializable {

        /**
         * Null when meta_box or its download_files key is missing from the JSON.
         */
        @SerializedName("download_files")
        public List<DownloadFile> downloadFiles;

        public class DownloadFile implements Serializable {
            @SerializedName("name")
            public String name;

            @SerializedName("url")
            public String url;

            @SerializedName("id")
            public int id;

        }

    }

    public class EmbeddedData implements Serializable {

        /**
         * The key contains a colon, so it is named explicitly; it maps the JSON array to a Java
         * array.
         */
        @SerializedName("wp:featuredmedia")
        public FeaturedMedia[] featuredMedia;

        public class FeaturedMedia implements Serializable {
            @SerializedName("source_url")
            public String sourceUrl;
        }

    }

}
