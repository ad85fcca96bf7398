package app.download;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Fixes the type argument to ArrayList<Post>. PostsResponseListener reads the resulting Type from
 * getType().
 */
public final class PostListTypeToken extends TypeToken<ArrayList<Post>> {
}
