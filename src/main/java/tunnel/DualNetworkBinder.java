/*
 * Two-argument function object whose behaviour depends on the constructor used. The one-argument
 * constructor targets a DualNetworkMonitor: invoke binds a FileDescriptor to that monitor's
 * primary or cellular network and returns whether binding succeeded. The seven-argument
 * constructor hands every value to the superclass: invoke then compares an old and a new m1.r_2
 * for a u.z_2 read from g, and when their b() results differ it runs callbacks, stores or releases
 * a handle and sends interaction objects through L0.
 */
package tunnel;

import android.net.Network;
import android.util.Log;

import g2.g1_2;

import java.io.FileDescriptor;

// Variant 0 binds a socket to the network chosen by a DualNetworkMonitor; variant 1 reacts to state changes of its receiver node.
public final class DualNetworkBinder extends pa.i_2 implements oa.p_2 {
   public final int variant;

   public DualNetworkBinder(int arity, Object receiver, Class owner, String name, String signature, int flags, int functionFlags) {
      super(arity, receiver, owner, name, signature, flags, functionFlags);
      this.variant = 1;
   }

   public DualNetworkBinder(DualNetworkMonitor monitor) {
      // Arity 2, the name bind and the descriptor bind(Ljava/io/FileDescriptor;Z)Z describe a
      // function from a FileDescriptor and a boolean to a boolean, which matches what variant 0 of
      // invoke takes and returns.
      super(2, monitor, DualNetworkMonitor.class, "bind", "bind(Ljava/io/FileDescriptor;Z)Z", 0, 0);
      this.variant = 0;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.variant) {
         case 0: {
            FileDescriptor descriptor = (FileDescriptor)first;
            boolean useCellular = (Boolean)second;
            DualNetworkMonitor monitor = (DualNetworkMonitor)this.g;
            ba.g_2 pair = monitor.selectNetworkPair();
            boolean bound;
            // selectNetworkPair gives null when no cellular request exists, no cellular network is
            // stored, or no validated Wi-Fi or Ethernet network is found; in each case the socket
            // is left unbound and false is returned.
            if (pair == null) {
               bound = false;
            } else {
               Network primary = (Network)pair.f;
               Network cellular = (Network)pair.g;
               // A true second argument binds to the network read from pair.g, and a false one
               // binds to the network from pair.f.
               Network network = useCellular ? cellular : primary;
               Object result;
               // A failure from bindSocket, such as an IOException, is caught and wrapped in
               // ba.h_2 instead of propagating. The failure is logged at debug level, and false is
               // returned.
               try {
                  network.bindSocket(descriptor);
                  result = ba.n_2.a;
               } catch (Throwable e) {
                  result = new ba.h_2(e);
               }
               if (ba.i_2.a(result) != null) {
                  Log.d("SrspDualNetwork", "SRSP TCP path unavailable; using the standard route");
               }
               bound = !(result instanceof ba.h_2);
            }
            return bound;
         }
         default: {
            m1.r_2 previous = (m1.r_2)first;
            m1.r_2 current = (m1.r_2)second;
            u.z_2 node = (u.z_2)this.g;
            // Nothing happens unless node.s_3 is true. The callbacks run only when b() differs
            // between previous and current, so consecutive equal states are ignored.
            if (node.s_3) {
               boolean active = current.b();
               if (active != previous.b()) {
                  oa.l_2 onChange = node.w;
                  if (onChange != null) {
                     onChange.f(active);
                  }
                  // When b() turns true, this hands node.w0() and an a2.p0_2 to za.b0_2.u,
                  // collects a handle into handleRef through g2.f_2.q, calls a() on it and keeps
                  // it in node.y. If node.z's T0().s_3 is set, it then passes node.z to the
                  // observer.
                  if (active) {
                     za.b0_2.u(node.w0(), null, new a2.p0_2(node, null, 13), 3);
                     pa.v_2 handleRef = new pa.v_2(0);
                     g2.f_2.q(node, new a2.d_2(18, handleRef, node));
                     c0.c0_2 handle = (c0.c0_2)handleRef.f;
                     if (handle != null) {
                        handle.a();
                     } else {
                        handle = null;
                     }
                     node.y = handle;
                     g1_2 coordinator = node.z;
                     if (coordinator != null && coordinator.T0().s_3) {
                        u.a0_2 observer = node.M0();
                        if (observer != null) {
                           observer.I0(node.z);
                        }
                     }
                  } else {
                     // When b() turns false, this calls b() on the stored handle, clears node.y
                     // and gives the observer null in place of node.z.
                     c0.c0_2 handle = node.y;
                     if (handle != null) {
                        handle.b();
                     }
                     node.y = null;
                     u.a0_2 observer = node.M0();
                     if (observer != null) {
                        observer.I0(null);
                     }
                  }
                  g2.f_2.m(node);
                  x.j_2 interactionSource = node.v;
                  if (interactionSource != null) {
                     x.d_2 interaction = node.x;
                     // node.x holds at most one x.d_2. Turning true first sends an x.e_2 built
                     // from any existing one, then sends and stores a new one; turning false only
                     // sends the x.e_2 and clears node.x.
                     if (active) {
                        if (interaction != null) {
                           node.L0(interactionSource, new x.e_2(interaction));
                           node.x = null;
                        }
                        x.d_2 newInteraction = new x.d_2();
                        node.L0(interactionSource, newInteraction);
                        node.x = newInteraction;
                     } else if (interaction != null) {
                        node.L0(interactionSource, new x.e_2(interaction));
                        node.x = null;
                     }
                  }
               }
            }
            // Variant 1 returns ba.n_2.a on every path.
            return ba.n_2.a;
         }
      }
   }
}
