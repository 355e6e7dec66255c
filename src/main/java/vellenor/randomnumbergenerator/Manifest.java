/*
 * Holds one permission name string, prefixed with this package name.
 */
package vellenor.randomnumbergenerator;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "vellenor.randomnumbergenerator.permission.C2D_MESSAGE";
    }
}
