package unnamed;

import java.util.List;

/** List and enum-index helpers. */
public final class ListUtils {
    private ListUtils() {
    }

    /** The item {@code n} places from the end: {@code fromEnd(1, list)} is the last one. */
    public static Object fromEnd(int n, List<?> list) {
        return list.get(list.size() - n);
    }

    /** The zero-based index of a value stored as its ordinal plus one. */
    public static int ordinal(int value) {
        return value - 1;
    }
}
