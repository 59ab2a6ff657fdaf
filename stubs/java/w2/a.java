// Stand-in for w2.a, an R8 outline helper.
package w2;

public class a {

    // s(x) is new StringBuilder().append(x): callers go on appending to it.
    public static StringBuilder s(String start) {
        return new StringBuilder().append(start);
    }
}
