/*
 * Binder interface for delivering an int result code and an optional Bundle. The stub registers
 * itself under INTERFACE_NAME, answers descriptor queries and turns transaction 1 into a call to
 * the owning wrapper's onResult, while the proxy only holds the remote binder.
 */
package result;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResultReceiver extends IInterface {

	/**
	 * Every '$' is replaced by '.', giving the dotted descriptor used by the stub, proxy lookup
	 * and interface checks.
	 */
	String INTERFACE_NAME = "android$support$v4$os$IResultReceiver".replace('$', '.');

	public abstract class ResultReceiverStub extends Binder implements ResultReceiver {

		public static final int TRANSACTION_RESULT;

		/**
		 * Attaching makes queryLocalInterface on this binder return the stub itself within the
		 * same process.
		 */
		public ResultReceiverStub() {
			this.attachInterface(this, INTERFACE_NAME);
		}

		@Override
		public final IBinder asBinder() {
			return this;
		}

		@Override
		public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {

			// Only user transaction codes from 1 to 0xFFFFFF must carry the interface token;
			// system codes such as the descriptor query skip this check.
			if (code >= 0x01 && code <= 0xFFFFFF) {
				data.enforceInterface(INTERFACE_NAME);
			}

			// Interface descriptor query
			if (code == 0x5F4E5446) {
				reply.writeString(INTERFACE_NAME);
				return true;
			}

			switch (code) {
				// Casts to LocalReceiverStub, so only wrapper-created stubs can handle this code;
				// the parcel holds the result code, then a flag that is nonzero when a Bundle
				// follows.
				case 1 : {
					((ResultReceiverWrapper.LocalReceiverStub) this).wrapper.onResult(
						data.readInt(),
						(Bundle) ((data.readInt() != 0) ? Bundle.CREATOR.createFromParcel(data) : null)
					);

					return true;
				}
				default : return super.onTransact(code, data, reply, flags);
			}
		}

		public static final class ResultReceiverProxy implements ResultReceiver {

			public final IBinder remote;

			public ResultReceiverProxy(final IBinder remote) {
				this.remote = remote;
			}

			@Override
			public final IBinder asBinder() {
				return this.remote;
			}
		}

		static {
			TRANSACTION_RESULT = 0;
		}
	}
}
