package rep;

import clojure.lang.AFunction;
import clojure.lang.Compiler;
import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

/**
 * The loading function of rep.main: refers clojure.core into the namespace with the compiler's
 * loader bound to this class's loader, as with-loading-context does.
 */
public final class main$loading__4410__auto__ extends AFunction {
    public static final Var referVar = RT.var("clojure.core", "refer");
    public static final Symbol coreSymbol = Symbol.create(null, "clojure.core");
    final IPersistentMap __meta;

    public main$loading__4410__auto__(IPersistentMap meta) {
        this.__meta = meta;
    }

    public IPersistentMap meta() {
        return __meta;
    }

    public IObj withMeta(IPersistentMap meta) {
        return new main$loading__4410__auto__(meta);
    }

    public Object invoke() {
        Var.pushThreadBindings(RT.map(Compiler.LOADER, getClass().getClassLoader()));
        try {
            return ((IFn) referVar.get()).invoke(coreSymbol);
        } finally {
            Var.popThreadBindings();
        }
    }
}
