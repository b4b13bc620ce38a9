/*
 * Forwards the standard object methods and the program entry point to functions in the Clojure
 * namespace rep.main. The static initializer loads that namespace, and each method then reads its
 * private var and calls the bound function with this instance first. If a var is unbound or holds
 * null, the instance methods fall back to Object's behaviour, while main throws. Each var is read
 * on every call, so a function defined later is still picked up.
 */
package rep;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public class main {
    /**
     * These static fields are initialized before the static block runs, so the vars exist before
     * load, and any the namespace leaves undefined stay unbound.
     */
    private final static Var clone__var
            = Var.internPrivate(
            "rep.main", "-clone");

    private final static Var hashCode__var
            = Var.internPrivate(
            "rep.main", "-hashCode");

    private final static Var toString__var
            = Var.internPrivate(
            "rep.main", "-toString");

    private final static Var equals__var
            = Var.internPrivate(
            "rep.main", "-equals");

    private final static Var main__var
            = Var.internPrivate(
            "rep.main", "-main");

    static {
        IFn load = (RT.var("clojure.core", "load"));

        // Loading the namespace once, during class initialization, is what binds the vars, and an
        // error here surfaces as a class initialization failure.
        load.invoke("/rep/main");
    }

    public Object clone() {
        try
        {
            Var fn__var = clone__var;
            Object fn = fn__var.isBound()
                    ? fn__var.get()
                    : null;
            if (fn != null)
            {
                return ((IFn)fn).invoke(this);
            }
            // This class does not implement Cloneable, so without a bound function Object.clone
            // throws CloneNotSupportedException, which the catch passes on.
            return super.clone();
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    public int hashCode() {
        Var fn__var = hashCode__var;
        Object fn = fn__var.isBound()
                ? fn__var.get()
                : null;
        if (fn != null)
        {
            // The function must return a Number; a long such as 4294967297 is cut by intValue to
            // 1.
            return ((Number)((IFn)fn).invoke(this)).intValue();
        }
        return super.hashCode();
    }

    public String toString() {
        Var fn__var = toString__var;
        Object fn = fn__var.isBound()
                ? fn__var.get()
                : null;
        if (fn != null)
        {
            return (String)((IFn)fn).invoke(this);
        }
        return super.toString();
    }

    public boolean equals(final Object x) {
        Var fn__var = equals__var;
        Object fn = fn__var.isBound()
                ? fn__var.get()
                : null;
        if (fn != null)
        {
            // A null or non-Boolean result fails at the cast or unboxing.
            return ((Boolean)((IFn)fn).invoke(this, x)).booleanValue();
        }
        return super.equals(x);
    }

    public static void main(final String[] arglist) {
        Var fn__var = main__var;
        Object fn = fn__var.isBound()
                ? fn__var.get()
                : null;
        if (fn != null)
        {
            ((IFn)fn).applyTo(RT.seq(arglist));
            // The arguments become a seq, so each string is a separate argument; an empty array
            // gives no arguments.
            return;
        }
        throw new UnsupportedOperationException(
                "rep.main/-main not defined");
    }

    // Throws any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
