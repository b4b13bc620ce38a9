/*
 * Drives the read-eval-print loop: invoke binds *ns* on this thread to the namespace the-ns
 * returns for rep.main, then calls the function held in the rep var until its result is false or
 * nil.
 */
package rep;

import clojure.lang.AFunction;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The function -main: with *ns* bound to rep.main, calls rep until it returns false.
 */
public final class main$_main extends AFunction {
    public static final Var nsVar = RT.var("clojure.core", "*ns*");
    public static final Var theNsVar = RT.var("clojure.core", "the-ns");
    public static final Symbol nsSymbol = Symbol.create(null, "rep.main");
    public static final Var repVar = RT.var("rep.main", "rep");
    final IPersistentMap __meta;

    public main$_main(IPersistentMap meta) {
        this.__meta = meta;
    }

    public IPersistentMap meta() {
        return __meta;
    }

    public IObj withMeta(IPersistentMap meta) {
        return new main$_main(meta);
    }

    public Object invoke() {
        Var.pushThreadBindings(RT.map(nsVar, ((IFn) theNsVar.get()).invoke(nsSymbol)));
        try {
            // The body is empty because each call to rep does a whole step, and RT.booleanCast of
            // its result, false only for nil and Boolean.FALSE, decides whether to go on.
            while (RT.booleanCast(((IFn) repVar.get()).invoke())) {
            }
        } finally {
            Var.popThreadBindings();
        }
        return null;
    }
}
