// Stand-in for ACProgress's ACProgressConstant (not served here): the spin direction the callers
// name (they also pass its value, 100, as a number).
package cc.cloudist.acplibrary;

public final class ACProgressConstant {
    public static final int DIRECT_CLOCKWISE = 100;

    private ACProgressConstant() {
    }
}
