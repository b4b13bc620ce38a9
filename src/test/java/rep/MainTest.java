/*
 * Exercises the loaded rep.main namespace through its vars with *in*, *out* and *err* rebound to
 * in-memory streams. It covers the whole loop via main.main, single rep steps, the metadata the
 * load attaches to vars and their functions, and how main's Object methods fall back unless the
 * -toString, -hashCode and -equals vars have roots.
 */
package rep;

import static org.junit.Assert.*;

import clojure.lang.IFn;
import clojure.lang.IObj;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.LineNumberingPushbackReader;
import clojure.lang.RT;
import clojure.lang.Var;
import java.io.StringReader;
import java.io.StringWriter;
import org.junit.BeforeClass;
import org.junit.Test;

public class MainTest {
    final StringWriter out = new StringWriter();
    final StringWriter err = new StringWriter();

    @BeforeClass
    public static void load() throws Exception {
        // Initialising the class is relied on to define the rep.main vars before any test looks
        // them up.
        Class.forName("rep.main");
    }

    /**
     * Pushes one binding frame for *in*, *out* and *err*; every caller pops it in finally, or
     * later tests on this thread would see stale streams.
     */
    void bindStreams(String input) {
        Var.pushThreadBindings(RT.map(RT.IN, new LineNumberingPushbackReader(new StringReader(input)),
                RT.OUT, out, RT.ERR, err));
    }

    @Test
    public void mainPrintsEachResultAndReportsAMistake() {
        bindStreams("(def x 5)\nfoo\n(* x 2)\n");
        try {
            main.main(new String[0]);
        } finally {
            Var.popThreadBindings();
        }
        // Three forms plus end of input give four prompts; the def prints its var, foo prints
        // nothing on *out*, and (* x 2) prints 10.
        assertEquals("rep.main=> #'rep.main/x\nrep.main=> rep.main=> 10\nrep.main=> ", out.toString());
        assertEquals("Unable to resolve symbol: foo in this context\n", err.toString());
    }

    @Test
    public void repIsTrueAfterEachFormAndAReadErrorAndFalseAtTheEnd() {
        IFn rep = RT.var("rep.main", "rep");
        // The stray ) is a read error, so the second call still returns true and the third reaches
        // end of input.
        bindStreams("(+ 1 2) )");
        try {
            assertEquals(true, rep.invoke());
            assertEquals(true, rep.invoke());
            assertEquals(false, rep.invoke());
        } finally {
            Var.popThreadBindings();
        }
        assertTrue(out.toString().contains("=> 3\n"));
        assertEquals("Unmatched delimiter: )\n", err.toString());
    }

    @Test
    public void loadingGivesEachVarAndItsFunctionTheirMetadata() {
        for (Object[] nameAndLine : new Object[][]{{"rep", 4}, {"-main", 12}}) {
            Var v = RT.var("rep.main", (String) nameAndLine[0]);
            IPersistentMap meta = v.meta();
            assertEquals("rep/main.clj", meta.valAt(Keyword.intern("file")));
            assertEquals(nameAndLine[1], meta.valAt(Keyword.intern("line")));
            assertEquals(RT.readString("([])"), meta.valAt(Keyword.intern("arglists")));
            // The function stored as the var's root must carry the same metadata map as the var.
            assertEquals(meta, ((IObj) v.getRawRoot()).meta());
        }
    }

    @Test
    public void objectMethodsFallBackUnlessTheirFunctionIsBound() {
        main m = new main();
        assertEquals(main.class.getName() + "@" + Integer.toHexString(m.hashCode()), m.toString());
        assertEquals(System.identityHashCode(m), m.hashCode());
        assertFalse(m.equals(new main()));
        assertThrows(CloneNotSupportedException.class, m::clone);
        IFn constantly = RT.var("clojure.core", "constantly");
        Var toString = RT.var("rep.main", "-toString");
        Var hashCode = RT.var("rep.main", "-hashCode");
        Var equals = RT.var("rep.main", "-equals");
        toString.bindRoot(constantly.invoke("bound"));
        hashCode.bindRoot(constantly.invoke(7L));
        equals.bindRoot(constantly.invoke(true));
        try {
            assertEquals("bound", m.toString());
            assertEquals(7, m.hashCode());
            assertTrue(m.equals(new main()));
        } finally {
            toString.unbindRoot();
            hashCode.unbindRoot();
            equals.unbindRoot();
        }
    }
}
