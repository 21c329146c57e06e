// Stand-in for ACProgress's ACProgressConstant (not served here): the spin direction the callers
// name.
package cc.cloudist.acplibrary;

public final class ACProgressConstant {
    public static final int DIRECT_CLOCKWISE = 100;

    private ACProgressConstant() {
    }
}
