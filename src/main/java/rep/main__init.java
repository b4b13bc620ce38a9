/*
 * Sets up the rep.main namespace when this class is initialized. The static block pushes a
 * namespace binding, runs load, and pops the binding even if loading fails. load switches into
 * rep.main and runs the namespace's loading step. It then gives the rep and -main vars file, line
 * and arglists metadata, and binds their roots to function objects that carry that metadata.
 */
package rep;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.PersistentList;
import clojure.lang.RT;
import clojure.lang.Symbol;
import clojure.lang.Var;

import java.util.Arrays;

public class main__init {
    public static final Var nsVar = RT.var("clojure.core", "ns");
    public static final Var inNsVar = RT.var("clojure.core", "in-ns");
    public static final AFn nsSymbol = Symbol.create(null, "rep.main");
    public static final Var withLoadingContextVar = RT.var("clojure.core", "with-loading-context");
    public static final Var fnVar = RT.var("clojure.core", "fn");
    public static final Var defnVar = RT.var("clojure.core", "defn");
    public static final Var repVar = RT.var("rep.main", "rep");
    public static final Keyword fileKeyword = Keyword.intern(Symbol.create(null, "file"));
    public static final Keyword lineKeyword = Keyword.intern(Symbol.create(null, "line"));
    public static final Object repLine = Integer.valueOf(4);
    public static final Keyword arglistsKeyword = Keyword.intern(Symbol.create(null, "arglists"));
    /**
     * Each arglists value is a list holding one empty vector, one arity with no parameters.
     */
    public static final Object repArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[0])}));
    public static final Var mainVar = RT.var("rep.main", "-main");
    public static final Object mainLine = Integer.valueOf(12);
    public static final Object mainArglists = PersistentList.create(Arrays.asList(new Object[]{RT.vector(new Object[0])}));

    public static void load() {
        ((IFn) inNsVar.get()).invoke(nsSymbol);
        new main$loading__4410__auto__(null).invoke();
        Var v = main__init.repVar;
        v.setMeta((IPersistentMap) RT.map(new Object[]{fileKeyword, "rep/main.clj", lineKeyword, repLine, arglistsKeyword, repArglists}));
        // The metadata is set before binding because withMeta copies the var's metadata as it
        // stands at this point.
        v.bindRoot(new main$rep(null).withMeta(repVar.meta()));
        v = main__init.mainVar;
        v.setMeta((IPersistentMap) RT.map(new Object[]{fileKeyword, "rep/main.clj", lineKeyword, mainLine, arglistsKeyword, mainArglists}));
        v.bindRoot(new main$_main(null).withMeta(mainVar.meta()));
    }

    static {
        // pushNS gives this thread its own binding of the current namespace, so the in-ns call
        // inside load changes only that binding, and popThreadBindings restores it.
        clojure.lang.Compiler.pushNS();
        try {
            load();
        } finally {
            Var.popThreadBindings();
        }
    }
}
