package app.download;

/**
 * Shared stateless instance that ignores every error it receives.
 */
public final class EmptyErrorListener implements f.a.b.q.a {
    public static final EmptyErrorListener INSTANCE = new EmptyErrorListener();

    @Override
    public final void a(f.a.b.u error) {
    }
}
