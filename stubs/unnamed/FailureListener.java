// Stand-in for the Google Play services task types that the walking screen names (part of the
// location service that cannot run here).
package unnamed;

public interface FailureListener {
    void onFailure(Exception e);
}
