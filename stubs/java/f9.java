// Stand-in for a library call the video editor makes between building its data source factory and its player
// (f9.a(), in the root package). Its result is never used and nothing it does can be seen from the app, so it
// does nothing.
public class f9 {

    public static void a() {
    }
}
