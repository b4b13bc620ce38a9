/*
 * Performs one read-eval-print step on the thread's dynamic streams: prints the *ns* prompt,
 * flushes it, reads one form from *in*, evaluates it and prints the result with prn. The eof
 * sentinel is passed as read's end value, so end of input comes back as that object instead of an
 * exception, and a form that reads as nil stays distinct from the end.
 */
package rep;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;
import clojure.lang.Var;

/**
 * The function rep: one read-eval-print step. It returns false at the end of *in*, else true,
 * also when reading or evaluating throws; then the innermost cause's message goes to *err*.
 */
public final class main$rep extends AFunction {
    public static final Var nsVar = RT.var("clojure.core", "*ns*");
    public static final Var inVar = RT.var("clojure.core", "*in*");
    public static final Var outVar = RT.var("clojure.core", "*out*");
    public static final Var errVar = RT.var("clojure.core", "*err*");
    public static final Var printVar = RT.var("clojure.core", "print");
    public static final Var flushVar = RT.var("clojure.core", "flush");
    public static final Var readVar = RT.var("clojure.core", "read");
    public static final Var evalVar = RT.var("clojure.core", "eval");
    public static final Var prnVar = RT.var("clojure.core", "prn");
    public static final Var printlnVar = RT.var("clojure.core", "println");
    public static final Object eof = new Object();
    final IPersistentMap __meta;

    public main$rep(IPersistentMap meta) {
        this.__meta = meta;
    }

    public IPersistentMap meta() {
        return __meta;
    }

    public IObj withMeta(IPersistentMap meta) {
        return new main$rep(meta);
    }

    public Object invoke() {
        ((IFn) printVar.get()).invoke(nsVar.get() + "=> ");
        ((IFn) flushVar.get()).invoke();
        try {
            Object form = ((IFn) readVar.get()).invoke(inVar.get(), Boolean.FALSE, eof);
            if (form == eof) {
                return Boolean.FALSE;
            }
            ((IFn) prnVar.get()).invoke(((IFn) evalVar.get()).invoke(form));
        } catch (Throwable t) {
            // Walks down to the innermost cause, so a compiler exception wrapping an unresolved
            // symbol reports the inner message.
            while (t.getCause() != null) {
                t = t.getCause();
            }
            // Rebinds *out* to the current *err* only around println so the message goes to the
            // error stream; the finally pop restores *out* for the next prompt.
            Var.pushThreadBindings(RT.map(outVar, errVar.get()));
            try {
                ((IFn) printlnVar.get()).invoke(t.getMessage());
            } finally {
                Var.popThreadBindings();
            }
        }
        // A failed read or eval does not stop the loop; the step still returns true.
        return Boolean.TRUE;
    }
}
