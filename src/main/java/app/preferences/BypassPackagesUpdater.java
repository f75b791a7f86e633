/*
 * Edits the stored bypass list within one preferences edit. It reads the comma-separated string,
 * rebuilds it as a Set, adds or removes one package name, and writes the Set back as a
 * comma-joined string under the same key. create makes a fresh copy carrying the repository, flag
 * and name, and keeps the editor it is given; invoke runs that copy at once, so every edit works
 * on its own instance.
 */
package app.preferences;

import java.util.ArrayList;
import java.util.Set;
import kotlin.coroutines.Continuation;

public final class BypassPackagesUpdater extends ha.j_2 implements oa.p_2 {
   public Object editor;
   public final BypassPackagesRepository repository;
   public final boolean add;
   public final String packageName;

   public BypassPackagesUpdater(BypassPackagesRepository repository, boolean add, String packageName, Continuation continuation) {
      super(2, continuation);
      this.repository = repository;
      this.add = add;
      this.packageName = packageName;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      BypassPackagesUpdater updater = new BypassPackagesUpdater(this.repository, this.add, this.packageName, continuation);
      updater.editor = value;
      return updater;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // p1 must be the preferences editor and p2 the continuation. The fresh copy is started with
      // the unit value as its result.
      return ((BypassPackagesUpdater) this.create((r4.b_2) p1, (Continuation) p2)).invokeSuspend(ba.n_2.a);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      r4.b_2 editor = (r4.b_2) this.editor;
      ra.a_2.B($result);
      // Reading a key that has no entry yields null, which leads to the defaults branch below.
      String stored = (String) editor.b(this.repository.bypassPackagesKey);
      // A missing or blank entry falls back to the defaults; otherwise the stored comma list without blank items.
      Set packages;
      if (stored != null) {
         if (xa.g_2.K(stored)) {
            stored = null;
         }
         if (stored != null) {
            Iterable parts = xa.g_2.T(stored, new String[]{","});
            ArrayList nonBlank = new ArrayList<>();
            for (Object part : parts) {
               if (!xa.g_2.K((String) part)) {
                  nonBlank.add(part);
               }
            }
            // Example: a stored value of "a, ,b" splits into "a", " " and "b". The blank " " is
            // dropped, which leaves the Set {"a", "b"}.
            packages = ca.m_2.A0(nonBlank);
         } else {
            packages = ca.m_2.A0(this.repository.defaults);
         }
      } else {
         packages = ca.m_2.A0(this.repository.defaults);
      }

      // Because packages is a Set, adding a name that is already present, or removing one that is
      // absent, leaves the Set unchanged.
      if (this.add) {
         packages.add(this.packageName);
      } else {
         packages.remove(this.packageName);
      }

      // The Set is joined back with "," so that the next read splits it the same way.
      editor.d(this.repository.bypassPackagesKey, ca.m_2.k0(packages, ",", null, null, null, 62));
      return ba.n_2.a;
   }
}
