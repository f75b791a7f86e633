/*
 * IllegalStateException whose message is TUN followed by the reason's code, a colon and the text;
 * the reason itself is kept in config.
 */
package tunnel;

public final class TunnelException extends IllegalStateException {
   public final TunFailureReason config;

   public TunnelException(TunFailureReason reason, String message, Exception cause) {
      super("TUN " + reason.code + ": " + message, cause);
      this.config = reason;
   }
}
