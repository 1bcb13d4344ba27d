package c.h.f.n.b;

/**
 * The o values are not in declaration order, so ordinal() and o differ.
 */
public enum a_2 {
    L(0x1),
    M(0x0),
    Q(0x3),
    H(0x2);

    public final int o;

    private a_2(int bits) {
        this.o = bits;
    }
}
