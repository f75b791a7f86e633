/*
 * Issues VPN connect and disconnect requests and publishes connection state. Each request first
 * sets a state in the state cell, which others read through the read-only connectionFlow. It then
 * updates the pending entry in timeoutHolder under that holder's lock, and finally sends an intent
 * with a CONNECT or DISCONNECT action to the VPN service. reportStatus lets other code set any
 * later state directly.
 */
package vpn.connection;

import app.compat.ServiceStarter;
import app.coroutines.NoCandidate;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import flow.FlowUtils;
import flow.ReadOnlyState;
import flow.StateCell;

import com.cyrelix.vpn.domain.model.ConnectionCredentials;
import com.cyrelix.vpn.domain.model.ConnectionMode;
import com.cyrelix.vpn.domain.model.VpnServer;
import com.cyrelix.vpn.vpn.CyreLixVpnService;

import kotlin.jvm.functions.Function0;

import vpn.state.ConnectionState;
import vpn.state.ConnectionStateConnecting;
import vpn.state.ConnectionStateDisconnecting;
import vpn.state.ConnectionStateRequested;

import app.fetch2.CredentialsFetcher;
import app.fetch2.ServerListRepository;

public final class VpnConnectionManager {
		public final Context context;
		public final ReadOnlyState connectionFlow;
		public final NoCandidate timeoutHolder;
		public final StateCell stateFlow;
		
		
		public VpnConnectionManager(
			final Context context,
			final CredentialsFetcher credentialsFetcher,
			final ServerListRepository serverRepository
		) {
			super();
			this.context = context;
			// The state cell starts as Connecting before any request is made.
			this.stateFlow = FlowUtils.stateOf( ConnectionStateConnecting.INSTANCE);
			this.connectionFlow = new ReadOnlyState(this.stateFlow);
			this.timeoutHolder = new NoCandidate(8);
		}
		
		
		public final void connect(
			final VpnServer server,
			final ConnectionCredentials credentials,
			final ConnectionMode mode
		 ) {
			this.stateFlow.update(null, ConnectionStateRequested.INSTANCE);
			// Locking the holder keeps this write from interleaving with other code that
			// synchronizes on the same holder.
			synchronized((NoCandidate)( timeoutHolder))
				{
					this.timeoutHolder.entry = new ConnectionEntry(
						new PreparedConnection(server, credentials),
						((Number)((Function0)this.timeoutHolder.clock)
							.invoke()).longValue()
					 );
			}
			
			final Intent intent;
			intent = new Intent(
				(Context)this.context,
				CyreLixVpnService.class
			);
			
			intent.setAction(
				"com.cyrelix.vpn.CONNECT"
			);
			intent.putExtra(
				"server_id",
				server.getId()
			);
			intent.putExtra(
				"connection_mode",
				mode.getStorageValue()
			);
			
			final Context it;
			final int sdk_int;
			it = this.context;
			sdk_int = Build.VERSION.SDK_INT;
			
			// From API 26, starting a service while in the background needs a foreground-service
			// start, so ServiceStarter handles that case and returns; older versions use
			// startService.
			if(sdk_int >= 26) {
				ServiceStarter.startForegroundService(
					it,
					intent
				);
				return;
			}
			
			it.startService(
				intent
			);
		}
		
		public final void disconnect() {
			this.stateFlow.update(null, ConnectionStateDisconnecting.INSTANCE);
			synchronized( this.timeoutHolder)
				{
					// Clearing the entry drops the pending connection before the stop intent is
					// sent.
					this.timeoutHolder.entry = null;
			}
			
			final Context it;
			it = this.context;
			
			Intent intent2;
			intent2 = new Intent(
				this.context,
				CyreLixVpnService.class
			);
			
			intent2.setAction(
				"com.cyrelix.vpn.DISCONNECT"
			);
			it.startService(
				intent2
			);
		}
		
		public final void reportStatus(final ConnectionState status) {
			this.stateFlow.update(null, status);
		}
	}
