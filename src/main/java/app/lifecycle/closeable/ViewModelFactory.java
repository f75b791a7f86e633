/*
 * Shared factory that builds each view model by resolving the requested model class through
 * NetworkUtils and handing it to ViewModelCreator; the creation extras are not used.
 */
package app.lifecycle.closeable;

import androidx.lifecycle.d1_2;
import androidx.lifecycle.f1_2;

import app.common.ViewModelCreator;
import app.network.NetworkUtils;

import pa.e_2;

public final class ViewModelFactory
		implements f1_2 {
		public final static ViewModelFactory INSTANCE = new ViewModelFactory();
		
		@Override
		public final d1_2 c(final e_2 modelClass, final c5.c_2 extras) {
			return ViewModelCreator.create(NetworkUtils.resolveClass(modelClass));
		}
	}
