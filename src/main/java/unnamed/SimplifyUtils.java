package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Route simplification for the summary map: Douglas-Peucker by a tolerance in metres, reduction to
 * a level or to a point count, smoothing of gentle bends, and removal of spikes at corners.
 * Angles are in degrees, distances in metres; the first and last points always stay.
 */
public final class SimplifyUtils {
    /** Douglas-Peucker tolerance of levels 1 (aggressive), 2 (balanced) and 3 (preserve shape). */
    public static final double[] LEVEL_TOLERANCE_METERS = {12.0, 6.0, 2.5};

    private SimplifyUtils() {
    }

    public static double distance(LatLng a, LatLng b) {
        return GeoUtils.distanceMeters(a, b);
    }

    /** The initial bearing from a to b, 0 to 360 (north 0, east 90). */
    public static double bearing(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        return (Math.toDegrees(Math.atan2(y, x)) + 360.0) % 360.0;
    }

    /** How far the path turns at b, 0 (straight on) to 180 (straight back). */
    public static double turnAngle(LatLng a, LatLng b, LatLng c) {
        double turn = Math.abs(bearing(b, c) - bearing(a, b));
        return turn > 180.0 ? 360.0 - turn : turn;
    }

    public static boolean isSamePoint(LatLng a, LatLng b) {
        return Math.abs(a.latitude - b.latitude) < 1e-9 && Math.abs(a.longitude - b.longitude) < 1e-9;
    }

    /** Douglas-Peucker: drops every point that lies within the tolerance of the kept line. */
    public static List<LatLng> simplifyWithTolerance(List<LatLng> path, double toleranceMeters) {
        if (path.size() <= 2) {
            return new ArrayList<>(path);
        }
        boolean[] keep = new boolean[path.size()];
        keep[0] = true;
        keep[path.size() - 1] = true;
        markKept(path, 0, path.size() - 1, toleranceMeters, keep);
        List<LatLng> out = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            if (keep[i]) {
                out.add(path.get(i));
            }
        }
        return out;
    }

    private static void markKept(List<LatLng> path, int first, int last, double tolerance, boolean[] keep) {
        double farthest = -1;
        int index = -1;
        for (int i = first + 1; i < last; i++) {
            double d = offsetFromLine(path.get(i), path.get(first), path.get(last));
            if (d > farthest) {
                farthest = d;
                index = i;
            }
        }
        if (index >= 0 && farthest > tolerance) {
            keep[index] = true;
            markKept(path, first, index, tolerance, keep);
            markKept(path, index, last, tolerance, keep);
        }
    }

    /** Distance in metres from p to the segment a-b, on a local flat projection. */
    private static double offsetFromLine(LatLng p, LatLng a, LatLng b) {
        double metersPerDegLat = 110540.0;
        double metersPerDegLng = 111320.0 * Math.cos(Math.toRadians(a.latitude));
        double px = (p.longitude - a.longitude) * metersPerDegLng, py = (p.latitude - a.latitude) * metersPerDegLat;
        double bx = (b.longitude - a.longitude) * metersPerDegLng, by = (b.latitude - a.latitude) * metersPerDegLat;
        double lengthSquared = bx * bx + by * by;
        double t = lengthSquared == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / lengthSquared));
        return Math.hypot(px - t * bx, py - t * by);
    }

    /** Levels 1 to 3 (aggressive, balanced, preserve shape); any other level is balanced. */
    public static List<LatLng> simplifyLevel(int level, List<LatLng> path) {
        double tolerance = level >= 1 && level <= 3 ? LEVEL_TOLERANCE_METERS[level - 1] : LEVEL_TOLERANCE_METERS[1];
        return simplifyWithTolerance(path, tolerance);
    }

    /**
     * The Douglas-Peucker result with the most points that still fits in maxPoints (mode names the
     * map mode the count was chosen for).
     */
    public static List<LatLng> simplifyToCount(int mode, int maxPoints, List<LatLng> path) {
        if (path.size() <= maxPoints) {
            return new ArrayList<>(path);
        }
        double low = 0;
        double high = 1;
        List<LatLng> best = simplifyWithTolerance(path, high);
        while (best.size() > maxPoints && high < 1e7) {
            high *= 2;
            best = simplifyWithTolerance(path, high);
        }
        for (int i = 0; i < 40; i++) {
            double middle = (low + high) / 2;
            List<LatLng> candidate = simplifyWithTolerance(path, middle);
            if (candidate.size() <= maxPoints) {
                best = candidate;
                high = middle;
            } else {
                low = middle;
            }
        }
        return best;
    }

    /**
     * Each pass moves every point where the path bends by less than maxTurnAngle towards its
     * neighbours (1/4, 1/2, 1/4); sharper corners stay where they are.
     */
    public static List<LatLng> smoothPath(List<LatLng> path, int passes, double maxTurnAngle) {
        List<LatLng> current = new ArrayList<>(path);
        for (int pass = 0; pass < passes && current.size() > 2; pass++) {
            List<LatLng> next = new ArrayList<>();
            next.add(current.get(0));
            for (int i = 1; i < current.size() - 1; i++) {
                LatLng a = current.get(i - 1), b = current.get(i), c = current.get(i + 1);
                if (turnAngle(a, b, c) < maxTurnAngle) {
                    next.add(new LatLng((a.latitude + 2 * b.latitude + c.latitude) / 4,
                            (a.longitude + 2 * b.longitude + c.longitude) / 4));
                } else {
                    next.add(b);
                }
            }
            next.add(current.get(current.size() - 1));
            current = next;
        }
        return current;
    }

    /**
     * Drops spikes: a point where the path turns by cornerAngle or more and without which the path
     * would go on nearly straight (turning by less than straightAngle at the next point). A real
     * corner, after which the path keeps its new direction, stays.
     */
    public static List<LatLng> refineCorners(List<LatLng> path, double cornerAngle, double straightAngle) {
        if (path.size() <= 3) {
            return new ArrayList<>(path);
        }
        List<LatLng> out = new ArrayList<>();
        out.add(path.get(0));
        for (int i = 1; i < path.size() - 1; i++) {
            LatLng a = out.get(out.size() - 1), b = path.get(i), c = path.get(i + 1);
            if (turnAngle(a, b, c) >= cornerAngle && i + 2 < path.size()
                    && turnAngle(a, c, path.get(i + 2)) < straightAngle) {
                continue;
            }
            out.add(b);
        }
        out.add(path.get(path.size() - 1));
        return out;
    }
}
