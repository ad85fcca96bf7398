package app.download;

import java.io.Serializable;
import java.util.List;

/**
 * Model filled by Gson in PostsResponseListener. Each annotation string names the JSON key for its
 * field.
 */
public class Post implements Serializable {

    @f.d.b.u.b("title")
    public RenderedText title;

    @f.d.b.u.b("content")
    public RenderedText content;

    @f.d.b.u.b("date")
    public String date;

    @f.d.b.u.b("jetpack_featured_media_url")
    public String featuredMediaUrl;

    @f.d.b.u.b("link")
    public String link;

    /**
     * A missing numeric key leaves the Java default of 0.
     */
    @f.d.b.u.b("id")
    public int id;

    @f.d.b.u.b("meta_box")
    public MetaBox metaBox;

    @f.d.b.u.b("views_count")
    public int viewsCount;

    @f.d.b.u.b("_embedded")
    public EmbeddedData embedded;

    @f.d.b.u.b("categories")
    public int[] categoryIds;

    /**
     * Wrapper whose HTML sits under the key rendered. The screen treats a null wrapper as empty
     * text.
     */
    public class RenderedText implements Serializable {

        @f.d.b.u.b("rendered")
        public String rendered;

    }

    public class MetaBox implements Serializable {

        /**
         * Files listed for download, each with a name, URL and id.
         */
        @f.d.b.u.b("download_files")
        public List<DownloadFile> downloadFiles;

        public class DownloadFile implements Serializable {
            @f.d.b.u.b("name")
            public String name;

            @f.d.b.u.b("url")
            public String url;

            @f.d.b.u.b("id")
            public int id;

        }

    }

    public class EmbeddedData implements Serializable {

        /**
         * JSON array of media entries, each carrying only its source URL.
         */
        @f.d.b.u.b("wp:featuredmedia")
        public FeaturedMedia[] featuredMedia;

        public class FeaturedMedia implements Serializable {
            @f.d.b.u.b("source_url")
            public String sourceUrl;
        }

    }

}
