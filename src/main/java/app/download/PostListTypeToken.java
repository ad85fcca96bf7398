package app.download;

import java.util.ArrayList;

/**
 * Fixes the type argument to ArrayList<Post>. PostsResponseListener reads the resulting Type from
 * field b.
 */
public final class PostListTypeToken extends f.d.b.w.a<ArrayList<Post>> {
}
